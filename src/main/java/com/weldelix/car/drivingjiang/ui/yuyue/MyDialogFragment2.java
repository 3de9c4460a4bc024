/*
 * Runs a booking dialog for one appointment, described by the OrderInfo passed in the "orderInfo"
 * argument. For per-round orders (appointment_type 1) the user picks a round count with minus and
 * plus buttons. For per-hour orders (type 2) the user ticks time-slot checkboxes, filled from the
 * morning or afternoon slot list that subject_type chooses. Every change recomputes the total
 * shown: getAllPrice prices the ticked slots, and getKeMu3Price prices the round count. The
 * confirm button packs the date, half-day, slots or count, and total into an SBBean, then hands it
 * to CallBackKeMu3Util or CallBackUtil according to appointment_subject.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.bean.IndexInfo;
import com.weldelix.car.drivingjiang.bean.OrderInfo;
import com.weldelix.car.drivingjiang.bean.SBBean;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.utils.CallBackKeMu3Util;
import com.weldelix.car.drivingjiang.utils.CallBackUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 预约时间弹窗控制
 */
public class MyDialogFragment2 extends DialogFragment {
    /**
     * Set only by the subject_type switch. getTimeInterval reads the morning slot list when this
     * is "1" and the afternoon list for any other value, including "" when no case matched.
     */
    String timeType = "";//1-上午，2-下午
    /**
     * "3" sends the confirmed booking to CallBackKeMu3Util; "2", or "" when no subject case
     * matched, sends it to CallBackUtil.
     */
    String appointment_subject = "";
    /**
     * Shared state: getAllPrice resets it and counts the ticked boxes each time it runs, and for
     * round pricing the confirm handler overwrites it with the round counter before it is sent as
     * a string.
     */
    int count = 0;//预约圈数/学时数
    /**
     * Must be supplied in the arguments: onCreateDialog reads its appointment type with no null
     * check, so a missing bundle or key ends in a NullPointerException.
     */
    private OrderInfo orderInfo;

    CheckBox checkBox1;
    CheckBox checkBox2;
    CheckBox checkBox3;
    CheckBox checkBox4;
    CheckBox checkBox5;
    CheckBox checkBox6;
    CheckBox checkBox7;
    CheckBox checkBox8;
    CheckBox checkBox9;
    CheckBox checkBox10;
    CheckBox checkBox11;
    CheckBox checkBox12;
    TextView tvKemu;

    LinearLayout llKemu3;
    RelativeLayout rlAm;
    RelativeLayout rlPm;

    RelativeLayout rl56;
    RelativeLayout rl78;

    TextView tvPrice;//单价

    TextView tvAllPrice;
    ImageView ivMin;
    /**
     * Holds the round count as text; the minus and plus handlers, getKeMu3Price and the confirm
     * handler all parse it with Integer.parseInt, so it must always contain a plain integer.
     */
    TextView tvRoundCount;
    ImageView ivAdd;
    /**
     * Checkboxes in order 1 to 12; position i stands for slot i of the morning or afternoon list,
     * a mapping that showSlots and getTimeInterval both depend on.
     */
    private List<CheckBox> boxes;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderInfo = (OrderInfo) bundle.get("orderInfo");
            Log.i("=========tag========", orderInfo.toString());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());//创建AlertDialog的建造器
        //通过LayoutInflater加载弹窗布局
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_dialog_fragment2, null);

        // Every view is looked up before the switches below, because they set visibility and text
        // on these fields.
        checkBox1 = view.findViewById(R.id.checkBox1);
        checkBox2 = view.findViewById(R.id.checkBox2);
        checkBox3 = view.findViewById(R.id.checkBox3);
        checkBox4 = view.findViewById(R.id.checkBox4);
        checkBox5 = view.findViewById(R.id.checkBox5);
        checkBox6 = view.findViewById(R.id.checkBox6);
        checkBox7 = view.findViewById(R.id.checkBox7);
        checkBox8 = view.findViewById(R.id.checkBox8);
        checkBox9 = view.findViewById(R.id.checkBox9);
        checkBox10 = view.findViewById(R.id.checkBox10);
        checkBox11 = view.findViewById(R.id.checkBox11);
        checkBox12 = view.findViewById(R.id.checkBox12);
        tvKemu = view.findViewById(R.id.tv_kemu);

        llKemu3 = view.findViewById(R.id.ll_kemu3);
        rlAm = view.findViewById(R.id.rl_am);
        rlPm = view.findViewById(R.id.rl_pm);
        rl56 = view.findViewById(R.id.rl_56);
        rl78 = view.findViewById(R.id.rl_78);

        tvPrice = view.findViewById(R.id.tv_price);

        tvAllPrice = view.findViewById(R.id.tv_all_price);
        ivMin = view.findViewById(R.id.iv_min);
        tvRoundCount = view.findViewById(R.id.tv_round_count);
        ivAdd = view.findViewById(R.id.iv_add);
        // The order of adding fixes the slot index of each box, so reordering these lines would
        // show and submit the wrong times.
        boxes = new ArrayList<CheckBox>();
        boxes.add(checkBox1);
        boxes.add(checkBox2);
        boxes.add(checkBox3);
        boxes.add(checkBox4);
        boxes.add(checkBox5);
        boxes.add(checkBox6);
        boxes.add(checkBox7);
        boxes.add(checkBox8);
        boxes.add(checkBox9);
        boxes.add(checkBox10);
        boxes.add(checkBox11);
        boxes.add(checkBox12);

        // Type 1 shows the round counter, hides the four slot rows and shows the starting total
        // from the counter; type 2 does the reverse and leaves the total for the checkbox
        // listeners. Any other value changes no visibility.
        switch (orderInfo.getAppointment_type()) {
            case 1://按圈数计价
                llKemu3.setVisibility(View.VISIBLE);
                rlAm.setVisibility(View.GONE);
                rlPm.setVisibility(View.GONE);
                rl56.setVisibility(View.GONE);
                rl78.setVisibility(View.GONE);
                tvAllPrice.setText(getKeMu3Price());
                tvPrice.setText(orderInfo.getAppointment_price() + "/圈");
                break;
            case 2://按小时计价
                llKemu3.setVisibility(View.GONE);
                rlAm.setVisibility(View.VISIBLE);
                rlPm.setVisibility(View.VISIBLE);
                rl56.setVisibility(View.VISIBLE);
                rl78.setVisibility(View.VISIBLE);
                tvPrice.setText(orderInfo.getAppointment_price() + "/小时");
                break;
        }

        // This sets timeType ("1" for am, "2" for pm) and appointment_subject for the request,
        // and fills the slot checkboxes from the tapped half-day's slots.
        switch (orderInfo.getSubject_type()) {
            case "YUYUE_KEMU3_AM":
                tvKemu.setText("科目三");
                timeType = "1";
                appointment_subject = "3";
                showSlots(orderInfo.getDate_count_am());
                break;
            case "YUYUE_KEMU3_PM":
                tvKemu.setText("科目三");
                timeType = "2";
                appointment_subject = "3";
                showSlots(orderInfo.getDate_count_pm());
                break;
            case "YUYUE_KEMU2_PM":
                timeType = "2";
                appointment_subject = "2";
                tvKemu.setText("科目二");
                showSlots(orderInfo.getDate_count_pm());
                break;
            case "YUYUE_KEMU2_AM":
                timeType = "1";
                appointment_subject = "2";
                tvKemu.setText("科目二");
                // Only this case sets the hourly price label again, so a type 1 order with
                // subject_type YUYUE_KEMU2_AM ends up showing "/小时" instead of "/圈".
                tvPrice.setText(orderInfo.getAppointment_price() + "/小时");
                showSlots(orderInfo.getDate_count_am());
                break;
        }

        // Steps the count down but never below zero: 3 becomes 2, 1 becomes 0, and 0 stays 0. The
        // total is then repriced per round.
        ivMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(tvRoundCount.getText().toString().trim());
                if (i > 1) {
                    tvRoundCount.setText((i - 1) + "");
                } else {
                    tvRoundCount.setText("0");
                }
                tvAllPrice.setText(getKeMu3Price());
            }
        });
        // Steps the count up with a cap of 10: 9 becomes 10, and 10 stays 10.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(tvRoundCount.getText().toString().trim());
                if (i < 10) {
                    tvRoundCount.setText((i + 1) + "");
                } else {
                    tvRoundCount.setText("10");
                }
                tvAllPrice.setText(getKeMu3Price());
            }
        });
        //选中时段时重新计算总计费用
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // getAllPrice also rewrites count, so after any toggle count equals the number of
                // ticked boxes.
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });
        checkBox12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tvAllPrice.setText(getAllPrice());
            }
        });

        builder.setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Stays null for round pricing, so the SBBean then carries no slot list,
                        // only the count.
                        List<String> appointment_hour = null;
                        if (orderInfo.getAppointment_type() == 2) {
                            appointment_hour = getTimeInterval();
                        } else {
                            count = Integer.parseInt(tvRoundCount.getText().toString());
                        }

                        // Refuses an empty booking. Round pricing with the counter at 0 gives
                        // count 0 and a null list. Hourly pricing with nothing ticked gives an
                        // empty list, and count 0 from the last getAllPrice run.
                        if (count < 1 && (appointment_hour == null || appointment_hour.isEmpty()))
                            UIUtil.toast("预约信息不能为空");
                        else {
                            // Reads the current user from the RoleUitl singleton; its user id and
                            // token are the first two SBBean fields.
                            UserInfo userInfo = RoleUitl.getInstance().getUserInfo();
                            // The total is priced as the dialog shows it: per hour from the checked
                            // slots, per round from the round counter.
                            SBBean sbBean = new SBBean(userInfo.getUser_id() + "", userInfo.getToken(),
                                    "android", orderInfo.getDate(), timeType, appointment_hour,
                                    orderInfo.getAppointment_type(), appointment_subject, orderInfo.getAppointment_price(), count + "",
                                    orderInfo.getSchool_id(), orderInfo.getAppointment_type() == 2 ? getAllPrice() : getKeMu3Price());
                            // A subject-3 booking goes to CallBackKeMu3Util, a subject-2 one to
                            // CallBackUtil.
                            if (appointment_subject.equals("3")) {
                                CallBackKeMu3Util.Commit(sbBean);
                            } else {
                                CallBackUtil.Commit(sbBean);
                            }
                        }
                    }
                })
                .setNegativeButton("取消", null);
        // Clicking the negative button just closes the dialog, because its listener is null.
        return builder.create();
    }

    //学时制-静态计算
    private String getAllPrice() {
        // Adds one unit price for each ticked box. For example, a price "50" with three boxes
        // ticked gives 150.0. A price string that is not numeric makes parseDouble throw.
        Double all = 0.0;
        count = 0;
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                all += Double.parseDouble(orderInfo.getAppointment_price());
                count++;
            }
        }
        // The pattern always gives two decimals, so 150.0 shows as "150.00" and no selection shows
        // as "0.00".
        DecimalFormat fnum = new DecimalFormat("0.00");
        return fnum.format(all);
    }

    /**
     * For each slot j, box j is enabled only when is_appo is 0 and user_count is below count. A
     * slot with count 3 and user_count 3 is therefore disabled. Box j is labelled "start-end". The
     * list must hold at most twelve slots, or boxes.get throws IndexOutOfBoundsException. Boxes
     * past the end of the list keep their layout text.
     */
    private void showSlots(List<? extends IndexInfo.DataBean.DateWeekBean.DateCountAmBean> slots) {
        for (int j = 0; j < slots.size(); j++) {
            if (slots.get(j).getIs_appo() == 0 && slots.get(j).getUser_count() < slots.get(j).getCount()) {
                boxes.get(j).setEnabled(true);
            } else {
                boxes.get(j).setEnabled(false);
            }
            boxes.get(j).setText(slots.get(j).getStart() + "-" + slots.get(j).getEnd());
        }
        //隐藏没有时段的选项
        for (int i = 0; i < boxes.size(); i++) {
            // UIUtil.isEmpty decides which boxes are hidden, so a box is shown or hidden only from
            // its current label text.
            if (UIUtil.isEmpty(boxes.get(i).getText())) {
                boxes.get(i).setVisibility(View.GONE);
            } else {
                boxes.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    //获取选中的时段
    private List<String> getTimeInterval() {
        // Builds one "start-S,end-E" entry per ticked box, taking times from the same index of the
        // half-day list that timeType chooses. If box 2 is ticked in the morning, the entry comes
        // from morning slot 2.
        List<String> time = new ArrayList<String>();
        time.clear();
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isChecked()) {
                if (timeType.equals("1")) {
                    time.add("start-" + orderInfo.getDate_count_am().get(i).getStart() + ",end-" + orderInfo.getDate_count_am().get(i).getEnd());
                } else {
                    time.add("start-" + orderInfo.getDate_count_pm().get(i).getStart() + ",end-" + orderInfo.getDate_count_pm().get(i).getEnd());
                }
            }
        }
        return time;
    }

    //圈数制计算
    private String getKeMu3Price() {
        // This local count shadows the field, so round pricing leaves the shared count untouched
        // until the confirm handler sets it.
        int count = Integer.parseInt(UIUtil.getText(tvRoundCount));
        Double price = Double.parseDouble(orderInfo.getAppointment_price());
        // Plain double concatenation, unlike getAllPrice: three rounds at "50" give "150.0", and
        // zero rounds give "0.0".
        return count * price + "";
    }
}
