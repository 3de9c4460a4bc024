/*
 * Gives subclass screens a shared skeleton: onCreate can stack a header bar above the subclass
 * layout, binds views, registers for the app-wide exit broadcast, then calls initView and
 * initData. Requests go through the static post helper, which sends a form POST on one shared
 * OkHttp client and hands the reply or failure back on the main thread. getResultData wraps this
 * with the progress dialog and forwards the body to initResultDataString. Subscriptions, the
 * dialog, the receiver and view bindings are released in onDestroy.
 */
package com.weldelix.car.drivingjiang.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity基类：头部标题栏、网络请求、进度框、订阅管理
 */
public abstract class BaseActivity extends AppCompatActivity implements ViewInterface {

    /**
     * One client for the whole process, shared with BaseFragment through post, so its connection
     * pool and threads are reused by every request.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper so network callbacks can be moved onto the UI thread before they
     * touch views or dialogs.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 请求参数
     */
    protected Map<String, String> map = new HashMap<>();
    private ProgressDialog dialog;
    /**
     * Holds the subscriptions subclasses register through addSubcrib; onDestroy unsubscribes them
     * all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private View headerView;
    private TextView tv_center;
    private TextView tv_right;
    private View back;
    private View hideBack;

    /**
     * Each activity closes itself on the exit broadcast; the application's own receiver does the
     * sign-out and opens sign-in.
     */
    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needAddHeader()) {
            // The root is built in code so the header and the subclass layout share one vertical
            // column.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            headerView = getLayoutInflater().inflate(R.layout.layout_header, root, false);
            root.addView(headerView);
            View content = getLayoutInflater().inflate(getViewResourceId(), root, false);
            // Height 0 with weight 1 lets the content take all the height the header leaves.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
            tv_center = (TextView) headerView.findViewById(R.id.tv_center);
            tv_right = (TextView) headerView.findViewById(R.id.tv_right);
            back = headerView.findViewById(R.id.iv_back);
            hideBack = headerView.findViewById(R.id.tv_hide_back);
            back.setOnClickListener(v -> onBackPressed());
        } else {
            setContentView(getViewResourceId());
        }
        // Bind runs after setContentView in both branches, because the views it looks up exist
        // only once the layout is set.
        ButterKnife.bind(this);
        BaseApplication.registerExitReceiver(this, exitReceiver);
        // initView runs before initData, so data loading may rely on views already being set up.
        initView();
        initData();
    }

    /**
     * 是否添加头部标题栏
     */
    protected boolean needAddHeader() {
        return true;
    }

    public void initHeaderView(String title) {
        initHeaderView(true, title, null, null);
    }

    /**
     * @param rightText  右侧按钮文字，为null时显示"扫码"
     * @param rightClick 右侧按钮点击，为null时不显示右侧按钮
     */
    public void initHeaderView(boolean showBack, String title, String rightText, View.OnClickListener rightClick) {
        // Screens that turned the header off have null header fields, so the call does nothing for
        // them.
        if (headerView == null) {
            return;
        }
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        hideBack.setVisibility(showBack ? View.GONE : View.VISIBLE);
        tv_center.setText(title);
        tv_right.setVisibility(rightClick == null ? View.GONE : View.VISIBLE);
        tv_right.setText(rightText == null ? "扫码" : rightText);
        tv_right.setOnClickListener(rightClick);
    }

    public View getHeaderView() {
        return headerView;
    }

    public TextView getTv_center() {
        return tv_center;
    }

    public View getBack() {
        return back;
    }

    public View getHideBack() {
        return hideBack;
    }

    /**
     * 显示头部标题栏
     */
    public void setAddHeaderSeek() {
        // Requires needAddHeader to have returned true; otherwise headerView is null.
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏头部标题栏
     */
    public void setAddHeaderHide() {
        headerView.setVisibility(View.GONE);
    }

    public void getResultData(String url, Map<String, String> map) {
        getResultData(url, map, true);
    }

    /**
     * 以表单POST请求url，返回的字符串交给initResultDataString
     */
    public void getResultData(String url, Map<String, String> map, boolean showDialog) {
        if (showDialog) {
            showProgressDialog();
        }
        post(url, map, new ResultCallback() {
            @Override
            public void onResult(String result) {
                // A reply that arrives after the screen started finishing is dropped, so no views
                // of a closing activity are updated.
                if (!isFinishing()) {
                    initResultDataString(result);
                }
            }

            @Override
            public void onFailure() {
                // Only the failure path hides the dialog here; on success it is hidden by
                // initResultDataString, so overrides that skip super keep it on screen.
                hideProgressDialog();
            }
        });
    }

    interface ResultCallback {
        void onResult(String result);

        void onFailure();
    }

    /**
     * Static so BaseFragment can use it without an activity; callbacks always arrive on the main
     * thread.
     */
    static void post(String url, Map<String, String> map, final ResultCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value is sent as an empty string, because a form field cannot carry null.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        // enqueue runs the call on OkHttp's worker threads, so this method returns at once and
        // never blocks the UI thread.
        CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> {
                    UIUtil.toast("网络异常，请检查网络连接");
                    callback.onFailure();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, since string() does blocking I/O that
                // must stay off the main thread.
                final String result = response.body().string();
                MAIN.post(() -> callback.onResult(result));
            }
        });
    }

    @Override
    public void initResultDataString(String result) {
        // Default handling only hides the dialog; subclasses override to parse result and should
        // call super to close the dialog.
        hideProgressDialog();
    }

    @Override
    public void initResultData(Result result) {
    }

    public ProgressDialog getDialog() {
        // Created on first use and reused, so repeated requests show the same dialog.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
        }
        return dialog;
    }

    @Override
    public void showProgressDialog() {
        // Showing a dialog on a finishing activity can throw a window error, so the call is
        // skipped then.
        if (!isFinishing()) {
            getDialog().show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Safe to call when no dialog was ever made or it is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void addSubcrib(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, and subscriptions stop before views
        // are unbound, so late emissions find no released views.
        hideProgressDialog();
        subscriptions.unsubscribe();
        unregisterReceiver(exitReceiver);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
