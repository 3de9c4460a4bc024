package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.Result;

/**
 * 我的预约：待支付 / 已预约 / 已取消 three tabs. Opened by class name through CommontActivity,
 * so it keeps the default constructor.
 */
public class MyAppointmentFragment extends BaseFragment {

    private String[] titles = {"待支付", "已预约", "已取消"};

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_my_appointment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitle("我的预约");
    }

    /**
     * The views are looked up here, where the inflated root is at hand.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        ViewPager vp = (ViewPager) view.findViewById(R.id.vp);
        // Pages live inside this fragment, so they use the child fragment manager.
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return PensionFragment.newInstance();
                    case 1:
                        return OveredFragment.newInstance();
                    default:
                        return CancledFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void initResultData(Result result) {

    }
}
