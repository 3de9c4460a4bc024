package com.weldelix.car.drivingjiang.ui.me;

import android.os.Bundle;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;

/**
 * 我的个人 消息列表
 */
public class MessageFragment extends BaseFragment {

    /**
     * Key under which newInstance stores its int argument; this class never reads it.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MessageFragment.
     */
    public static MessageFragment newInstance(int param1) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        // Only sets the title; the list content comes from the fragment_message layout.
        setTitle("我的消息");
    }

    @Override
    public void initData() {

    }
}
