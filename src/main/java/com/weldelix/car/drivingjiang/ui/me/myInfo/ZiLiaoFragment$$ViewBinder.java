/*
 * Binds each view field of a ZiLiaoFragment to its view in the layout and wires the clickable rows
 * to one handler. bind looks up every id through the ButterKnife finder, casts the view to the
 * field's type and stores it on the target. For the seven rows and the commit button it also sets
 * a DebouncingOnClickListener that forwards to target.onViewClicked, so the fragment's switch on
 * view id decides what each click does. unbind clears all eighteen fields that bind set.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;

/**
 * The bound T extends ZiLiaoFragment so the binder can write that class's package-private fields
 * directly, since both share this package.
 */
public class ZiLiaoFragment$$ViewBinder<T extends ZiLiaoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws instead of returning null when the id is missing from the source
        // view tree, and the description string names the field in that error.
        View view = finder.findRequiredView(source, R.id.tv_shiming, "field 'tvShiming'");
        // castView converts the found view to the field's declared type; a view of another type
        // fails here, reported with the same description.
        target.tvShiming = finder.castView(view, R.id.tv_shiming, "field 'tvShiming'");
        view = finder.findRequiredView(source, R.id.tv_is_shiming, "field 'tvIsShiming'");
        target.tvIsShiming = finder.castView(view, R.id.tv_is_shiming, "field 'tvIsShiming'");
        // The description names both the field and the method because this view gets a field
        // assignment and a click listener.
        view = finder.findRequiredView(source, R.id.rl_go_realname, "field 'rlGoRealname' and method 'onViewClicked'");
        target.rlGoRealname = finder.castView(view, R.id.rl_go_realname, "field 'rlGoRealname'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself after the current one, so a quick double tap on a row runs the handler once, not
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so onViewClicked can switch on its id; every
                // clickable row below repeats this same forwarding pattern.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_touxiang, "field 'tvTouxiang'");
        target.tvTouxiang = finder.castView(view, R.id.tv_touxiang, "field 'tvTouxiang'");
        view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
        target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
        view = finder.findRequiredView(source, R.id.rl_go_pic, "field 'rlGoPic' and method 'onViewClicked'");
        target.rlGoPic = finder.castView(view, R.id.rl_go_pic, "field 'rlGoPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
        target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
        view = finder.findRequiredView(source, R.id.rl_change_nickname, "field 'rlChangeNickname' and method 'onViewClicked'");
        target.rlChangeNickname = finder.castView(view, R.id.rl_change_nickname, "field 'rlChangeNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima'");
        target.ivErweima = finder.castView(view, R.id.iv_erweima, "field 'ivErweima'");
        view = finder.findRequiredView(source, R.id.rl_to_erweima, "field 'rlToErweima' and method 'onViewClicked'");
        target.rlToErweima = finder.castView(view, R.id.rl_to_erweima, "field 'rlToErweima'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.rl_change_sex, "field 'rlChangeSex' and method 'onViewClicked'");
        target.rlChangeSex = finder.castView(view, R.id.rl_change_sex, "field 'rlChangeSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
        target.etAge = finder.castView(view, R.id.et_age, "field 'etAge'");
        view = finder.findRequiredView(source, R.id.rl_change_age, "field 'rlChangeAge' and method 'onViewClicked'");
        target.rlChangeAge = finder.castView(view, R.id.rl_change_age, "field 'rlChangeAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.rl_change_address, "field 'rlChangeAddress' and method 'onViewClicked'");
        target.rlChangeAddress = finder.castView(view, R.id.rl_change_address, "field 'rlChangeAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The commit button is handled like the rows: stored as a field and given a listener that
        // forwards to the same onViewClicked.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvShiming = null;
        target.tvIsShiming = null;
        target.rlGoRealname = null;
        target.tvTouxiang = null;
        target.ivTouxiang = null;
        target.rlGoPic = null;
        target.etNickname = null;
        target.rlChangeNickname = null;
        target.ivErweima = null;
        target.rlToErweima = null;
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
