/*
 * Callbacks for a view that receives a version message or a request error.
 */
package com.weldelix.car.drivingjiang.ui.interf.me;

public interface IMePageFragmentView {
    void getVersionSuccess(String msg);
    void requestError();
}
