/*
 * Wires the xlv list view of a BaoGaoFragment's layout into its xlv field on bind, and clears that
 * field on unbind.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

// Generated code from Butter Knife. Do not modify!
public class BaoGaoFragment$$ViewBinder<T extends BaoGaoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails with an error naming 'xlv' if the view is missing or is not an XListView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.<XListView>castView(view, R.id.xlv, "field 'xlv'");
  }

  @Override public void unbind(T target) {
    target.xlv = null;
  }
}
