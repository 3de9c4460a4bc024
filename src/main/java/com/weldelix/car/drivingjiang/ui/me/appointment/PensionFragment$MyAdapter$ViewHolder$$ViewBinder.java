/*
 * Looks up the nine views of one order row by id and stores them on that row's ViewHolder. The
 * adapter keeps the holder as the row's tag, so a recycled row reuses these references instead of
 * searching again. Unbind clears all nine.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.view.View;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class PensionFragment$MyAdapter$ViewHolder$$ViewBinder<T extends PensionFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing any of these ids makes bind fail. That
    // lets getView use each field without a null check.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    // tvWatingPay and rlPay are bound, but getView never writes to them. They keep whatever the
    // layout sets.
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
    view = finder.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow'");
    target.btnPayNow = finder.castView(view, R.id.btn_pay_now, "field 'btnPayNow'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'");
    target.rlPay = finder.castView(view, R.id.rl_pay, "field 'rlPay'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views, even though the holder
   * can still be reached through the row's tag.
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
    target.rlPay = null;
  }
}
