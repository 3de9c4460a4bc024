/*
 * Mirrors BaseActivity for fragments: onCreateView inflates the subclass layout, binds it, then
 * runs initView and initData. Requests reuse BaseActivity.post, and the progress dialog is the
 * host activity's own. Subscriptions and bindings live with the fragment's view and are released
 * in onDestroyView.
 */
package com.weldelix.car.drivingjiang.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.bean.Result;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类：布局、网络请求、进度框、订阅管理
 */
public abstract class BaseFragment extends Fragment implements ViewInterface {

    protected Context context;
    /**
     * 请求参数
     */
    protected Map<String, String> map = new HashMap<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses have a context before views exist and after getActivity might return
        // null.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager, which attaches it to the
        // container itself.
        View view = inflater.inflate(getViewResourceId(), container, false);
        ButterKnife.bind(this, view);
        // An unsubscribed CompositeSubscription unsubscribes anything added later at once, so a
        // fresh one is made when the view is rebuilt after onDestroyView.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        initView();
        initData();
        return view;
    }

    /**
     * 设置宿主Activity的标题
     */
    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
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
        BaseActivity.post(url, map, new BaseActivity.ResultCallback() {
            @Override
            public void onResult(String result) {
                // Replies for a fragment no longer attached are dropped, since its views and host
                // may be gone.
                if (isAdded()) {
                    initResultDataString(result);
                }
            }

            @Override
            public void onFailure() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void initResultDataString(String result) {
        hideProgressDialog();
    }

    @Override
    public void initResultData(Result result) {
    }

    /**
     * 进度框由宿主Activity显示
     */
    @Override
    public void showProgressDialog() {
        // With a host that is not a BaseActivity, no dialog is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    @Override
    public void addSubcrib(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        // Tied to the view's life rather than the fragment's, as the fragment may outlive its view
        // on a back stack.
        subscriptions.unsubscribe();
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
