/*
 * Wires MainActivity's nine annotated view fields to views in the source by id, and clears them
 * again. bind looks up each view and casts it into its field. It attaches a debounced click
 * listener to the settings and refresh buttons, and both listeners route to the single
 * onViewClicked handler. unbind nulls the same nine fields so the activity no longer holds those
 * views.
 */
package com.weldelix.car.drivingjiang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class MainActivity$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; after each findRequiredView it holds the view that the
    // following castView stores and, for the two buttons, the view that receives the listener.
    View view;
    // Every lookup here is required, so the layout must contain each of these ids; the quoted text
    // names the field and method for the failure message.
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = finder.castView(view, R.id.ll_bg, "field 'llBg'");
    view = finder.findRequiredView(source, R.id.btn_tosetting, "field 'btnTosetting' and method 'onViewClicked'");
    target.btnTosetting = finder.castView(view, R.id.btn_tosetting, "field 'btnTosetting'");
    // Both buttons share onViewClicked, which tells them apart by view id; the debouncing wrapper
    // drops a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reflush, "field 'btnReflush' and method 'onViewClicked'");
    target.btnReflush = finder.castView(view, R.id.btn_reflush, "field 'btnReflush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
    target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
    view = finder.findRequiredView(source, R.id.rb_yuyue, "field 'rbYuyue'");
    target.rbYuyue = finder.castView(view, R.id.rb_yuyue, "field 'rbYuyue'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.viewPager = null;
    target.tvDes = null;
    target.tabs = null;
    target.mainContent = null;
    target.llBg = null;
    target.btnTosetting = null;
    target.btnReflush = null;
    target.rlBg = null;
    target.rbYuyue = null;
  }
}
