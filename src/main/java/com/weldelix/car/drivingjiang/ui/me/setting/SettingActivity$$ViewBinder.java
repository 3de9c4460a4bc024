/*
 * Binds the settings screen. It finds the change-password, switch, cookie, update, about and
 * logout views by id and stores them in the activity's fields. Clicks on six of them go to
 * onViewClicked, which picks the action by the clicked view's id. The two text views are only
 * stored, and unbind clears all eight fields.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.view.SwitchView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword' and method 'onViewClicked'");
    target.rlChangePassword = finder.castView(view, R.id.rl_change_password, "field 'rlChangePassword'");
    // Each clickable view gets its own DebouncingOnClickListener, which ignores further clicks
    // until the current one has been handled, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sw_switch, "field 'swSwitch' and method 'onViewClicked'");
    target.swSwitch = finder.castView(view, R.id.sw_switch, "field 'swSwitch'");
    // The switch reports clicks here as well as through the state listener that
    // SettingActivity.initData sets on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCookie and tvUpdate are bound without a listener, while their rows, rlCookie and rlUpdate,
    // take the clicks.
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
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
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
    // If btn_logout is missing, findRequiredView fails and names both this field and the click
    // method in its message.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, while the listeners on the
    // views are left in place.
    target.rlChangePassword = null;
    target.swSwitch = null;
    target.tvCookie = null;
    target.rlCookie = null;
    target.tvUpdate = null;
    target.rlUpdate = null;
    target.rlAbortUs = null;
    target.btnLogout = null;
  }
}
