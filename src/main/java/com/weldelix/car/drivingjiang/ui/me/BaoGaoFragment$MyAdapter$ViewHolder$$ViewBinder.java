/*
 * Fills the four views of one report row holder from that row's layout, and nulls them on unbind.
 * BaoGaoFragment.MyAdapter.ViewHolder reaches this through ButterKnife.bind in its constructor.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

// Generated code from Butter Knife. Do not modify!
public class BaoGaoFragment$MyAdapter$ViewHolder$$ViewBinder<T extends BaoGaoFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to the holder. Each lookup fails with the quoted field name if
   * the id is absent or the view has another type, so the row layout must hold all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
    target.tvKemu = finder.<TextView>castView(view, R.id.tv_kemu, "field 'tvKemu'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.<ImageView>castView(view, R.id.iv_img, "field 'ivImg'");
  }

  @Override public void unbind(T target) {
    target.tvKemu = null;
    target.tvDate = null;
    target.tvTime = null;
    target.ivImg = null;
  }
}
