/*
 * Wires one notice row's views into its holder. bind finds the required tv_icon and tv_title views
 * in the row's source and casts them into tvIcon and tvTitle. unbind sets both fields back to
 * null.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.view.IconFontTextView;

public class NoticeFragment$MyAdapter$ViewHolder$$ViewBinder<T extends NoticeFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
        target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both fields drops the holder's references to the row's views.
        target.tvIcon = null;
        target.tvTitle = null;
    }
}
