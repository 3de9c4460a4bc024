/*
 * Registration screen whose presenter is created in onCreate and receives the phone, password and
 * code fields on each tap. Taps go to the presenter to request a code or submit, back to the login
 * screen, or to the agreement page. The presenter calls back with errors, countdown text and the
 * enable state for the get-code view. It calls submitOk when registration succeeds.
 */
package com.weldelix.car.drivingjiang.ui.login.regist_fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.ui.login.LoginBaseFragment;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import java.security.InvalidParameterException;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RegistFragment extends LoginBaseFragment implements RegistMVP.V {


    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.btn_regist)
    Button btnRegist;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    private RegistMVP.P p;

    public static RegistFragment newInstance() {
        return new RegistFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Constructed before super.onCreate so that setPresenter has already assigned p before any
        // later lifecycle step uses it; p is the only reference kept.
        new RegistPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setPresenter(RegistMVP.P basePresenter) {
        this.p = basePresenter;
    }


    @Override
    public void showErro(String erroStr) {
        if (!TextUtils.isEmpty(erroStr)) {
            UIUtil.toast(erroStr);
        }
    }

    @Override
    public void phoneCodeEnable(boolean b) {
        // The presenter's countdown ticks once a second for up to a minute and can outlive the
        // view. After ButterKnife.unbind, tvGetcode is null, so the update is skipped.
        if (tvGetcode != null) {
            tvGetcode.setEnabled(b);
        }
    }

    @Override
    public void phoneCodeText(String text) {
        if (tvGetcode != null) {
            tvGetcode.setText(text);
        }
    }

    /**
     * Success returns to the previous login screen, the same way the back-to-login link does.
     */
    @Override
    public void submitOk() {
        getActivity().onBackPressed();
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_regist;
    }

    @Override
    public void initView() {
        loginInterface.changTitleText("注册");
    }

    @Override
    public void initData() {
    }


    @Override
    public void onResume() {
        p.subcribe();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_getcode, R.id.btn_regist, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                getActivity().onBackPressed();
                break;
            case R.id.tv_getcode:
                p.getPhoneCode(etPhone);
                break;
            case R.id.btn_regist:
                // The order matters: the presenter reads the array as phone, password, code.
                p.submit(etPhone, etPassword, etCode);
                break;
            case R.id.tv_agreement:
                // Opens the agreement page at URLHelper.REGIST_URL under its own title.
                UIUtil.toH5(getContext(), URLHelper.REGIST_URL, "注册协议");
                break;
        }
    }

    private void changePhoneCodeState() {
        phoneCodeEnable(false);
        // interval emits 0 through 59, one value a second, so the label reads 59s down to 0s.
        // Completion then re-enables the view with the send text.
        addSubcrib(Observable.interval(1, TimeUnit.SECONDS).take(60).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(() -> {
            phoneCodeEnable(true);
            phoneCodeText("发送验证码");
        }).subscribe(aLong -> {
            LogUtil.d(" 验证码的发送中 " + (59 - aLong));
            phoneCodeEnable(false);
            phoneCodeText((59 - aLong) + "s后重发");

        }));
    }


    private void checkPhoneNum(EditText editText) {
        String phone = getText(editText);
        checkNull(phone, "请输入手机号");
        // Only the trimmed length is checked. An empty entry throws the enter-phone message first,
        // and any length other than 11 throws the 11-digit message.
        judgeIfTrue(phone.length() != 11, "手机号由11位数字组成");
    }

    private void checkNull(String object, String msg) {
        if (TextUtils.isEmpty(object)) {
            throw new InvalidParameterException(msg);
        }
    }

    private void judgeIfTrue(boolean judge, String msg) {
        if (judge) {
            throw new InvalidParameterException(msg);
        }
    }

    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
