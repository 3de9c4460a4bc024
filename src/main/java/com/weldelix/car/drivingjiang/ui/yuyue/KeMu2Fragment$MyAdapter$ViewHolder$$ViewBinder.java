/*
 * Looks up the seven views of one booking row inside a row view and stores them on a
 * KeMu2Fragment.MyAdapter.ViewHolder; unbind nulls the same fields. The ViewHolder constructor
 * reaches this class through ButterKnife.bind(this, view). No listeners are attached here, because
 * the adapter sets the two booking buttons' click handlers itself on every getView.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;

import com.weldelix.car.drivingjiang.R;

public class KeMu2Fragment$MyAdapter$ViewHolder$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.yuyue.KeMu2Fragment.MyAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so an item layout without one of these ids fails when the row is
    // first inflated instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_shengyu1, "field 'tvShengyu1'");
    target.tvShengyu1 = finder.castView(view, R.id.tv_shengyu1, "field 'tvShengyu1'");
    view = finder.findRequiredView(source, R.id.tv_shengyu2, "field 'tvShengyu2'");
    target.tvShengyu2 = finder.castView(view, R.id.tv_shengyu2, "field 'tvShengyu2'");
    view = finder.findRequiredView(source, R.id.btn_yuyue1, "field 'btnYuyue1'");
    target.btnYuyue1 = finder.castView(view, R.id.btn_yuyue1, "field 'btnYuyue1'");
    view = finder.findRequiredView(source, R.id.btn_yuyue2, "field 'btnYuyue2'");
    target.btnYuyue2 = finder.castView(view, R.id.btn_yuyue2, "field 'btnYuyue2'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'llFoot'");
    target.llFoot = finder.castView(view, R.id.ll_foot, "field 'llFoot'");
  }

  @Override public void unbind(T target) {
    target.tvWeek = null;
    target.tvDate = null;
    target.tvShengyu1 = null;
    target.tvShengyu2 = null;
    target.btnYuyue1 = null;
    target.btnYuyue2 = null;
    target.llFoot = null;
  }
}
