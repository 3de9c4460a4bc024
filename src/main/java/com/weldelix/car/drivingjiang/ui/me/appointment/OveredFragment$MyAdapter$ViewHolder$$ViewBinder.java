/*
 * Looks up the ten views of one order row by id and stores them in the row holder's fields when
 * the holder's constructor calls ButterKnife.bind; unbind sets the same ten fields back to null.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class OveredFragment$MyAdapter$ViewHolder$$ViewBinder<T extends OveredFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout without one of these ids throws, and the
    // description string names the field in the error.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_wating_pay, "field 'tvWatingPay'");
    target.tvWatingPay = finder.castView(view, R.id.tv_wating_pay, "field 'tvWatingPay'");
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
    target.tvKemu = finder.castView(view, R.id.tv_kemu, "field 'tvKemu'");
    view = finder.findRequiredView(source, R.id.tv_quanshu, "field 'tvQuanshu'");
    target.tvQuanshu = finder.castView(view, R.id.tv_quanshu, "field 'tvQuanshu'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_expend, "field 'tvExpend'");
    target.tvExpend = finder.castView(view, R.id.tv_expend, "field 'tvExpend'");
    // Only fields are bound here; the adapter attaches the cancel button's click listener itself
    // in getView on every call.
    view = finder.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow'");
    target.btnPayNow = finder.castView(view, R.id.btn_pay_now, "field 'btnPayNow'");
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle'");
    target.btnCancle = finder.castView(view, R.id.btn_cancle, "field 'btnCancle'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'");
    target.rlPay = finder.castView(view, R.id.rl_pay, "field 'rlPay'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvOrderNum = null;
    target.tvWatingPay = null;
    target.tvKemu = null;
    target.tvQuanshu = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvExpend = null;
    target.btnPayNow = null;
    target.btnCancle = null;
    target.rlPay = null;
  }
}
