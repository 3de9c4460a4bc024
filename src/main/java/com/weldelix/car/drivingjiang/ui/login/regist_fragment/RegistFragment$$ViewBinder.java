/*
 * Connects the registration layout to RegistFragment. bind finds each required view by id and
 * stores it in the matching package-private field. It sends clicks on the get-code, agreement,
 * back-to-login and register views to onViewClicked. unbind nulls all seven fields, which is why
 * RegistFragment null-checks tvGetcode before late countdown updates.
 */
package com.weldelix.car.drivingjiang.ui.login.regist_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class RegistFragment$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.login.regist_fragment.RegistFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail the whole bind; the quoted text identifies the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    // The debouncing wrapper drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap on get-code reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnRegist is both a stored field and a click source, unlike the login button in the login
    // binder, which gets only a listener.
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onViewClicked'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment outlive its view without keeping it; anything that
    // touches them afterwards must check for null.
    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etPassword = null;
    target.tvAgreement = null;
    target.tvLogin = null;
    target.btnRegist = null;
  }
}
