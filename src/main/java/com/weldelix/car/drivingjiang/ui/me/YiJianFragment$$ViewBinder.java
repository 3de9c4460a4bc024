/*
 * Wires the feedback fragment's views for ButterKnife. bind looks up the two text inputs and the
 * submit button in the inflated layout, assigns them to the fragment's fields and routes button
 * clicks to onViewClicked. unbind clears those fields.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

public class YiJianFragment$$ViewBinder<T extends YiJianFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_opinion, "field 'etOpinion'");
    target.etOpinion = finder.castView(view, R.id.et_opinion, "field 'etOpinion'");
    view = finder.findRequiredView(source, R.id.et_qq_phone, "field 'etQqPhone'");
    target.etQqPhone = finder.castView(view, R.id.et_qq_phone, "field 'etQqPhone'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etOpinion = null;
    target.etQqPhone = null;
    target.btnCommit = null;
  }
}
