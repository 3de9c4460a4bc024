/*
 * On bind, looks up the required view with id xlv in the source, casts it and stores it in the
 * fragment's xlv field; on unbind, sets that field back to null.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
        target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    }

    @Override
    public void unbind(T target) {
        target.xlv = null;
    }
}
