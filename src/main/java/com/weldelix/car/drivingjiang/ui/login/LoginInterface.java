/*
 * Calls a login fragment can make on its host: swap the fragment, restyle or retitle the header,
 * or close.
 */
package com.weldelix.car.drivingjiang.ui.login;

import android.support.v4.app.Fragment;

public interface LoginInterface {
    void addFragment(Fragment fragment);
    void changTitleBg(int color);
    void changTitleText(String title);
    void close();
}
