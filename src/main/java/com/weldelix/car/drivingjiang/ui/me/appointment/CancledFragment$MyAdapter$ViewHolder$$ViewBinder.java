/*
 * Binds one order row's views for the cancelled-orders adapter. Each of the nine views is looked
 * up by id in the inflated row layout and cast to the matching ViewHolder field type, with no
 * click handlers attached. unbind sets the same nine fields back to null.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class CancledFragment$MyAdapter$ViewHolder$$ViewBinder<T extends CancledFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids makes ButterKnife throw
   * with the given field description instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The pay button is bound even though the cancelled list hides the pay area on every row.
    view = finder.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow'");
    target.btnPayNow = finder.castView(view, R.id.btn_pay_now, "field 'btnPayNow'");
    view = finder.findRequiredView(source, R.id.rl_pay, "field 'rlPay'");
    target.rlPay = finder.castView(view, R.id.rl_pay, "field 'rlPay'");
  }

  /**
   * Dropping these references lets the row views be released once the holder is unbound.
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
