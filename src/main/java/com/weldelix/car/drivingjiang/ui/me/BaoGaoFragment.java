/*
 * Shows the signed-in user's practice reports in a pull-to-refresh list. initView reads the user,
 * makes this fragment the XListView's listener and fetches the list, and each pull down fetches it
 * again. Every reply, good or failed, ends the loading indicators through onLoad. A good reply
 * puts a new MyAdapter over the returned list, which draws each entry as a row with subject, date,
 * start time and a pass or fail icon.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.adapter.ListAdapter;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.BaoGaoList;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.utils.BitmapUtil;
import com.weldelix.car.drivingjiang.utils.LogUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的个人 报告
 */
public class BaoGaoFragment extends BaseFragment implements XListView.IXListViewListener {

    private static final String ARG_PARAM1 = "param1";


    /**
     * Filled from R.id.xlv by BaoGaoFragment$$ViewBinder; initView uses it at once, so it must be
     * bound first.
     */
    @Bind(R.id.xlv)
    XListView    xlv;
    private List<String> items;
    private MyAdapter mAdapter;
    /**
     * Made in initView on the calling thread's looper; onLoadMore posts its delayed stop through
     * it.
     */
    private Handler mHandler;
    private UserInfo userInfo;
    /**
     * Latest server list, replaced rather than extended on each successful fetch.
     */
    private List<BaoGaoList> baoGaoLists;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment BaoGaoFragment.
     */
    public static BaoGaoFragment newInstance(int param1) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        BaoGaoFragment fragment = new BaoGaoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_baogao;
    }

    @Override
    public void initView() {
        setTitle("我的报告");
        userInfo = RoleUitl.getInstance().getUserInfo();

        mHandler = new Handler();


        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        xlv.setAutoLoadEnable(true);
        xlv.setXListViewListener(this);
        xlv.setRefreshTime(getTime());
        onLoad();
        getNetData();
    }

    private void getNetData() {
        LogUtil.e("userid = " + userInfo.getUser_id() + "  typeandroid");
        // The user id is sent as text, e.g. 1024 as "1024", together with the token, the fixed
        // platform "android" and the app version.
        ApiUtil.getData(getContext(), APIClient.getInstance().result("" + userInfo.getUser_id(), userInfo.getToken(), "android", UIUtil.getVersion()), new ResultSubscriber<Result<List<BaoGaoList>>>() {
            @Override
            protected void initOkData(Result<List<BaoGaoList>> data) {
                // A new adapter on each success means a refresh rebuilds the whole list.
                baoGaoLists = data.data;
                mAdapter = new MyAdapter(baoGaoLists);
                xlv.setAdapter(mAdapter);
            }

            @Override
            public void onNext(Result<List<BaoGaoList>> result) {
                super.onNext(result);
                // Runs after the superclass has handled the reply, ending the spinner whatever the
                // outcome.
                onLoad();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure also ends the spinner, so the header does not keep turning.
                onLoad();
            }
        });
    }

    @Override
    public void initData() {


    }


    @Override
    public void onRefresh() {
        getNetData();
    }

    @Override
    public void onLoadMore() {
        // Fetches nothing more; after 1000 ms it only hides the footer indicator and updates the
        // time.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    private String getTime() {
        // E.g. 5 March at 14:07 gives "03-05 14:07", which is shown as the last refresh time.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getTime());
    }

    class MyAdapter extends ListAdapter<BaoGaoList> {


        public MyAdapter(List<BaoGaoList> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and tagged with its holder only when no old view is offered;
            // otherwise the tagged holder is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.baogao_items, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Subject 2 gives the subject-two text; any other value, not only 3, gives the
            // subject-three text.
            if (list.get(position).getSubject() == 2) {
                holder.tvKemu.setText("科目二练车");
            } else {
                holder.tvKemu.setText("科目三练车");
            }
            holder.tvDate.setText("练车日期:" + list.get(position).getDate());
            holder.tvTime.setText("开始时间:" + list.get(position).getTime());
            // Status 1 shows the pass image; every other status shows the unpass one.
            if (list.get(position).getStatus() == 1) {
                BitmapUtil.bind(getContext(), R.mipmap.pass, holder.ivImg);
            } else {
                BitmapUtil.bind(getContext(), R.mipmap.unpass, holder.ivImg);
            }
            return convertView;
        }

        class ViewHolder {

            @Bind(R.id.tv_kemu)
            TextView  tvKemu;
            @Bind(R.id.tv_date)
            TextView  tvDate;
            @Bind(R.id.tv_time)
            TextView  tvTime;

            @Bind(R.id.iv_img)
            ImageView ivImg;

            /**
             * Fills the four fields through the holder's ViewBinder, so the row layout must
             * contain all four ids.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this,view);
            }
        }
    }
}
