/*
 * Fills the six view fields of a KeMu2Fragment from its root view and clears them again in unbind.
 * Two of those views, the school row and the refresh button, also get click listeners. Both
 * listeners call the same target.onViewClicked, which uses the view id to choose the action. Each
 * lookup is required, so the fragment layout must contain every id listed here.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;

import com.weldelix.car.drivingjiang.R;

public class KeMu2Fragment$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.yuyue.KeMu2Fragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, and the quoted description only
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.lv_des, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.lv_des, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    // The description names both the field and the method because this view also receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onViewClicked'");
    target.rlSchool = finder.castView(view, R.id.rl_school, "field 'rlSchool'");
    // DebouncingOnClickListener drops a click that arrives before its posted reset has run, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btn_reflush, "field 'btnReflush' and method 'onViewClicked'");
    target.btnReflush = finder.castView(view, R.id.btn_reflush, "field 'btnReflush'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.xlv = null;
    target.tvSchoolName = null;
    target.rlSchool = null;
    target.tvDes = null;
    target.btnReflush = null;
    target.rlError = null;
  }
}
