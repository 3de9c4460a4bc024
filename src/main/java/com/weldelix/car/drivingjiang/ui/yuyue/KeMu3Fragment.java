/*
 * Shows a school's bookable days as a pull-to-refresh list, with an AM and a PM button on each
 * day, and submits bookings. initView reads the school id, registers the fragment with
 * CallBackKeMu3Util and requests the index data with the value "3". A successful reply is stored
 * in dataBean and drives setAllData, which fills the header and installs a fresh adapter. Row taps
 * either open a web booking page or show MyDialogFragment2 with an OrderInfo. Commit, the CallBack
 * entry, posts a booking and opens PayActivity on success. Row clicks and Commit read the shared
 * dataBean and userInfo, so a load must have succeeded first.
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
import com.weldelix.car.drivingjiang.utils.CallBack;
import com.weldelix.car.drivingjiang.utils.CallBackKeMu3Util;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.weldelix.car.drivingjiang.view.pulltoreflush.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KeMu3Fragment extends BaseFragment implements XListView.IXListViewListener, CallBack {
    /**
     * Bundle key under which newInstance stores the school id and initView reads it back.
     */
    private static final String ARG_PARAM1 = "school_id";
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
    private Handler mHandler;
    /**
     * When this is null or empty, getNetData sends no request, so the list stays unfilled.
     */
    private String school_id;
    /**
     * Holds the last successful index reply. It is null until the first load succeeds, and row
     * clicks and Commit both read it.
     */
    private IndexInfo.DataBean dataBean;
    /**
     * Read once in initView; its user id and token are sent with each index request.
     */
    private UserInfo userInfo;

    public static KeMu3Fragment newInstance(String schoolId) {
        KeMu3Fragment fragment = new KeMu3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, schoolId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        // The binder looks up lv_des, rl_school and the other bound ids in this layout, so the
        // layout must contain all of them.
        return R.layout.fragment_kemu2;
    }

    @OnClick({R.id.btn_reflush, R.id.rl_school})
    public void onViewClicked(View view) {
        // The binder routes both ids here. Refresh retries the load after an error; the school
        // header opens the school picker with request code 1.
        switch (view.getId()) {
            case R.id.btn_reflush:
                getNetData();
                break;
            case R.id.rl_school:
                startActivityForResult(new Intent(context, ChooseSchoolActivity.class), 1);
                break;
        }
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            school_id = getArguments().getString(ARG_PARAM1);
        }
        // Registers this fragment so that CallBackKeMu3Util can hand booking data on to Commit.
        CallBackKeMu3Util.setCallBack(this);
        // The error panel starts hidden; only a code-0 reply shows it.
        rlError.setVisibility(View.GONE);
        // userInfo must be set before getNetData runs, because the request reads its user id and
        // token.
        userInfo = RoleUitl.getInstance().getUserInfo();
        getNetData();
    }

    private void getNetData() {
        if (!UIUtil.isEmpty(school_id)) {
            // Sends the user id as a string, the token, the platform name, the app version, the
            // school id and "3". onNext below intercepts code 0 before the default handling
            // reaches initOkData.
            ApiUtil.getData(getContext(), APIClient.getInstance().index(userInfo.getUser_id() + "", userInfo.getToken(), "android", UIUtil.getVersion(), school_id, "3"), new ResultSubscriber<Result<IndexInfo.DataBean>>() {
                @Override
                protected void initOkData(Result<IndexInfo.DataBean> data) {
                    // A success after an earlier error brings the header back and hides the error
                    // panel before the list is refilled.
                    rlError.setVisibility(View.GONE);
                    rlSchool.setVisibility(View.VISIBLE);
                    dataBean = data.data;
                    setAllData();
                }

                @Override
                public void onNext(Result<IndexInfo.DataBean> result) {
                    // Code 0 counts as a failure on this screen. The school header is hidden with
                    // INVISIBLE, so its space is kept, until a later load succeeds, and the server
                    // message goes into the error panel. Other codes take the default
                    // ResultSubscriber path.
                    if (result.code == 0) {
                        rlSchool.setVisibility(View.INVISIBLE);
                        rlError.setVisibility(View.VISIBLE);
                        tvDes.setText(result.msg);
                    } else {
                        super.onNext(result);
                    }
                }
            });
        }
    }

    private void setAllData() {
        tvSchoolName.setText(dataBean.getSchool_name());
        // A new Handler is made on every successful load. onLoadMore uses it, so it is null until
        // the first success.
        mHandler = new Handler();
        xlv.setPullRefreshEnable(true);
        // Only pull-to-refresh is active; loading more and auto-loading are switched off.
        xlv.setPullLoadEnable(false);
        xlv.setAutoLoadEnable(false);
        xlv.setXListViewListener(this);
        xlv.setRefreshTime(getTime());
        // Each reload installs a fresh adapter over the day list instead of updating the old one.
        xlv.setAdapter(new MyAdapter(dataBean.getDate_week()));
        // Stops any running refresh indicator and stamps the refresh time.
        onLoad();
    }

    @Override
    public void onResume() {
        // A flag set elsewhere asks for one reload when the screen returns. Clearing it after the
        // call stops later resumes from reloading again.
        if (Constant.NEED_REFRESH_KEMU3) {
            getNetData();
            Constant.NEED_REFRESH_KEMU3 = false;
        }
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // onLoad runs right after the request is sent, so the indicator stops without waiting for
        // the reply. A successful reply calls onLoad again through setAllData.
        getNetData();
        onLoad();
    }

    @Override
    public void onLoadMore() {
        // Stops the footer indicator after one second without fetching anything. mHandler exists
        // only after setAllData has run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    private String getTime() {
        // Formats the current time as month, day, hour and minute for the list's refresh label.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        return format.format(new Date());
    }

    private void onLoad() {
        xlv.stopRefresh();
        xlv.stopLoadMore();
        xlv.setRefreshTime(getTime());
    }

    @Override
    public void Commit(SBBean sbBean) {
        // appointment hours are only sent when the booking type is 2
        Object[] appointment_hour = null;
        if (dataBean.getType() == 2) {
            appointment_hour = sbBean.getAppointment_hour().toArray();
        }
        // Every other request field comes straight from sbBean. On success, the returned
        // appointment id is passed to PayActivity under "appointment_id".
        ApiUtil.getData(getContext(), APIClient.getInstance().commitYuYue(sbBean.getUser_id(), sbBean.getToken(),"android",UIUtil.getVersion(),
                sbBean.getAppointment_time(), sbBean.getTime_type(), appointment_hour, sbBean.getAppointment_type(), sbBean.getAppointment_subject(),
                sbBean.getAppointment_price(), sbBean.getAppointment_number(), sbBean.getSchool_id(),sbBean.getNeed_price()), new ResultSubscriber<Result<OrderId>>() {
            @Override
            protected void initOkData(Result<OrderId> data) {
                OrderId orderId = data.data;
                Intent intent = new Intent(getContext(), PayActivity.class);
                intent.putExtra("appointment_id", orderId.getAppointment_id());
                startActivity(intent);
            }
        });
    }


    /**
     * Renders one row for each day entry given to the constructor, with an AM button and a PM
     * button in each row.
     */
    class MyAdapter extends ListAdapter<IndexInfo.DataBean.DateWeekBean> {
        public MyAdapter(List<IndexInfo.DataBean.DateWeekBean> listData) {
            super(listData);
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and bound once; a recycled row brings its holder back through
            // the tag.
            if (view == null) {
                view = View.inflate(context, R.layout.item_kemu2, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Only the last row shows the footer. The else branch hides it again because recycled
            // rows may have had it shown.
            if (position == list.size() - 1) {
                holder.llFoot.setVisibility(View.VISIBLE);
            } else {
                holder.llFoot.setVisibility(View.GONE);
            }

            // allday 1 marks both halves booked. With allday 0, status picks the booked half: 0
            // means neither, 1 the first button and 2 the second. For example, allday 0 with
            // status 2 gives the first button "可预约" and the second "已预约" with the red drawable.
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
            // Zero remaining seats overrides the text set by the switch above and disables the
            // button. Colour and enabled are set back in the else branch because views are recycled.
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
            holder.tvWeek.setText(list.get(position).getWeek());
            holder.tvDate.setText(list.get(position).getDate());
            // Shows the remaining seats for each half; for example, count_am 4 shows 剩余(4).
            holder.tvShengyu1.setText("剩余(" + list.get(position).getCount_am() + ")");
            holder.tvShengyu2.setText("剩余(" + list.get(position).getCount_pm() + ")");
            // Listeners are replaced on every getView so that a recycled button acts on its
            // current position.
            holder.btnYuyue1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in this order: a missing real name opens the real-name
                    // screen, a full half only shows a toast, open_car 1 sends the user to a web
                    // page, and only otherwise does the booking dialog open.
                    if (UIUtil.isEmpty(RoleUitl.getInstance().getUserInfo().getRealname())) {
                        RealNameFragment fragmentShiMing = RealNameFragment.newInstance("实名认证", RealNameFragment.class.getName(), "main");
                        startActivity(CommontActivity.init(fragmentShiMing));
                        return;
                    }
                    if (list.get(position).getCount_am() == 0) {
                        UIUtil.toast("预约已满员");
                        return;
                    }
                    if (dataBean.getOpen_car() == 1) {
                        // The URL appends the user id, school id, subject 3 and the row's date.
                        // For example, user 12 and school 5 give YUYUE +
                        // "12&school_id=5&subject=3&date=" followed by the date.
                        UIUtil.toH5(getContext(), URLHelper.YUYUE + userInfo.getUser_id() + "&school_id=" + dataBean.getSchool_id() + "&subject=3" +
                                "&date=" + list.get(position).getDate(), "预约");
                        return;
                    }
                    MyDialogFragment2 dialog = new MyDialogFragment2();
                    Bundle bundle = new Bundle();
                    // The AM tag marks this half, but both halves' date counts are sent whichever
                    // button was pressed.
                    bundle.putSerializable("orderInfo", new OrderInfo("YUYUE_KEMU3_AM", dataBean.getType(), list.get(position).getDate(), dataBean.getPrice(), dataBean.getSchool_id() + "",
                            list.get(position).getDate_count_am(), list.get(position).getDate_count_pm()));
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "MyDialogFragment");
                }
            });
            // Runs the same checks as the first button, but on count_pm and with the PM tag in the
            // OrderInfo.
            holder.btnYuyue2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UIUtil.isEmpty(RoleUitl.getInstance().getUserInfo().getRealname())) {
                        RealNameFragment fragmentShiMing = RealNameFragment.newInstance("实名认证", RealNameFragment.class.getName(), "main");
                        startActivity(CommontActivity.init(fragmentShiMing));
                        return;
                    }
                    if (list.get(position).getCount_pm() == 0) {
                        UIUtil.toast("预约已满员");
                        return;
                    }
                    if (dataBean.getOpen_car() == 1) {
                        UIUtil.toH5(getContext(), URLHelper.YUYUE + userInfo.getUser_id() + "&school_id=" + dataBean.getSchool_id() + "&subject=3" +
                                "&date=" + list.get(position).getDate(), "预约");
                        return;
                    }
                    MyDialogFragment2 dialog = new MyDialogFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfo", new OrderInfo("YUYUE_KEMU3_PM", dataBean.getType(), list.get(position).getDate(), dataBean.getPrice(), dataBean.getSchool_id() + "",
                            list.get(position).getDate_count_am(), list.get(position).getDate_count_pm()));
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "MyDialogFragment");
                }
            });
            return view;
        }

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
                // Fills the annotated fields from the row view once, when the row is inflated.
                ButterKnife.bind(this, view);
            }
        }
    }
}
