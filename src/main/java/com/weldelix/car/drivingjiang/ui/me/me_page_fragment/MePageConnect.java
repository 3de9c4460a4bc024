/*
 * Defines the contract for the me page. The view shows success or error text for a version check
 * and an APK download, and the presenter takes a Context through init.
 */
package com.weldelix.car.drivingjiang.ui.me.me_page_fragment;

import android.content.Context;

import com.weldelix.car.drivingjiang.base.BasePresenter;
import com.weldelix.car.drivingjiang.base.BaseView;

public interface MePageConnect {
    interface View extends BaseView<Presenter> {
        void showGetVersionSucc(String msg);
        void showGetVersionErro(String msg);

        void showDownloadApkSucc(String msg);
        void showDownloadApkErro(String msg);
    }

    interface Presenter extends BasePresenter{
        void init(Context context);

        void getVersion();

        void downloadApk();
    }
}
