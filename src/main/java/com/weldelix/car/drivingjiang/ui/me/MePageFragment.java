/*
 * Shows the user's profile header and the menu of personal pages. initView reads the cached user
 * from RoleUitl, and initData then draws the avatar and nickname from it, so initData relies on
 * initView having run first. onResume redraws both when another screen has set
 * Constant.NEED_REFRESH_TOUXIANG. Taps on the menu entries arrive in onViewClicked, which opens a
 * native activity, a fragment through CommontActivity, or a web page.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.GlideCircleTransform;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.me.appointment.MyAppointmentFragment;
import com.weldelix.car.drivingjiang.ui.me.myInfo.MyZiLiaoActivity;
import com.weldelix.car.drivingjiang.ui.me.setting.SettingActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.IconFontTextView;

/**
 * 我的个人
 */
public class MePageFragment extends BaseFragment {
    @Bind(R.id.me_icon)
    ImageView      meIcon;
    @Bind(R.id.name)
    TextView       name;
    @Bind(R.id.iv_me_yuyue)
    IconFontTextView ivMeYuyue;
    @Bind(R.id.iv_school)
    IconFontTextView ivSchool;
    @Bind(R.id.iv_news)
    IconFontTextView ivNews;
    @Bind(R.id.countLayout)
    LinearLayout   countLayout;
    @Bind(R.id.tv_my_data)
    TextView       tvMyData;
    @Bind(R.id.tv_msg)
    TextView       tvMsg;
    @Bind(R.id.tv_agreement)
    TextView       tvAgreement;
    @Bind(R.id.tv_help)
    TextView       tvHelp;
    @Bind(R.id.tv_setting)
    TextView       tvSetting;
    @Bind(R.id.tv_check_update)
    TextView       tvCheckUpdate;

    /**
     * Set once in initView and read by initData and the school link; onResume does not replace it.
     */
    private UserInfo userInfo;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment MePageFragment.
     */
    public static MePageFragment newInstance() {
        Bundle args = new Bundle();
        MePageFragment fragment = new MePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_page_me;
    }

    @Override
    public void initView() {
        //头像
        userInfo = RoleUitl.getInstance().getUserInfo();

    }

    @Override
    public void onResume() {
        // 如果刷新了头像
        if (Constant.NEED_REFRESH_TOUXIANG) {
            UserInfo currentUserInfo = RoleUitl.getInstance().getUserInfo();
            // Reads the user from RoleUitl again instead of using the field set in initView, and
            // unlike initData it sets no placeholder or error image.
            Glide.with(this).load(currentUserInfo.getAvatar()).transform(new GlideCircleTransform(getContext())).into(meIcon);
            // Unlike initData, an empty nickname is not replaced by the default name here.
            name.setText(currentUserInfo.getUser_nickname());
            // Cleared after the redraw, so later resumes skip it until some screen sets the flag
            // again.
            Constant.NEED_REFRESH_TOUXIANG = false;
        }
        super.onResume();
    }

    @Override
    public void initData() {
        // Falls back to the large default icon both while loading and when the load fails, then
        // applies GlideCircleTransform to the result.
        Glide.with(this).load(userInfo.getAvatar()).placeholder(R.mipmap.me_icon_big).error(R.mipmap.me_icon_big)
                .transform(new GlideCircleTransform(getContext())).into(meIcon);
        name.setTextColor(Color.WHITE);
        // An empty nickname shows the default student name instead.
        name.setText(UIUtil.isEmpty(userInfo.getUser_nickname()) ? "小江学员" : userInfo.getUser_nickname());
    }

    /**
     * Lists eight ids, the same eight views the binder routes here.
     */
    @OnClick({R.id.tv_my_data, R.id.tv_agreement, R.id.ll_fragment_page_me_appoint, R.id.tv_help, R.id.tv_msg, R.id.ll_fragment_page_me_school, R.id.ll_fragment_page_me_news, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_data:
                startActivity(new Intent(getContext(), MyZiLiaoActivity.class));
                break;
            case R.id.tv_msg:
                // CommontActivity.init takes a fragment class name and returns the Intent to
                // start, so the message, agreement, appointment and report entries all open
                // through the same activity.
                context.startActivity(CommontActivity.init(MessageFragment.class.getName()));
                break;
            case R.id.tv_agreement:
                context.startActivity(CommontActivity.init(YiJianFragment.class.getName()));
                break;
            case R.id.ll_fragment_page_me_appoint:
                context.startActivity(CommontActivity.init(MyAppointmentFragment.class.getName()));
                break;
            case R.id.ll_fragment_page_me_school:
                // The user id is appended to URLHelper.MY_SCHOOL, e.g. id 1024 gives MY_SCHOOL
                // followed by 1024.
                UIUtil.toH5(getContext(), URLHelper.MY_SCHOOL + userInfo.getUser_id());
                break;
            case R.id.ll_fragment_page_me_news:
                // The news row opens the report list in BaoGaoFragment.
                context.startActivity(CommontActivity.init(BaoGaoFragment.class.getName()));
                break;
            case R.id.tv_help:
                UIUtil.toH5(getContext(), URLHelper.HELP_URL, "帮助中心");
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;

            default:
                break;
        }
    }

}
