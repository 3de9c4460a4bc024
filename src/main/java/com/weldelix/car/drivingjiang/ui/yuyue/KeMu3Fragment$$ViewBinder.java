/*
 * Copies the fragment's views out of its inflated layout into its fields by id, and clears them
 * again on unbind. Each lookup is required, so a layout lacking one of these ids fails at bind
 * time instead of leaving a null field. The school header and the refresh button both send taps to
 * the fragment's onViewClicked, which tells them apart by view id. The debouncing listener drops
 * repeated taps that arrive in quick succession.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

public class KeMu3Fragment$$ViewBinder<T extends KeMu3Fragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_des, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.lv_des, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvSchoolName = finder.castView(view, R.id.tv_school_name, "field 'tvSchoolName'");
    view = finder.findRequiredView(source, R.id.rl_school, "field 'rlSchool' and method 'onViewClicked'");
    target.rlSchool = finder.castView(view, R.id.rl_school, "field 'rlSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btn_reflush, "field 'btnReflush' and method 'onViewClicked'");
    target.btnReflush = finder.castView(view, R.id.btn_reflush, "field 'btnReflush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
  }

  /**
   * Nulls every bound field so the fragment keeps no views once its layout is gone; this list must
   * match the fields assigned in bind.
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
