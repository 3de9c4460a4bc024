/*
 * Looks up the about-screen views by id in the given source and stores them in the fragment's
 * fields, then clears them on unbind. Every lookup is required, so bind only works once the layout
 * holding all six ids exists.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_http, "field 'tvHttp'");
    target.tvHttp = finder.castView(view, R.id.tv_http, "field 'tvHttp'");
    view = finder.findRequiredView(source, R.id.tv_vx, "field 'tvVx'");
    target.tvVx = finder.castView(view, R.id.tv_vx, "field 'tvVx'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to views of a layout that is gone, and
    // any later use sees null.
    target.ivLogo = null;
    target.tvName = null;
    target.tvVersion = null;
    target.tvHttp = null;
    target.tvVx = null;
    target.tvPhone = null;
  }
}
