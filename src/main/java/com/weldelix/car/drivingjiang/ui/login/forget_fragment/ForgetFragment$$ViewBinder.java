/*
 * Binds ForgetFragment's annotated fields to views in its layout and routes the code and OK clicks
 * to onViewClicked. bind looks each id up as a required view, casts it to the field's type and
 * assigns it; unbind nulls the same six fields.
 */
package com.weldelix.car.drivingjiang.ui.login.forget_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class ForgetFragment$$ViewBinder<T extends ForgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails the bind, naming the field, when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password2, "field 'etNewPassword2'");
    target.etNewPassword2 = finder.castView(view, R.id.et_new_password2, "field 'etNewPassword2'");
    // The OK button and the code text share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = finder.castView(view, R.id.btn_ok, "field 'btnOK'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // After unbind tvGetcode is null, which is why the fragment's countdown callbacks check it
    // before use.
    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etNewPassword = null;
    target.etNewPassword2 = null;
    target.btnOK = null;
  }
}
