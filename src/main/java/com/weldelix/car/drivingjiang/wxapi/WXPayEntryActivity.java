/*
 * Receives WeChat SDK payment callbacks, shows the pay_result layout and reports a successful
 * payment to the server. onCreate and onNewIntent pass each intent to IWXAPI.handleIntent, which
 * calls back into onResp. For a pay response with ERR_OK, onResp sends APIClient.confirm with the
 * user's id and token from RoleUitl and the appointment id kept in SPUtils, then closes. Any other
 * pay result code shows a failure toast and closes at once.
 */
package com.weldelix.car.drivingjiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
        // The api must exist before any handleIntent call, and onNewIntent relies on this same
        // instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent means a later getIntent() returns it instead of the one the
		// activity was first started with.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
        final UserInfo mUserInfo = RoleUitl.getInstance().getUserInfo();
        // Responses of any other type are ignored, and the activity stays open.
        if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
            /**
             * 0 	成功 	展示成功页面
             * -1 	错误 	可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等
             * -2 	用户取消 	无需处理。发生场景：用户不支付了，点击取消，返回APP。
             */
            if( resp.errCode == BaseResp.ErrCode.ERR_OK ){
                // The appointment id falls back to an empty string when nothing is stored under
                // Constant.APPOINTMENT_ID.
                ApiUtil.getData(this,
                        APIClient.getInstance().confirm(
                                mUserInfo.getUser_id()+"",
                                mUserInfo.getToken(),
                                "android",
                                UIUtil.getVersion(),
                                (String) SPUtils.get(Constant.APPOINTMENT_ID,"")),
                        new ResultSubscriber<Result<ErrorBean>>(){
                            @Override
                            public void onNext(Result<ErrorBean> result) {
                                super.onNext(result);
                                // The stored appointment id is cleared on every outcome so a later
                                // payment cannot resend it, and the result screen closes.
                                SPUtils.put(Constant.APPOINTMENT_ID,"");
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                SPUtils.put(Constant.APPOINTMENT_ID,"");
                                finish();
                            }

                            @Override
                            protected void initOkData(Result<ErrorBean> data) {
                                SPUtils.put(Constant.APPOINTMENT_ID,"");
                                // Shows the server's msg text.
                                UIUtil.toast(data.msg);
                                // Only this path opens MainActivity; the error path just closes
                                // the activity.
                                startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class));
                                finish();
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Unlike the other callbacks, this one clears the id without
                                // calling finish().
                                SPUtils.put(Constant.APPOINTMENT_ID,"");

                            }
                        });
            } else{
                // Covers -1, the user's cancel (-2) and any other nonzero code alike, so a cancel
                // also shows the failure toast.
                UIUtil.toast("支付失败");
                finish();
            }
        }
	}
}
