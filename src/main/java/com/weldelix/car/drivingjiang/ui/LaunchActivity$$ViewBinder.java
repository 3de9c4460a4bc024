/*
 * Binds the view with id vp to LaunchActivity's vp field, throwing if that view is missing or is
 * not a ViewPager, and clears the field again on unbind.
 */
package com.weldelix.car.drivingjiang.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class LaunchActivity$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.LaunchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    target.vp = null;
  }
}
