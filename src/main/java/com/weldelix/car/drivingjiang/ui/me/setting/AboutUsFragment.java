/*
 * Shows an about page: a fragment built with a title argument, bound to its layout's logo, name,
 * version and contact views. It fills in the installed app's version name and sets the screen
 * title. BaseFragment asks it for the layout id and calls its initView and initData hooks.
 */
package com.weldelix.car.drivingjiang.ui.me.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.vondear.rxtools.RxAppTool;

public class AboutUsFragment extends BaseFragment {


    private String title;
    private String fragmentName;

    /**
     * The title and name travel in the arguments bundle under param1 and param2, so they survive
     * re-creation, and onCreate reads them back.
     */
    public static AboutUsFragment newInstance(String title, String fragmentName) {
        Bundle args = new Bundle();

        args.putString("param1", title);
        args.putString("param2", fragmentName);
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
     }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so a fragment created without newInstance has
        // no arguments and fails here.
        title = this.getArguments().getString("param1");
        fragmentName = this.getArguments().getString("param2");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void initView() {
        // Only tvVersion is filled in code, and the other bound views keep whatever their layout
        // sets.
        String versionName = RxAppTool.getAppVersionName(context);
        tvVersion.setText(versionName);
    }

    @Override
    public void initData() {
        setTitle(title);
    }

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_http)
    TextView tvHttp;
    @Bind(R.id.tv_vx)
    TextView tvVx;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

}
