/*
 * Shows the user's booked driving appointments in a pull-to-refresh list, requested with pay set
 * to 1. initView sets up the list, reads the user info and calls getNetData, whose JSON reply
 * arrives in initResultDataString; that fills a new adapter on code 1, broadcasts EXIT_APP on
 * 10001, and otherwise shows the error layout with the server message. Pull-to-refresh, the retry
 * button and a successful row cancellation all refetch through getNetData, which rebuilds the
 * shared request map from userInfo. userInfo must therefore be set before any request is sent.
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
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.OrderList;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 已约车Fragment
 */

public class OveredFragment extends BaseFragment implements XListView.IXListViewListener {


    /**
     * These view fields are set by the ViewBinder and are null again after unbind.
     */
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.btn_reflush)
    Button btnReflush;
    @Bind(R.id.rl_error)
    RelativeLayout rlError;
    /**
     * Replaced on every successful response; the adapter built from it reads the same list.
     */
    private List<OrderList.DataBean> listList;
    private MyAdapter mAdapter;
    private UserInfo userInfo;
    /**
     * Created in initView, so onLoadMore depends on initView having run first.
     */
    private Handler mHandler;

    /**
     * The argument bundle is empty; nothing is passed in.
     */
    public static OveredFragment newInstance() {
        Bundle args = new Bundle();
        OveredFragment fragment = new OveredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_overed;
    }

    @Override
    public void initView() {
        // The handler posts to the looper of the thread that runs initView.
        mHandler = new Handler();
        xlv.setPullRefreshEnable(true);
        //上拉获取更多
        xlv.setPullLoadEnable(true);
        xlv.setAutoLoadEnable(true);
        xlv.setXListViewListener(this);
        xlv.setRefreshTime(getTime());
        // Resets both the header and the footer indicators and stamps the refresh time before the
        // first request.
        onLoad();
        rlError.setVisibility(View.GONE);
        //得到ACCESS_TOKEN,USER_ID,TYPE
        userInfo = RoleUitl.getInstance().getUserInfo();
        // getNetData dereferences userInfo, so it has to come after the line above.
        getNetData();
    }

    @Override
    public void initResultDataString(String result) {
        // Branches on the response code: 1 shows the list, 10001 asks the app to exit, and any
        // other code, for example 0, hides the list and shows getMsg in the error layout.
        OrderList orderList = JSON.parseObject(result, OrderList.class);
        if (orderList.getCode() == 1) {
            rlError.setVisibility(View.GONE);
            xlv.setVisibility(View.VISIBLE);
            listList = orderList.getData();
            // A new adapter is built on each success rather than updating the old one.
            mAdapter = new MyAdapter(listList);
            xlv.setAdapter(mAdapter);
        }else if (orderList.getCode() == 10001){
            Intent intent = new Intent();
            intent.setAction("EXIT_APP");
            // For code 10001 only the broadcast is sent; the list and error views keep their
            // current visibility.
            BaseApplication.getContext().sendBroadcast(intent);
        }else {
            xlv.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            tvDes.setText(orderList.getMsg());
        }
        // The base handler runs only after this screen's views have been updated.
        super.initResultDataString(result);
    }

    private void getNetData() {
        // map is shared with the base class, so it is cleared to keep keys from an earlier request
        // out of this one.
        map.clear();
        map.put("user_id", "" + userInfo.getUser_id());
        map.put("token", userInfo.getToken());
        map.put("device_type", "android");
        map.put("version_number", UIUtil.getVersion());
        map.put("pay", "1");
        getResultData(URLHelper.orderList(), map);
    }


    @Override
    public void initData() {
    }

    /**
     * Retries the same request after an error.
     */
    @OnClick(R.id.btn_reflush)
    public void onViewClicked() {
        getNetData();
    }


    class MyAdapter extends ListAdapter<OrderList.DataBean> {

        public MyAdapter(List<OrderList.DataBean> list) {
            super(list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row carries its holder in the tag, so views are bound only once per
            // inflated row.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.order_items, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvOrderNum.setText("订单号:"+list.get(position).getOrder_num());
            // Only time_type 1 is morning; any other value reads as afternoon.
            viewHolder.tvTime.setText(list.get(position).getTime_type()==1?"时间:上午":"时间:下午");
            viewHolder.tvDate.setText("日期:" + list.get(position).getAppointment_time());
            viewHolder.tvExpend.setText(list.get(position).getNeed_price());
            // Subject 2 hides the lap count with INVISIBLE, which keeps its space in the layout;
            // any other subject shows subject three with the lap count.
            if (list.get(position).getAppointment_subject() == 2) {
                viewHolder.tvKemu.setText("科目:" + "c1/科目二");
                viewHolder.tvQuanshu.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvKemu.setText("科目:" + "c1/科目三");
                viewHolder.tvQuanshu.setVisibility(View.VISIBLE);
                viewHolder.tvQuanshu.setText("圈数:" + list.get(position).getAppointment_number());
            }
            // Rows are recycled through the tag, so every view state must be set on each path; a
            // user_type other than 1, 10 or 5 shows no label and hides rlPay.
            switch (list.get(position).getUser_type()) {
                case 1:
                    viewHolder.tvWatingPay.setText("待练习");
                    viewHolder.rlPay.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    viewHolder.tvWatingPay.setText("练习中");
                    viewHolder.rlPay.setVisibility(View.GONE);
                    break;
                case 5:
                    viewHolder.tvWatingPay.setText("已完成");
                    viewHolder.rlPay.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.tvWatingPay.setText("");
                    viewHolder.rlPay.setVisibility(View.GONE);
                    break;
            }
            // The pay button is always hidden and cancel always shown, whatever the state chosen
            // above.
            viewHolder.btnPayNow.setVisibility(View.GONE);
            viewHolder.btnCancle.setVisibility(View.VISIBLE);
            // A new listener is set on every call, so a recycled button cancels the appointment at
            // the row's current position.
            viewHolder.btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击发送网络取消订单
                    ApiUtil.getData(getContext(), APIClient.getInstance().canclePay("" + userInfo.getUser_id(), userInfo.getToken(), "android", UIUtil.getVersion(), "" + list.get(position).getAppointment_id()), new ResultSubscriber<Result<ErrorBean>>() {

                        @Override
                        protected void initOkData(Result<ErrorBean> errorBeanResult) {
                            UIUtil.toast(errorBeanResult.msg);
                            getNetData();
                        }
                    });
                }
            });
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
            @Bind(R.id.btn_cancle)
            Button btnCancle;
            @Bind(R.id.rl_pay)
            RelativeLayout rlPay;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The request is asynchronous, so onLoad stops the header right away instead of waiting for
     * the reply.
     */
    @Override
    public void onRefresh() {
        //下拉刷新
        getNetData();
        onLoad();
    }

    /**
     * Nothing more is fetched; the footer is stopped after 1000 ms so that auto-load does not spin
     * forever.
     */
    @Override
    public void onLoadMore() {
// 上拉加载更多
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    private String getTime() {
        // Month-day and 24-hour time, shown as the list's last refresh time.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date());
    }

    private void onLoad() {
        // Stops both indicators, because either the pull-down or the pull-up may be active when
        // this runs.
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getTime());
    }

}
