/*
 * Binds the appointment screen's tab bar, pager and message icon from a view source into a
 * HomeYuYueFragment. Only the message icon gets a click listener, which calls the fragment's
 * no-argument onViewClicked after debouncing. unbind sets the three fields back to null.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class HomeYuYueFragment$$ViewBinder<T extends HomeYuYueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // The description names both the field and the click method, so a layout without iv_msg
    // reports both bindings in the exception.
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tab_layout = null;
    target.vp = null;
    target.ivMsg = null;
  }
}
