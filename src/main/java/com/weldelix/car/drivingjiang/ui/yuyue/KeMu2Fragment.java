/*
 * Shows a week of subject-2 booking slots for one school, with a morning and an afternoon button
 * per date. The first list comes from the IndexInfo.DataBean argument. Afterwards reflash()
 * fetches index data and rebuilds the adapter; pull-to-refresh, the error panel's button and
 * onResume (when Constant.NEED_REFRESH_MAINACTIVITY is set) trigger it. A location client keeps
 * localCity up to date for the school chooser. Booking clicks lead to real-name verification, an
 * H5 page or MyDialogFragment2, and Commit sends the booking and opens PayActivity. initData
 * relies on dataBean and mLocationClient, which initView sets.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.adapter.ListAdapter;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.IndexInfo;
import com.weldelix.car.drivingjiang.bean.OrderId;
import com.weldelix.car.drivingjiang.bean.OrderInfo;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.SBBean;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.ui.ChooseSchoolActivity;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.ui.me.myInfo.RealNameFragment;
import com.weldelix.car.drivingjiang.ui.yuyue.location.MyLocationBean;
import com.weldelix.car.drivingjiang.ui.yuyue.location.MyLocationListener;
import com.weldelix.car.drivingjiang.utils.CallBack;
import com.weldelix.car.drivingjiang.utils.CallBackUtil;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Subject 2 booking list. Use the {@link KeMu2Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KeMu2Fragment extends BaseFragment implements XListView.IXListViewListener, CallBack {

    @Bind(R.id.lv_des)
    XListView xlv;
    @Bind(R.id.tv_school_name)
    TextView tvSchoolName;
    @Bind(R.id.rl_school)
    RelativeLayout rlSchool;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.btn_reflush)
    Button btnReflush;
    @Bind(R.id.rl_error)
    RelativeLayout rlError;
    /**
     * Stays null until the first location callback, so a school chooser opened earlier receives a
     * null LOCAL_CITY extra.
     */
    private String localCity = null;
    private static final String ARG_PARAM1 = "dataBean";
    /**
     * Replaced on every successful refresh; the click handlers and Commit read it when they run,
     * so they use the latest type, price and school.
     */
    private IndexInfo.DataBean dataBean;
    private UserInfo userInfo;
    /**
     * Created in initView, started in initData and stopped in onDestroyView.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param dataBean the index data to show.
     * @return A new instance of fragment KeMu2Fragment.
     */
    public static KeMu2Fragment newInstance(IndexInfo.DataBean dataBean) {
        // The bean goes into the arguments Bundle rather than a field, so it can be read back from
        // getArguments when the fragment is recreated.
        KeMu2Fragment fragment = new KeMu2Fragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    public KeMu2Fragment() {
        // Required empty public constructor
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_kemu2;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            dataBean = (IndexInfo.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
        // A snapshot of the user at view creation; reflash and the H5 URL use this copy, while the
        // real-name check re-reads RoleUitl at click time.
        userInfo = RoleUitl.getInstance().getUserInfo();
        rlError.setVisibility(View.GONE);
        // Registers this fragment as the CallBack, so a caller that CallBackUtil hands it to
        // reaches Commit below.
        CallBackUtil.setCallBack(this);
        tvSchoolName.setText(dataBean.getSchool_name());
        //声明LocationClient类
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener( myListener );    //注册监听函数
    }

    private Handler mHandler;

    @Override
    public void initData() {
        // Created on the thread that runs initData and used only by onLoadMore for its delayed
        // stop.
        mHandler = new Handler();
        xlv.setPullRefreshEnable(true);
        // Load-more and auto-load are off, so pulling down to refresh is the only gesture that
        // reaches the listener.
        xlv.setPullLoadEnable(false);
        xlv.setAutoLoadEnable(false);
        xlv.setXListViewListener(this);
        xlv.setRefreshTime(getTime());
        // The first list comes from the argument bean, so showing the fragment makes no network
        // request.
        xlv.setAdapter(new MyAdapter(dataBean.getDate_week()));
        // Stops any running header or footer animation and stamps the refresh time.
        onLoad();
        /**
         * 定位初始化
         */
        LocationClientOption option = new LocationClientOption();
        // Address details are requested so the location result can carry the city that the
        // listener reads.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        // Each successful fix overwrites localCity, so the chooser gets the most recent city.
        myListener.setOnMyLocationListener(new MyLocationListener.OnLocationListen() {
            @Override
            public void onLocationSuccess(MyLocationBean myLocationBean) {
                localCity = myLocationBean.getCity();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The client started in initData locates for this view only.
        mLocationClient.stop();
        super.onDestroyView();
    }

    @OnClick({R.id.btn_reflush, R.id.rl_school})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the id decides between refetching and opening
        // the school chooser.
        switch (view.getId()) {
            case R.id.btn_reflush:
                reflash();
                break;
            case R.id.rl_school:
                Intent intent = new Intent(context, ChooseSchoolActivity.class);
                intent.putExtra("LOCAL_CITY", localCity);
                // Request code 1 identifies the result from ChooseSchoolActivity.
                startActivityForResult(intent, 1);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // reflash only hands the request to ApiUtil, so onLoad stops the header right away,
        // whether or not the response has arrived.
        reflash();
        onLoad();
    }

    private void reflash() {
        // "-1" is the default when no school has been cached; the user's own school_id is then
        // used instead. For example, with no cache and a school_id of 15, the request sends "15".
        String school_id = (String) SPUtils.get("CACHE_CHOOSE_SCHOOL_ID", "-1");
        if (school_id.equals("-1")) {
            school_id = "" + userInfo.getSchool_id();
        }
        ApiUtil.getData(getContext(), APIClient.getInstance().index(
                userInfo.getUser_id() + "",
                userInfo.getToken(),
                "android",
                UIUtil.getVersion(),
                school_id,
                "2"), new ResultSubscriber<Result<IndexInfo.DataBean>>() {
            @Override
            protected void initOkData(Result<IndexInfo.DataBean> data) {
                rlError.setVisibility(View.GONE);
                dataBean = data.data;
                tvSchoolName.setText(data.data.getSchool_name());
                xlv.setAdapter(new MyAdapter(data.data.getDate_week()));
            }

            @Override
            public void onNext(Result<IndexInfo.DataBean> result) {
                // Code 0 is shown in the error panel with the server message and is not passed to
                // super; every other code goes to ResultSubscriber's own handling.
                if (result.code == 0) {
                    rlError.setVisibility(View.VISIBLE);
                    tvDes.setText(result.msg);
                } else {
                    super.onNext(result);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Stops the footer one second later via mHandler; no data is loaded.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    private String getTime() {
        // Gives month-day hour:minute for the list's "last refreshed" label.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        return df.format(new Date());
    }

    /**
     * Called after refreshes and load-more so the list's indicators never keep spinning.
     */
    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getTime());
    }

    /**
     * Each row is one DateWeekBean; btnYuyue1 is its morning slot and btnYuyue2 its afternoon
     * slot.
     */
    class MyAdapter extends ListAdapter<IndexInfo.DataBean.DateWeekBean> {

        public MyAdapter(List<IndexInfo.DataBean.DateWeekBean> list) {
            super(list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled, so a new holder is made only for a fresh inflate; otherwise it
            // comes back from the view tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_kemu2, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The footer appears only on the last row; the else branch hides it again on a
            // recycled row.
            if (position == list.size() - 1) {
                holder.llFoot.setVisibility(View.VISIBLE);
            } else {
                holder.llFoot.setVisibility(View.GONE);
            }
            // When allday is 0, status chooses the look: 0 shows both slots free, 1 marks the
            // morning booked and 2 the afternoon. When allday is 1, both slots are marked booked.
            switch (list.get(position).getAllday()) {
                case 0:
                    if (list.get(position).getStatus() == 0) {
                        holder.btnYuyue1.setText("可预约");
                        holder.btnYuyue1.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_yu_yue));
                        holder.btnYuyue2.setText("可预约");
                        holder.btnYuyue2.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_yu_yue));
                    } else if (list.get(position).getStatus() == 1) {
                        holder.btnYuyue1.setText("已预约");
                        holder.btnYuyue1.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_red_btn));
                        holder.btnYuyue2.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_yu_yue));
                        holder.btnYuyue2.setText("可预约");
                    } else if (list.get(position).getStatus() == 2) {
                        holder.btnYuyue1.setText("可预约");
                        holder.btnYuyue2.setText("已预约");
                        holder.btnYuyue2.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_red_btn));
                        holder.btnYuyue1.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_yu_yue));
                    }

                    break;
                case 1:
                    holder.btnYuyue1.setText("已预约");
                    holder.btnYuyue1.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_red_btn));
                    holder.btnYuyue2.setText("已预约");
                    holder.btnYuyue2.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_red_btn));
                    break;
            }
            holder.tvWeek.setText(list.get(position).getWeek());
            holder.tvDate.setText(list.get(position).getDate());
            // With count_am 3 the morning label reads 剩余(3).
            holder.tvShengyu1.setText("剩余(" + list.get(position).getCount_am() + ")");
            holder.tvShengyu2.setText("剩余(" + list.get(position).getCount_pm() + ")");
            // This runs after the status switch, so a zero count overrides the status text.
            // Colour and enabled are set again on every bind because views are recycled.
            if (list.get(position).getCount_am() == 0) {
                holder.btnYuyue1.setText("已满员");
                holder.btnYuyue1.setTextColor(getResources().getColor(R.color.black));
                holder.btnYuyue1.setEnabled(false);
            } else {
                holder.btnYuyue1.setTextColor(getResources().getColor(R.color.text_dark));
                holder.btnYuyue1.setEnabled(true);
            }
            if (list.get(position).getCount_pm() == 0) {
                holder.btnYuyue2.setText("已满员");
                holder.btnYuyue2.setTextColor(getResources().getColor(R.color.black));
                holder.btnYuyue2.setEnabled(false);
            } else {
                holder.btnYuyue2.setTextColor(getResources().getColor(R.color.text_dark));
                holder.btnYuyue2.setEnabled(true);
            }
            // New listeners are attached on every bind and capture this position, so a recycled
            // button acts on the row it now shows.
            holder.btnYuyue1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Real-name verification comes first: without a real name the user is sent to
                    // RealNameFragment whatever the slot's state.
                    if (UIUtil.isEmpty(RoleUitl.getInstance().getUserInfo().getRealname())) {
                        RealNameFragment fragmentShiMing = RealNameFragment.newInstance("实名认证", RealNameFragment.class.getName(), "main");
                        startActivity(CommontActivity.init(fragmentShiMing));
                    } else if (list.get(position).getCount_am() == 0) {
                        UIUtil.toast("预约已满员");
                    } else if (dataBean.getOpen_car() == 1) {
                        UIUtil.toH5(getContext(), URLHelper.YUYUE + userInfo.getUser_id() + "&school_id=" + dataBean.getSchool_id() + "&subject=2&date=" + list.get(position).getDate(), "预约");
                    } else {
                        MyDialogFragment2 dialog = new MyDialogFragment2();
                        Bundle bundle = new Bundle();
                        // The "YUYUE_KEMU2_AM" tag marks a morning booking; both the morning and
                        // afternoon date counts are passed either way.
                        bundle.putSerializable("orderInfo", new OrderInfo("YUYUE_KEMU2_AM", dataBean.getType(), list.get(position).getDate(),
                                dataBean.getPrice(), dataBean.getSchool_id() + "", list.get(position).getDate_count_am(),
                                list.get(position).getDate_count_pm()));
                        dialog.setArguments(bundle);
                        dialog.show(getFragmentManager(), "MyDialogFragment");
                    }
                }
            });
            // Mirrors the morning handler, differing only in the count_pm check and the
            // "YUYUE_KEMU2_PM" tag.
            holder.btnYuyue2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtil.isEmpty(RoleUitl.getInstance().getUserInfo().getRealname())) {
                        RealNameFragment fragmentShiMing = RealNameFragment.newInstance("实名认证", RealNameFragment.class.getName(), "main");
                        startActivity(CommontActivity.init(fragmentShiMing));
                    } else if (list.get(position).getCount_pm() == 0) {
                        UIUtil.toast("预约已满员");
                    } else if (dataBean.getOpen_car() == 1) {
                        UIUtil.toH5(getContext(), URLHelper.YUYUE + userInfo.getUser_id() + "&school_id=" + dataBean.getSchool_id() + "&subject=2&date=" + list.get(position).getDate(), "预约");
                    } else {
                        MyDialogFragment2 dialog = new MyDialogFragment2();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", new OrderInfo("YUYUE_KEMU2_PM", dataBean.getType(), list.get(position).getDate(),
                                dataBean.getPrice(), dataBean.getSchool_id() + "", list.get(position).getDate_count_am(),
                                list.get(position).getDate_count_pm()));
                        dialog.setArguments(bundle);
                        dialog.show(getFragmentManager(), "MyDialogFragment");
                    }
                }
            });

            return convertView;
        }


        /**
         * The constructor fills these fields through ButterKnife.bind, so a holder is usable as
         * soon as it is built.
         */
        class ViewHolder {
            @Bind(R.id.tv_week)
            TextView tvWeek;
            @Bind(R.id.tv_date)
            TextView tvDate;
            @Bind(R.id.tv_shengyu1)
            TextView tvShengyu1;
            @Bind(R.id.tv_shengyu2)
            TextView tvShengyu2;
            @Bind(R.id.btn_yuyue1)
            Button btnYuyue1;
            @Bind(R.id.btn_yuyue2)
            Button btnYuyue2;
            @Bind(R.id.ll_foot)
            LinearLayout llFoot;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void Commit(SBBean sbBean) {
        Object[] appointment_hour = null;
        // Hours are sent only when the current bean's type is 2; for any other type
        // appointment_hour stays null.
        if(dataBean.getType()==2){
            appointment_hour = sbBean.getAppointment_hour().toArray();
        }
        ApiUtil.getData(getContext(), APIClient.getInstance().commitYuYue(
                sbBean.getUser_id(),
                sbBean.getToken(),
                "android",
                UIUtil.getVersion(),
                sbBean.getAppointment_time(),
                sbBean.getTime_type(),
                appointment_hour,
                sbBean.getAppointment_type(),
                sbBean.getAppointment_subject(),
                sbBean.getAppointment_price(),
                sbBean.getAppointment_number(),
                sbBean.getSchool_id(),
                sbBean.getNeed_price()
        ), new ResultSubscriber<Result<OrderId>>() {
            @Override
            protected void initOkData(Result<OrderId> data) {
                // On success the new appointment id is handed to PayActivity.
                OrderId orderId = data.data;
                Intent  intent =new Intent(getContext(),PayActivity.class);
                intent.putExtra("appointment_id",orderId.getAppointment_id());
                startActivity(intent);
            }
        });
    }
    @Override
    public void onResume() {
        // The flag is global and is cleared after reflash, so a later resume refetches only if
        // something sets it again.
        if(Constant.NEED_REFRESH_MAINACTIVITY){
            reflash();
            Constant.NEED_REFRESH_MAINACTIVITY = false;
        }
        super.onResume();
    }
}
