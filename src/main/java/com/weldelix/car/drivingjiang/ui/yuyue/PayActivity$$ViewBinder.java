/*
 * Binds the views of a PayActivity layout to its fields and sends clicks on six of them to
 * onViewClicked. bind looks up each id through the finder in the source, casts the view to the
 * field's type and stores it in the target. Four of the bound views, plus two row layouts that
 * have no field, get a DebouncingOnClickListener that passes the clicked view on to
 * target.onViewClicked, which tells them apart by id. unbind nulls every field bind set and leaves
 * the click listeners on the views.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

/**
 * Typed on T extends PayActivity so one binder also serves subclasses; it writes the activity's
 * package-visible fields directly, which works because both classes share a package.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup overwrites it before it is cast or given a
    // listener.
    View view;
    // findRequiredView throws when the id is missing from the source; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
    target.tvKemu = finder.castView(view, R.id.tv_kemu, "field 'tvKemu'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The description names both field and method because this view is stored and is also a click
    // target.
    view = finder.findRequiredView(source, R.id.cb_vx, "field 'cbVx' and method 'onViewClicked'");
    target.cbVx = finder.castView(view, R.id.cb_vx, "field 'cbVx'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot run onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The view itself is passed on so the activity's switch on getId can choose the action;
          // all six listeners call the same method.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_xx, "field 'cbXx' and method 'onViewClicked'");
    target.cbXx = finder.castView(view, R.id.cb_xx, "field 'cbXx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The cancel and pay buttons use the same pattern as the two payment checkboxes: bind the
    // field, then attach a listener.
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = finder.castView(view, R.id.btn_cancle, "field 'btnCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pay_money, "field 'btnPayMoney' and method 'onViewClicked'");
    target.btnPayMoney = finder.castView(view, R.id.btn_pay_money, "field 'btnPayMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The twelve time-slot boxes are bound in order; the activity later puts them into a list in
    // that same order and indexes them from 0.
    view = finder.findRequiredView(source, R.id.checkBox1, "field 'checkBox1'");
    target.checkBox1 = finder.castView(view, R.id.checkBox1, "field 'checkBox1'");
    view = finder.findRequiredView(source, R.id.checkBox2, "field 'checkBox2'");
    target.checkBox2 = finder.castView(view, R.id.checkBox2, "field 'checkBox2'");
    view = finder.findRequiredView(source, R.id.checkBox3, "field 'checkBox3'");
    target.checkBox3 = finder.castView(view, R.id.checkBox3, "field 'checkBox3'");
    view = finder.findRequiredView(source, R.id.checkBox4, "field 'checkBox4'");
    target.checkBox4 = finder.castView(view, R.id.checkBox4, "field 'checkBox4'");
    view = finder.findRequiredView(source, R.id.checkBox5, "field 'checkBox5'");
    target.checkBox5 = finder.castView(view, R.id.checkBox5, "field 'checkBox5'");
    view = finder.findRequiredView(source, R.id.checkBox6, "field 'checkBox6'");
    target.checkBox6 = finder.castView(view, R.id.checkBox6, "field 'checkBox6'");
    view = finder.findRequiredView(source, R.id.checkBox7, "field 'checkBox7'");
    target.checkBox7 = finder.castView(view, R.id.checkBox7, "field 'checkBox7'");
    view = finder.findRequiredView(source, R.id.checkBox8, "field 'checkBox8'");
    target.checkBox8 = finder.castView(view, R.id.checkBox8, "field 'checkBox8'");
    view = finder.findRequiredView(source, R.id.checkBox9, "field 'checkBox9'");
    target.checkBox9 = finder.castView(view, R.id.checkBox9, "field 'checkBox9'");
    view = finder.findRequiredView(source, R.id.checkBox10, "field 'checkBox10'");
    target.checkBox10 = finder.castView(view, R.id.checkBox10, "field 'checkBox10'");
    view = finder.findRequiredView(source, R.id.checkBox11, "field 'checkBox11'");
    target.checkBox11 = finder.castView(view, R.id.checkBox11, "field 'checkBox11'");
    view = finder.findRequiredView(source, R.id.checkBox12, "field 'checkBox12'");
    target.checkBox12 = finder.castView(view, R.id.checkBox12, "field 'checkBox12'");
    // These row layouts are only stored so the activity can show or hide them; none gets a
    // listener.
    view = finder.findRequiredView(source, R.id.rl_456, "field 'rl456'");
    target.rl456 = finder.castView(view, R.id.rl_456, "field 'rl456'");
    view = finder.findRequiredView(source, R.id.rl_789, "field 'rl789'");
    target.rl789 = finder.castView(view, R.id.rl_789, "field 'rl789'");
    view = finder.findRequiredView(source, R.id.rl_101112, "field 'rl101112'");
    target.rl101112 = finder.castView(view, R.id.rl_101112, "field 'rl101112'");
    view = finder.findRequiredView(source, R.id.rl_time_tit, "field 'rlTimeTit'");
    target.rlTimeTit = finder.castView(view, R.id.rl_time_tit, "field 'rlTimeTit'");
    view = finder.findRequiredView(source, R.id.rl_quanshu, "field 'rlQuanShu'");
    target.rlQuanShu = finder.castView(view, R.id.rl_quanshu, "field 'rlQuanShu'");
    view = finder.findRequiredView(source, R.id.rl_car_id, "field 'rlCarId'");
    target.rlCarId = finder.castView(view, R.id.rl_car_id, "field 'rlCarId'");
    view = finder.findRequiredView(source, R.id.tv_car_id, "field 'tvCarId'");
    target.tvCarId = finder.castView(view, R.id.tv_car_id, "field 'tvCarId'");
    // These two rows have no field, so only the lookup and the listener are needed; the activity
    // treats a tap on a row like a tap on its checkbox.
    view = finder.findRequiredView(source, R.id.rl_activity_pay_wx, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_activity_pay_xx, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the 28 fields that bind set, so the activity keeps no view references after teardown.
   * The two rows with no field need nothing here, and no listener is removed.
   */
  @Override
  public void unbind(T target) {
    target.tvOrderNum = null;
    target.tvKemu = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.cbVx = null;
    target.cbXx = null;
    target.btnCancle = null;
    target.btnPayMoney = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.checkBox5 = null;
    target.checkBox6 = null;
    target.checkBox7 = null;
    target.checkBox8 = null;
    target.checkBox9 = null;
    target.checkBox10 = null;
    target.checkBox11 = null;
    target.checkBox12 = null;
    target.rl456 = null;
    target.rl789 = null;
    target.rl101112 = null;
    target.rlTimeTit = null;
    target.rlQuanShu = null;
    target.rlCarId = null;
    target.tvCarId = null;
  }
}
