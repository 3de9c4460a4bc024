/*
 * Binds the cancelled-orders fragment's views for ButterKnife. The list, the error text, the retry
 * button and the error panel are looked up in the inflated layout and stored on the fragment.
 * Retry clicks go to onViewClicked through a debouncing listener. unbind clears every stored
 * reference so the fragment no longer holds the views.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

public class CancledFragment$$ViewBinder<T extends CancledFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btn_reflush, "field 'btnReflush' and method 'onViewClicked'");
    target.btnReflush = finder.castView(view, R.id.btn_reflush, "field 'btnReflush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The local view is reused for each lookup; the retry listener was attached before this
    // reassignment, so it stays on the button.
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
