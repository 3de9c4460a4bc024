/*
 * Binds QRCodeFragment's ivQrcode to the required view with id iv_qrcode, failing if the layout
 * lacks it, and clears the field on unbind so the fragment keeps no view reference.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;

public class QRCodeFragment$$ViewBinder<T extends QRCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
  }

  @Override public void unbind(T target) {
    target.ivQrcode = null;
  }
}
