/*
 * View contract: set up the view and data, take results as Result or String, toggle a progress
 * dialog, collect rx Subscriptions and give an int resource id.
 */
package com.weldelix.car.drivingjiang.base;

import com.weldelix.car.drivingjiang.bean.Result;

import rx.Subscription;

public interface ViewInterface<T> {
    void initView();

    void initData();

    void initResultData(Result result);

    void initResultDataString(String result);

    void showProgressDialog();

    void hideProgressDialog();

    void addSubcrib(Subscription subscription);

    int getViewResourceId();
}
