/*
 * Binds the fragment's layout views to its six fields by id, and sends clicks on the driving-type
 * row, the commit button and the skip button to the fragment's single click handler. Unbind clears
 * every bound field.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class RealNameFragment$$ViewBinder<T extends com.weldelix.car.drivingjiang.ui.me.myInfo.RealNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the id is not in the layout, so each id
    // here must stay in the fragment's layout.
    view = finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    target.etRealname = finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = finder.findRequiredView(source, R.id.tv_driving_type, "field 'tvDrivingType'");
    target.tvDrivingType = finder.castView(view, R.id.tv_driving_type, "field 'tvDrivingType'");
    // The description names both a field and a method because this view gets a click listener as
    // well as a field.
    view = finder.findRequiredView(source, R.id.rl_driving_type, "field 'rlDrivingType' and method 'onViewClicked'");
    target.rlDrivingType = finder.castView(view, R.id.rl_driving_type, "field 'rlDrivingType'");
    // All three listeners call the same onViewClicked, which tells the views apart by their id.
    // The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = finder.castView(view, R.id.btn_skip, "field 'btnSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the views be collected once the view is gone; any later use of these
    // fields throws NullPointerException.
    target.etRealname = null;
    target.tvDrivingType = null;
    target.rlDrivingType = null;
    target.etNickname = null;
    target.btnCommit = null;
    target.btnSkip = null;
  }
}
