/*
 * Shows the payment details of one appointment, lets the user pick one of two payment ways, and
 * then either starts a payment through the WeChat SDK or cancels the order. initView reads
 * appointment_id from the intent, fetches PayInfo from the server and fills the views in
 * setInitData. Taps on the choice rows and checkboxes go to cbCheck, which sets pay_way. The pay
 * button checks two permissions and calls wxPay, either at once or later from
 * onPermissionsGranted. wxPay sends pay_way with the order; for way "1" it passes the returned Pay
 * to the WeChat SDK, and for way "4" it shows the server message and closes.
 */
package com.weldelix.car.drivingjiang.ui.yuyue;

import android.Manifest;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.Pay;
import com.weldelix.car.drivingjiang.bean.PayInfo;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the outcome of the request
 * made from the pay button.
 */
public class PayActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_kemu)
    TextView tvKemu;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    /**
     * cbVx and cbXx are the two payment choices; cbCheck keeps exactly one of them checked once
     * the user taps either.
     */
    @Bind(R.id.cb_vx)
    CheckBox cbVx;
    @Bind(R.id.cb_xx)
    CheckBox cbXx;
    @Bind(R.id.btn_cancle)
    TextView btnCancle;
    @Bind(R.id.btn_pay_money)
    TextView btnPayMoney;
    /**
     * Twelve boxes show the booked time slots and are filled only for appointment type 2.
     */
    @Bind(R.id.checkBox1)
    CheckBox checkBox1;
    @Bind(R.id.checkBox2)
    CheckBox checkBox2;
    @Bind(R.id.checkBox3)
    CheckBox checkBox3;
    @Bind(R.id.checkBox4)
    CheckBox checkBox4;
    @Bind(R.id.checkBox5)
    CheckBox checkBox5;
    @Bind(R.id.checkBox6)
    CheckBox checkBox6;
    @Bind(R.id.checkBox7)
    CheckBox checkBox7;
    @Bind(R.id.checkBox8)
    CheckBox checkBox8;
    @Bind(R.id.checkBox9)
    CheckBox checkBox9;
    @Bind(R.id.checkBox10)
    CheckBox checkBox10;
    @Bind(R.id.checkBox11)
    CheckBox checkBox11;
    @Bind(R.id.checkBox12)
    CheckBox checkBox12;
    @Bind(R.id.rl_456)
    RelativeLayout rl456;
    @Bind(R.id.rl_789)
    RelativeLayout rl789;
    @Bind(R.id.rl_101112)
    RelativeLayout rl101112;
    @Bind(R.id.rl_time_tit)
    RelativeLayout rlTimeTit;
    @Bind(R.id.rl_quanshu)
    RelativeLayout rlQuanShu;
    @Bind(R.id.rl_car_id)
    RelativeLayout rlCarId;
    @Bind(R.id.tv_car_id)
    TextView tvCarId;

    private String appointment_id;
    /**
     * Starts as "1", the value cbCheck gives for cbVx, so paying without touching either choice
     * uses that way.
     */
    private String pay_way = "1";
    private UserInfo userInfo;
    /**
     * Stays null until the pay-info request succeeds.
     */
    private PayInfo payInfo;
    private IWXAPI iwxapi;
    /**
     * Built only for appointment type 2; for other types it stays null.
     */
    private List<CheckBox> boxes;

    @Override
    public int getViewResourceId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        initHeaderView("支付详情");
        appointment_id = getIntent().getStringExtra("appointment_id");
        userInfo = RoleUitl.getInstance().getUserInfo();
        // The user id is joined with "" to send it as a string. The views are filled only when
        // initOkData runs on success; until then they keep their layout values.
        ApiUtil.getData(this, APIClient.getInstance().getPayInfo(userInfo.getUser_id() + "", userInfo.getToken(), "android", UIUtil.getVersion(), appointment_id), new ResultSubscriber<Result<PayInfo>>() {
            @Override
            protected void initOkData(Result<PayInfo> data) {
                payInfo = data.data;
                setInitData(payInfo);
            }
        });
    }

    private void setInitData(PayInfo payInfo) {
        tvOrderNum.setText(payInfo.getOrder_num());
        tvDate.setText(payInfo.getAppointment_time());
        // The server price is shown with a unit suffix appended.
        tvPrice.setText(payInfo.getNeed_price() + "元");
        // A car id of 0 hides the car row; any other id shows the row with the car number.
        if(payInfo.getCar_id()==0){
            rlCarId.setVisibility(View.GONE);
        }else{
            rlCarId.setVisibility(View.VISIBLE);
            tvCarId.setText(payInfo.getCar_number());
        }
        // Only subjects 2 and 3 set a label; any other value leaves the layout's text in place.
        switch (payInfo.getAppointment_subject()) {
            case 2:
                tvKemu.setText("科目二");
                break;
            case 3:
                tvKemu.setText("科目三");
                break;
        }
        // Type 1 hides the slot rows and shows a count, and type 2 shows the slots and hides
        // rlQuanShu; any other type changes none of these views.
        switch (payInfo.getAppointment_type()) {
            case 1:
                rl456.setVisibility(View.GONE);
                rl789.setVisibility(View.GONE);
                rl101112.setVisibility(View.GONE);
                rlTimeTit.setVisibility(View.GONE);
                // Joined with "" because setText with an int would be read as a string resource
                // id.
                tvCount.setText(payInfo.getAppointment_number() + "");

                break;
            case 2:
                rlTimeTit.setVisibility(View.VISIBLE);
                boxes = new ArrayList<>();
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
                // Box i receives slot i as "start-end". The list holds twelve boxes, so more than
                // twelve slots would throw IndexOutOfBoundsException.
                for(int i=0;i<payInfo.getAppointment_hour().size();i++){
                    boxes.get(i).setVisibility(View.VISIBLE);
                    boxes.get(i).setText(payInfo.getAppointment_hour().get(i).getStart()+"-"+payInfo.getAppointment_hour().get(i).getEnd());
                }
                // Boxes past the slot count keep their layout text; this pass hides each box whose
                // text is empty. With 3 slots, boxes 1 to 3 show, and boxes 4 to 12 are hidden if
                // their text is empty.
                for(int j=0;j<boxes.size();j++){
                    if(UIUtil.isEmpty(boxes.get(j).getText())){
                        boxes.get(j).setVisibility(View.GONE);
                    }else{
                        boxes.get(j).setVisibility(View.VISIBLE);
                    }
                }
                rlQuanShu.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void initData() {
        // These three global flags are set as soon as the screen starts, whether the user later
        // pays or cancels.
        Constant.NEED_REFRESH_YUYUE=true;
        Constant.NEED_REFRESH_MAINACTIVITY=true;
        Constant.NEED_REFRESH_KEMU3=true;
    }

    @Override
    public void initResultData(Result result) {

    }

    /**
     * A row and its checkbox both lead to cbCheck with the same box, so tapping either selects the
     * same way.
     */
    @OnClick({R.id.cb_vx, R.id.cb_xx, R.id.btn_cancle, R.id.btn_pay_money,R.id.rl_activity_pay_wx,R.id.rl_activity_pay_xx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_activity_pay_wx:
                cbCheck(cbVx);
                break;
            case R.id.rl_activity_pay_xx:
                cbCheck(cbXx);
                break;
            case R.id.cb_vx:
                cbCheck(cbVx);
                break;
            case R.id.cb_xx:
                cbCheck(cbXx);
                break;
            case R.id.btn_cancle://放弃支付
                // finish runs right away, without waiting for the cancel request; the callback's
                // toast and finish still run when the reply comes.
                cancle();
                finish();
                break;
            case R.id.btn_pay_money:
                // Both permissions must be held before paying; request code 10 lets
                // onPermissionsGranted continue the payment after they are granted.
                String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    wxPay();
                } else {
                    EasyPermissions.requestPermissions(this, "需要您提供必要的权限", 10, perms);
                }
                break;
        }
    }

    private void cancle() {
        ApiUtil.getData(this, APIClient.getInstance().canclePay(userInfo.getUser_id() + "", userInfo.getToken(), "android",
                UIUtil.getVersion(), appointment_id),new ResultSubscriber<Result<ErrorBean>>() {
            @Override
            protected void initOkData(Result<ErrorBean> data) {
                UIUtil.toast(data.msg);
                finish();
            }
        });

    }

    private void wxPay() {
        // Copied into a final local so that the anonymous subscriber can read it.
        final String way = pay_way;
        ApiUtil.getData(PayActivity.this, APIClient.getInstance().pay(userInfo.getUser_id() + "", userInfo.getToken(), "android", UIUtil.getVersion(),way, appointment_id), new ResultSubscriber<Result<Pay>>() {
            @Override
            protected void initOkData(Result<Pay> data) {
                // The branch follows the way sent with the request, even if the choice changed
                // while it ran.
                switch (way) {
                    case "1":
                        toWXPay(data.data);
                        // The id of the order being paid is kept in preferences so it outlives
                        // this activity.
                        SPUtils.put(Constant.APPOINTMENT_ID,appointment_id);
                        break;
                    case "4":
                        UIUtil.toast(data.msg);
                        finish();
                        break;
                }
            }
        });
    }

    private void toWXPay(Pay pay) {
        // A new API instance is created for each payment, and it is registered before sendReq.
        iwxapi = WXAPIFactory.createWXAPI(PayActivity.this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = pay.getAppId();
        request.partnerId = pay.getPartnerId();
        request.prepayId = pay.getPrepayId();
        request.packageValue = pay.getPackageValue();
        request.nonceStr = pay.getNonceStr();
        // The timestamp is joined with "" because the request field holds a string.
        request.timeStamp = pay.getTimeStamp() + "";
        request.sign = pay.getSign();
        iwxapi.sendReq(request);
    }

    /**
     * Clears both boxes, then checks the given one. A CheckBox toggles itself before its click
     * reaches here, so tapping an already checked box unchecks it, and the call then checks it
     * again.
     */
    public void cbCheck(CheckBox cb) {
        cbVx.setChecked(false);
        cbXx.setChecked(false);
        cb.setChecked(true);
        if (cb == cbVx) {
            pay_way = "1";
        } else if (cb == cbXx) {
            pay_way = "4";
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 10 leads to payment; other codes are ignored.
        switch (requestCode) {
            case 10:
                wxPay();
                break;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On denial no payment starts; the method only closes the base activity's dialog if it is
        // showing.
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
