/*
 * Connects MePageFragment's fields and taps to its layout. Twelve views are stored in fields, and
 * eight views forward taps to target.onViewClicked, which switches on the view id. tvCheckUpdate
 * is stored but gets no listener, while the three ll_fragment_page_me_* rows get a listener but no
 * field. unbind clears the twelve fields only and leaves the listeners on the views.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.view.IconFontTextView;

// Generated code from Butter Knife. Do not modify!
public class MePageFragment$$ViewBinder<T extends MePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of another type throws with the quoted
   * description, so the layout must hold all fifteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.me_icon, "field 'meIcon'");
    target.meIcon = finder.<ImageView>castView(view, R.id.me_icon, "field 'meIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.iv_me_yuyue, "field 'ivMeYuyue'");
    target.ivMeYuyue = finder.<IconFontTextView>castView(view, R.id.iv_me_yuyue, "field 'ivMeYuyue'");
    view = finder.findRequiredView(source, R.id.iv_school, "field 'ivSchool'");
    target.ivSchool = finder.<IconFontTextView>castView(view, R.id.iv_school, "field 'ivSchool'");
    view = finder.findRequiredView(source, R.id.iv_news, "field 'ivNews'");
    target.ivNews = finder.<IconFontTextView>castView(view, R.id.iv_news, "field 'ivNews'");
    view = finder.findRequiredView(source, R.id.countLayout, "field 'countLayout'");
    target.countLayout = finder.<LinearLayout>castView(view, R.id.countLayout, "field 'countLayout'");
    // The same view is both stored and given a listener, so the description names both the field
    // and the method for the error message.
    view = finder.findRequiredView(source, R.id.tv_my_data, "field 'tvMyData' and method 'onViewClicked'");
    target.tvMyData = finder.<TextView>castView(view, R.id.tv_my_data, "field 'tvMyData'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // reset, so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The listener captures target, so the fragment stays reachable from this view for as long
        // as the view keeps the listener.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = finder.<TextView>castView(view, R.id.tv_msg, "field 'tvMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.<TextView>castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = finder.<TextView>castView(view, R.id.tv_help, "field 'tvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = finder.<TextView>castView(view, R.id.tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only stored; taps on it reach no handler here.
    view = finder.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate'");
    target.tvCheckUpdate = finder.<TextView>castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'");
    // Bound just for its click, so this view is not kept in any field.
    view = finder.findRequiredView(source, R.id.ll_fragment_page_me_appoint, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fragment_page_me_school, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fragment_page_me_news, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The views keep their click listeners, which still hold the fragment; only the field references
   * are dropped.
   */
  @Override public void unbind(T target) {
    target.meIcon = null;
    target.name = null;
    target.ivMeYuyue = null;
    target.ivSchool = null;
    target.ivNews = null;
    target.countLayout = null;
    target.tvMyData = null;
    target.tvMsg = null;
    target.tvAgreement = null;
    target.tvHelp = null;
    target.tvSetting = null;
    target.tvCheckUpdate = null;
  }
}
