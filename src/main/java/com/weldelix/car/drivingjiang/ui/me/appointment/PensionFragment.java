/*
 * Lists the signed-in user's appointment orders, requested with pay set to "0", in a
 * pull-to-refresh list. Each row has a pay button that opens PayActivity for its appointment.
 * initView sets up the list and loads the user, then getNetData sends the request through
 * getResultData, and initResultDataString handles the reply. Code 1 fills the list, code 10001
 * broadcasts an app exit, and any other code shows the server message in an error panel.
 * Pull-to-refresh, the retry button, and onResume (when the shared Constant.NEED_REFRESH_YUYUE
 * flag is set) all rerun getNetData. Load-more fetches nothing.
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
import com.weldelix.car.drivingjiang.ui.yuyue.PayActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PensionFragment extends BaseFragment implements XListView.IXListViewListener {

    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.btn_reflush)
    Button btnReflush;
    @Bind(R.id.rl_error)
    RelativeLayout rlError;
    /**
     * Created in initView, so onLoadMore relies on initView having run first.
     */
    private Handler mHandler;

    /**
     * The arguments bundle is empty, and nothing in this class reads arguments.
     */
    public static PensionFragment newInstance() {
        Bundle args = new Bundle();

        PensionFragment fragment = new PensionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getViewResourceId() {
        // This layout must contain xlv, tv_des, btn_reflush and rl_error, because the binder
        // requires all four.
        return R.layout.fragment_overed;
    }


    /**
     * Replaced as a whole on every successful reply, along with a new adapter, so each reload
     * rebuilds all rows.
     */
    private List<OrderList.DataBean> listList;
    private MyAdapter mAdapter;
    /**
     * Read once in initView. getNetData dereferences it, so no request can be sent before
     * initView.
     */
    private UserInfo userInfo;

    @Override
    public void initView() {
        mHandler = new Handler();
        xlv.setPullRefreshEnable(true);
        xlv.setPullLoadEnable(true);
        xlv.setAutoLoadEnable(true);
        xlv.setXListViewListener(this);
        xlv.setRefreshTime(getTime());
        // Stops any running indicators and stamps the header time before the first fetch.
        onLoad();

        rlError.setVisibility(View.GONE);
        userInfo = RoleUitl.getInstance().getUserInfo();

        getNetData();
    }

    public void getNetData() {
        // The map is cleared first so that keys from an earlier request cannot leak into this one.
        map.clear();
        map.put("user_id", "" + userInfo.getUser_id());
        map.put("token", userInfo.getToken());
        map.put("device_type", "android");
        map.put("version_number", UIUtil.getVersion());
        map.put("pay", "0");
        getResultData(URLHelper.orderList(), map);
    }

    @Override
    public void initResultDataString(String resultData) {
        OrderList orderList = JSON.parseObject(resultData, OrderList.class);

        // Code 1 hides the error panel, shows the list, and sets a fresh MyAdapter over the
        // returned data.
        if (orderList.getCode() == 1) {
            rlError.setVisibility(View.GONE);
            xlv.setVisibility(View.VISIBLE);
            listList = orderList.getData();
            mAdapter = new MyAdapter(listList);
            xlv.setAdapter(mAdapter);
        } else if (orderList.getCode() == 10001) {
            // Code 10001 sends an EXIT_APP broadcast through the application context. The list and
            // error panel are left as they were.
            Intent intent = new Intent();
            intent.setAction("EXIT_APP");
            BaseApplication.getContext().sendBroadcast(intent);
        } else {
            // Any other code hides the list and shows the server's msg in the error panel, where
            // btnReflush can retry.
            xlv.setVisibility(View.GONE);
            rlError.setVisibility(View.VISIBLE);
            tvDes.setText(orderList.getMsg());
        }
        // The base handler runs after this class's own handling, whatever the code was.
        super.initResultDataString(resultData);
    }

    @Override
    public void onResume() {
        // The flag is static and shared. Reading it and then clearing it means each setting of the
        // flag causes just one refetch, made by whichever resume sees it first.
        if (Constant.NEED_REFRESH_YUYUE) {
            getNetData();
            Constant.NEED_REFRESH_YUYUE = false;
        }
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        getNetData();
        // onLoad runs as soon as getNetData returns, without waiting for initResultDataString, so
        // the refresh indicator stops independently of the reply.
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Nothing is fetched here. After 1000 ms the callback only stops the indicators and
        // updates the time, so the list never grows beyond the first reply.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }


    class MyAdapter extends ListAdapter<OrderList.DataBean> {

        public MyAdapter(List<OrderList.DataBean> list) {
            super(list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and given a holder only when there is no view to recycle.
            // Otherwise the holder is taken from the tag, so every field below is rewritten for
            // each position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.order_items, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvOrderNum.setText("订单号:" + list.get(position).getOrder_num());//         订单号
            // A time_type of 1 shows morning. Any other value shows afternoon.
            holder.tvTime.setText(list.get(position).getTime_type() == 1 ? "时间:上午" : "时间:下午");//       时间
            holder.tvDate.setText("日期:" + list.get(position).getAppointment_time());//          日期
            holder.tvExpend.setText(list.get(position).getNeed_price());//      费用
            // Subject 2 hides the lap count with INVISIBLE, so it keeps its space. Any other value
            // is shown as subject three with the count visible. Both branches set visibility so
            // that a recycled row does not carry over the old state.
            if (list.get(position).getAppointment_subject() == 2) {
                //科目2
                holder.tvKemu.setText("科目:c1/科目二");
                holder.tvQuanshu.setVisibility(View.INVISIBLE);
            } else {
                holder.tvKemu.setText("科目:c1/科目三");
                holder.tvQuanshu.setVisibility(View.VISIBLE);
                holder.tvQuanshu.setText("圈数:" + list.get(position).getAppointment_number());
            }


            // A new listener is attached on every getView call. It reads the list at the captured
            // position when clicked and passes that row's appointment_id as a string extra.
            holder.btnPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("appointment_id", "" + list.get(position).getAppointment_id());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_order_num)
            TextView tvOrderNum;//       订单号
            @Bind(R.id.tv_wating_pay)
            TextView tvWatingPay;//     等待支付
            @Bind(R.id.tv_kemu)
            TextView tvKemu;//        科目
            @Bind(R.id.tv_quanshu)
            TextView tvQuanshu;//      圈数
            @Bind(R.id.tv_time)
            TextView tvTime;//       时间
            @Bind(R.id.tv_date)
            TextView tvDate;//          日期
            @Bind(R.id.tv_expend)
            TextView tvExpend;//      费用
            @Bind(R.id.btn_pay_now)
            Button btnPayNow;//      立即支付
            @Bind(R.id.rl_pay)
            RelativeLayout rlPay;//     待支付item

            ViewHolder(View view) {
                // Fills the fields through the ViewHolder binder, which fails if any id is
                // missing.
                ButterKnife.bind(this, view);
            }
        }
    }

    @OnClick(R.id.btn_reflush)
    public void onViewClicked() {
        // Reruns the same request. On code 1, the result handler swaps the error panel back for
        // the list.
        getNetData();
    }

    /**
     * 当前系统时间
     */
    private String getTime() {
        // Two-digit month and day, followed by 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    /**
     * Called once in initView, after each refresh, and by the delayed load-more callback. It stops
     * both indicators and refreshes the header time.
     */
    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getTime());
    }
}
