/*
 * Shows two tabbed pages, subject two and subject three, in a ViewPager, both built from the
 * IndexInfo.DataBean handed to newInstance. initView reads the bean from the arguments and creates
 * an empty page list. initData then fills that list, sets a pager adapter backed by the child
 * fragment manager and links the TabLayout to the pager, so initView must run before initData.
 * Tapping the message icon starts a CommontActivity that hosts NoticeFragment.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.IndexInfo;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.view.IconFontTextView;

import java.util.ArrayList;

public class HomeYuYueFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "dataBean";

    private ArrayList<BaseFragment> fragmentList;
    private UserInfo userInfo;

    public HomeYuYueFragment() {
        // Required empty public constructor
    }

    private IndexInfo.DataBean dataBean;

    public static HomeYuYueFragment newInstance(IndexInfo.DataBean dataBean) {
        Bundle args = new Bundle();
        HomeYuYueFragment fragment = new HomeYuYueFragment();
        // The bean travels in the arguments bundle under "dataBean", which initView reads back.
        args.putSerializable(ARG_PARAM1, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_home_yuyue;
    }

    @Override
    public void initView() {
        // setData dereferences dataBean, so the fragment must be created through newInstance with
        // a non-null bean.
        if (getArguments() != null) {
            dataBean = (IndexInfo.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
        fragmentList = new ArrayList<>();
    }

    @Override
    public void initData() {
        setData();
    }

    private void setData() {
        fragmentList.add(KeMu2Fragment.newInstance(dataBean));
        // Appending "" turns the school id into a string, for example 12 becomes "12".
        fragmentList.add(KeMu3Fragment.newInstance(dataBean.getSchool_id()+""));
        // The pages are nested inside this fragment, so they are managed by the child fragment
        // manager.
        vp.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

        // Called after setAdapter so the tabs are created from the adapter's page titles.
        tab_layout.setupWithViewPager(vp);

    }

    @Bind(R.id.tab_layout)
    TabLayout tab_layout;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.iv_msg)
    IconFontTextView ivMsg;

    @OnClick(R.id.iv_msg)
    public void onViewClicked() {

        // CommontActivity.init builds the intent from NoticeFragment's class name.
        context.startActivity(CommontActivity.init(NoticeFragment.class.getName()));

    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<BaseFragment> list;
        /**
         * Titles are picked by page position and match the list order in setData, KeMu2 first and
         * KeMu3 second; a third page would go past the end of this array.
         */
        private String[] titles = {"科目二", "科目三"};

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
