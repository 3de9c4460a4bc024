/*
 * Connects MyZiLiaoActivity to its layout. bind looks up each required view by id and casts it
 * into the matching activity field. It gives five rows and the submit button a debouncing listener
 * that forwards to onViewClicked. unbind clears the same thirteen fields. Because the fields are
 * assigned directly, the activity's bound fields cannot be private.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class MyZiLiaoActivity$$ViewBinder<T extends MyZiLiaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the description string when an id is absent from the source, so
   * every listed id must exist in the layout. The local view variable is reused, so each listener
   * must be attached right after its own lookup and before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_touxiang, "field 'tvTouxiang'");
    target.tvTouxiang = finder.castView(view, R.id.tv_touxiang, "field 'tvTouxiang'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
    target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
    view = finder.findRequiredView(source, R.id.rl_go_pic, "field 'rlGoPic' and method 'onViewClicked'");
    target.rlGoPic = finder.castView(view, R.id.rl_go_pic, "field 'rlGoPic'");
    // The debouncing listener drops clicks that follow one another too quickly and passes the
    // clicked view on, so onViewClicked tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    // The nickname and age rows are wired to onViewClicked as well, but that method has no case
    // for their ids, so tapping them does nothing.
    view = finder.findRequiredView(source, R.id.rl_change_nickname, "field 'rlChangeNickname' and method 'onViewClicked'");
    target.rlChangeNickname = finder.castView(view, R.id.rl_change_nickname, "field 'rlChangeNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_change_sex, "field 'rlChangeSex' and method 'onViewClicked'");
    target.rlChangeSex = finder.castView(view, R.id.rl_change_sex, "field 'rlChangeSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
    target.etAge = finder.castView(view, R.id.et_age, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.rl_change_age, "field 'rlChangeAge' and method 'onViewClicked'");
    target.rlChangeAge = finder.castView(view, R.id.rl_change_age, "field 'rlChangeAge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and address text fields get no listener; of the two, only the address row is
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_change_address, "field 'rlChangeAddress' and method 'onViewClicked'");
    target.rlChangeAddress = finder.castView(view, R.id.rl_change_address, "field 'rlChangeAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the fields so the activity holds no view references after unbinding; the click listeners
   * stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTouxiang = null;
    target.ivTouxiang = null;
    target.rlGoPic = null;
    target.etNickname = null;
    target.rlChangeNickname = null;
    target.tvSex = null;
    target.rlChangeSex = null;
    target.etAge = null;
    target.rlChangeAge = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlChangeAddress = null;
    target.btnCommit = null;
  }
}
