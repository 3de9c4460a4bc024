/*
 * Contract for starting a new-version APK download from a given URL.
 */
package com.weldelix.car.drivingjiang.model.me.interf;

import android.content.Context;

public interface IVersionModel {
    public void downloadAPK(Context context, String APKurl, String newVersionName);
}
