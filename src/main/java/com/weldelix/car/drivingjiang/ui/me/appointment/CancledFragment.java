/*
 * Shows the user's orders requested with pay filter "2" in a pull-to-refresh list, each labelled
 * as cancelled. initView configures the list, stops its indicators, reads the logged-in user and
 * issues the first request; pull-to-refresh and the retry button repeat that request. The response
 * lands in initResultDataString, which rebuilds the adapter, broadcasts an app-exit signal for
 * code 10001, or swaps the list for an error panel showing the server message. MyAdapter renders
 * each order through a ButterKnife-bound view holder, and onLoad stops both indicators and stamps
 * the refresh time.
 */
package com.weldelix.car.drivingjiang.ui.me.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.adapter.ListAdapter;
import com.weldelix.car.drivingjiang.base.BaseApplication;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.OrderList;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CancledFragment extends BaseFragment implements XListView.IXListViewListener {
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.btn_reflush)
    Button btnReflush;
    @Bind(R.id.rl_error)
    RelativeLayout rlError;
    private Handler mHandler;

    private MyAdapter mAdapter;
    /**
     * Replaced wholesale by each successful response; no page is appended to it.
     */
    private List<OrderList.DataBean> listList;
    private UserInfo userInfo;

    public static CancledFragment newInstance() {
        Bundle args = new Bundle();
        CancledFragment fragment = new CancledFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_overed;
    }

    @Override
    public void initView() {
        mHandler = new Handler();
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        // 是否自动加载
        xlv.setAutoLoadEnable(true);
        xlv.setXListViewListener(this);
        xlv.setRefreshTime(getTime());
        rlError.setVisibility(View.GONE);
        // Resets both indicators and the refresh label before the first request goes out.
        onLoad();
        userInfo = RoleUitl.getInstance().getUserInfo();
        getNetData();
    }

    private void getNetData() {
        // map is not declared here; clearing it first drops keys left from any earlier request.
        map.clear();
        map.put("user_id", userInfo.getUser_id() + "");
        map.put("token", userInfo.getToken());
        map.put("device_type", "android");
        map.put("version_number", UIUtil.getVersion());
        map.put("pay", "2");
        getResultData(URLHelper.orderList(), map);
    }

    @Override
    public void initResultDataString(String resultData) {
        OrderList orderList = JSON.parseObject(resultData, OrderList.class);
        // Example: code 10001 sends the EXIT_APP broadcast and leaves the list and error panel as
        // they were.
        if (orderList.getCode() == 1) {
            rlError.setVisibility(View.GONE);
            xlv.setVisibility(View.VISIBLE);
            listList = orderList.getData();
            mAdapter = new MyAdapter(listList);
            xlv.setAdapter(mAdapter);
        }else if(orderList.getCode()== 10001){
            Intent intent = new Intent();
            intent.setAction("EXIT_APP");
            BaseApplication.getContext().sendBroadcast(intent);
        }
        else {
            xlv.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            tvDes.setText(orderList.getMsg());
        }
        super.initResultDataString(resultData);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_reflush)
    public void onViewClicked() {
        getNetData();
    }

    @Override
    public void onRefresh() {
        getNetData();
        // The indicator is stopped right after the request is sent, not when the response arrives.
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Load-more fetches nothing; it only stops the indicators one second later, so the spinner
        // is visible briefly.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);

    }

    /**
     * 获取当前时间
     */
    private String getTime() {
        // Month-day plus 24-hour time, used as the list's last-refresh label.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    class MyAdapter extends ListAdapter<OrderList.DataBean> {

        public MyAdapter(List<OrderList.DataBean> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its holder stored as the tag only when
            // there is no view to reuse.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.order_items, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvOrderNum.setText("订单号:" + list.get(position).getOrder_num());
            int type = list.get(position).getTime_type();
            // A time_type of 1 shows the morning label; any other value, such as 2 or 0, shows
            // afternoon.
            holder.tvTime.setText(type == 1 ? "时间:上午" : "时间:下午");
            holder.tvDate.setText("日期:" + list.get(position).getAppointment_time());
            holder.tvExpend.setText(list.get(position).getNeed_price());
            // Subject 2 hides the lap count with INVISIBLE, which keeps its space; every other
            // subject shows subject three with the lap count. Both branches set visibility because
            // a recycled row may carry the other state.
            if (list.get(position).getAppointment_subject() == 2) {
                holder.tvKemu.setText("科目:c1/科目二");
                holder.tvQuanshu.setVisibility(View.INVISIBLE);
            } else {
                holder.tvKemu.setText("科目:c1/科目三");
                holder.tvQuanshu.setVisibility(View.VISIBLE);
                holder.tvQuanshu.setText("圈数:" + list.get(position).getAppointment_number());
            }
            // Cancelled orders never show the pay area, and the status text is fixed and disabled.
            holder.rlPay.setVisibility(View.GONE);
            holder.tvWatingPay.setText("已取消");
            holder.tvWatingPay.setEnabled(false);


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_order_num)
            TextView tvOrderNum;
            @Bind(R.id.tv_wating_pay)
            TextView tvWatingPay;
            @Bind(R.id.tv_kemu)
            TextView tvKemu;
            @Bind(R.id.tv_quanshu)
            TextView tvQuanshu;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_date)
            TextView tvDate;
            @Bind(R.id.tv_expend)
            TextView tvExpend;
            @Bind(R.id.btn_pay_now)
            Button btnPayNow;
            @Bind(R.id.rl_pay)
            RelativeLayout rlPay;

            ViewHolder(View view) {
                // Fills the fields through the generated ViewHolder binder, which throws if the
                // row layout lacks any of the ids.
                ButterKnife.bind(this, view);
            }

        }
    }

    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getTime());
    }
}
