package com.weldelix.car.drivingjiang.ui.me;

import android.os.Bundle;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;

/**
 * 我的个人 帮助
 */
public class HelpFragment extends BaseFragment {

    /**
     * Key under which newInstance stores its int argument; this class never reads it.
     */
    private static final String ARG_PARAM1 = "param1";


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment HelpFragment.
     */
    public static HelpFragment newInstance(int param1) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_help;
    }

    @Override
    public void initView() {
        // Only sets the title; all content comes from the fragment_help layout.
        setTitle("帮助");
    }

    @Override
    public void initData() {

    }
}
