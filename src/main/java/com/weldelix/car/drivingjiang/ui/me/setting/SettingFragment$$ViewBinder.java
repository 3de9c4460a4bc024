/*
 * Binds the settings screen's widgets from a view source into the fields of a SettingFragment and
 * sends clicks on five of them to one handler. bind looks up each view by resource id, casts it
 * into the matching field, and for every clickable view attaches a listener that passes the
 * clicked view to target.onViewClicked, which picks the action by the view's id. tvCookie is bound
 * without a listener. unbind clears all six fields that bind filled.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in its message, if the id is absent from
    // source, so a layout missing any of these views fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onViewClicked'");
    target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sw_switch, "field 'swSwitch' and method 'onViewClicked'");
    target.swSwitch = finder.castView(view, R.id.sw_switch, "field 'swSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cookie text has no listener of its own; taps on that row reach onViewClicked through
    // rlCookie instead.
    view = finder.findRequiredView(source, R.id.tv_cookie, "field 'tvCookie'");
    target.tvCookie = finder.castView(view, R.id.tv_cookie, "field 'tvCookie'");
    view = finder.findRequiredView(source, R.id.rl_cookie, "field 'rlCookie' and method 'onViewClicked'");
    target.rlCookie = finder.castView(view, R.id.rl_cookie, "field 'rlCookie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_abort_us, "field 'rlAbortUs' and method 'onViewClicked'");
    target.rlAbortUs = finder.castView(view, R.id.rl_abort_us, "field 'rlAbortUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.rlChangePassword = null;
    target.swSwitch = null;
    target.tvCookie = null;
    target.rlCookie = null;
    target.rlAbortUs = null;
    target.btnLogout = null;
  }
}
