/*
 * Binds the fragment's list view, description text, refresh button and error layout by id with
 * ButterKnife's Finder, and routes clicks on the refresh button to onViewClicked; unbind clears
 * the same four fields.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class OveredFragment$$ViewBinder<T extends OveredFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btn_reflush, "field 'btnReflush' and method 'onViewClicked'");
    target.btnReflush = finder.castView(view, R.id.btn_reflush, "field 'btnReflush'");
    // The debouncing listener drops further clicks until it re-enables, so a fast double tap
    // triggers one refetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_error, "field 'rlError'");
    target.rlError = finder.castView(view, R.id.rl_error, "field 'rlError'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.tvDes = null;
    target.btnReflush = null;
    target.rlError = null;
  }
}
