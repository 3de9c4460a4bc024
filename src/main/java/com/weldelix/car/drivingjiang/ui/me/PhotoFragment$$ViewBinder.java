/*
 * Puts the zoomable PhotoView with id iv_pic into PhotoFragment's ivPic field on bind, and clears
 * that field on unbind.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.weldelix.car.drivingjiang.R;

// Generated code from Butter Knife. Do not modify!
public class PhotoFragment$$ViewBinder<T extends PhotoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws with the quoted name if iv_pic is missing or is not a PhotoView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.<PhotoView>castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
  }
}
