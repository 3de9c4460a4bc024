/*
 * Finds the views of ChooseSchoolActivity's layout with ButterKnife, stores them in the activity's
 * fields, and attaches click listeners that forward to its onViewClicked methods. unbind clears
 * those same fields. bind must run after the layout is set. Each lookup uses findRequiredView, so
 * a missing id fails, and the string passed with it names the field in that error.
 */
package com.weldelix.car.drivingjiang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class ChooseSchoolActivity$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.ChooseSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity'");
    target.tvChooseCity = finder.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'");
    // tvChangeCity and tvChoooseSchool both forward to onViewClicked(View), which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.tv_change_city, "field 'tvChangeCity' and method 'onViewClicked'");
    target.tvChangeCity = finder.castView(view, R.id.tv_change_city, "field 'tvChangeCity'");
    // DebouncingOnClickListener ignores clicks that follow quickly after the first, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chooose_school, "field 'tvChoooseSchool' and method 'onViewClicked'");
    target.tvChoooseSchool = finder.castView(view, R.id.tv_chooose_school, "field 'tvChoooseSchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_school, "field 'lvSchool'");
    target.lvSchool = finder.castView(view, R.id.lv_school, "field 'lvSchool'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    // btnChoose carries two handlers, so one click calls onViewClicked(View) first and then the
    // no-argument onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_choose, "field 'btnChoose', method 'onViewClicked', and method 'onViewClicked'");
    target.btnChoose = finder.castView(view, R.id.btn_choose, "field 'btnChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_while, "field 'rlWhile'");
    target.rlWhile = finder.castView(view, R.id.rl_while, "field 'rlWhile'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field set in bind so the activity no longer holds view references after
    // unbinding. The click listeners stay attached to the views themselves.
    target.tvChooseCity = null;
    target.tvChangeCity = null;
    target.tvChoooseSchool = null;
    target.lvSchool = null;
    target.tvDes = null;
    target.btnChoose = null;
    target.rlWhile = null;
  }
}
