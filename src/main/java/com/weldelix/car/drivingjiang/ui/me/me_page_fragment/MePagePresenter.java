/*
 * Presenter for the me page in which only downloadApk does any work. It starts a file download and
 * sends failures to the view. getVersion, subcribe, and the progress and success callbacks are
 * left empty.
 */
package com.weldelix.car.drivingjiang.ui.me.me_page_fragment;

import android.content.Context;

import com.weldelix.car.drivingjiang.base.ViewInterface;
import com.weldelix.car.drivingjiang.protocol.okgo.CallBackUtil;
import com.weldelix.car.drivingjiang.protocol.okgo.OkHttpUtil;

import java.io.File;

import okhttp3.Call;

public class MePagePresenter implements MePageConnect.Presenter {
    private ViewInterface viewInterface;
    private MePageConnect.View mePageView;
    private Context context;

    /**
     * Registers itself with the view through setPresenter, so the view and presenter end up
     * holding each other.
     */
    public MePagePresenter(ViewInterface viewInterface, MePageConnect.View mePageView) {
            this.viewInterface = viewInterface;
        this.mePageView = mePageView;
        mePageView.setPresenter(this);
    }

    /**
     * This constructor leaves mePageView unset. Only the two-argument constructor connects a view.
     */
    public MePagePresenter(ViewInterface viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Override
    public void subcribe() {

    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void getVersion() {

    }

    @Override
    public void downloadApk() {
        OkHttpUtil.okHttpDownloadFile("url", new CallBackUtil.CallBackFile("fileDir","fileName") {

            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onFailure(Call call, Exception e) {
                // Failures reach the view with the exception's message. onResponse reports
                // nothing, so showDownloadApkSucc is not called anywhere here.
                mePageView.showDownloadApkErro(e.getMessage());
            }

            @Override
            public void onResponse(File response) {

            }
        });
    }
}
