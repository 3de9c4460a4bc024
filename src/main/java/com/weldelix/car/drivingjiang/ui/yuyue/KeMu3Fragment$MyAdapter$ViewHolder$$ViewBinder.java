/*
 * Binds the seven views of one appointment-list row onto its holder by id, and nulls them on
 * unbind. The holder's constructor triggers this binding once for each inflated row, so recycled
 * rows keep using the same fields. Unlike the fragment's binder, this one attaches no click
 * listeners; the adapter sets them on every getView call.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class KeMu3Fragment$MyAdapter$ViewHolder$$ViewBinder<T extends KeMu3Fragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Clearing these lets the row's views go; keep this list in step with the fields assigned in
   * bind, or a cleared holder could still hold a view.
   */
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
