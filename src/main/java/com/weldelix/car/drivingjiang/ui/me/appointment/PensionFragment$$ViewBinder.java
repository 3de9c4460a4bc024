/*
 * Binds the fragment's list, message text, retry button and error panel to their views by id, and
 * clears them again on unbind. Clicks on the retry button go to the fragment's onViewClicked.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class PensionFragment$$ViewBinder<T extends PensionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so bind fails at once if the layout lacks one of these ids, instead
    // of leaving a field null.
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btn_reflush, "field 'btnReflush' and method 'onViewClicked'");
    target.btnReflush = finder.castView(view, R.id.btn_reflush, "field 'btnReflush'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap runs the reload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
