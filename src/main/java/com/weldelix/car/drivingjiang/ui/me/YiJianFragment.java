/*
 * Feedback screen. initData caches the logged-in user. The submit click validates both inputs,
 * then sends them to the opinion endpoint along with the user's id and token, the platform tag and
 * the app version. On success it toasts the server message and closes the host activity. Any
 * exception raised on the way, including from the empty-input checks, is shown as a toast instead
 * of propagating.
 */
package com.weldelix.car.drivingjiang.ui.me;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;

/**
 * @desc:建议反馈
 */

public class YiJianFragment extends BaseFragment {
    private UserInfo userInfo;
    @Bind(R.id.et_opinion)
    EditText etOpinion;
    @Bind(R.id.et_qq_phone)
    EditText etQqPhone;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Stores param1 in the arguments under the key "param1"; this fragment never reads it.
     */
    public static YiJianFragment newInstance(int param1) {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        YiJianFragment fragment = new YiJianFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_yijian;
    }

    @Override
    public void initView() {
        setTitle("意见反馈");
    }

    @Override
    public void initData() {
        // Cached once here; onViewClicked reads the user id and token from this copy rather than
        // asking RoleUitl again.
        userInfo = RoleUitl.getInstance().getUserInfo();
    }




    @OnClick({R.id.btn_commit})
    public void onViewClicked() {
        try {
            // The contact field is checked only after the opinion passes, so with both fields
            // empty the opinion prompt is the one shown.
            UIUtil.checkNull(getText(etOpinion),"请填写建议");
            UIUtil.checkNull(getText(etQqPhone),"请填写联系方式");
            ApiUtil.getData(getActivity(), APIClient.getInstance().sendOpinion(userInfo.getUser_id(), userInfo.getToken(), "android",
                    UIUtil.getVersion(), UIUtil.getText(etOpinion), UIUtil.getText(etQqPhone)), new ResultSubscriber<Result<ErrorBean>>() {
                @Override
                protected void initOkData(Result<ErrorBean> data) {
                    UIUtil.toast(data.msg);
                    // Closes the whole hosting activity, not just this fragment.
                    getActivity().finish();
                }
            });
        } catch (Exception e) {
            // Every failure path ends here, whether from an empty-field check or from building the
            // request.
            showError(e.getMessage());
        }
    }

    private void showError(String message) {
        UIUtil.toast(message);

    }

    /**
     * Trims surrounding whitespace, so input of only spaces yields an empty string for the checks.
     */
    private String getText(EditText view) {
        return view.getText().toString().trim();
    }

}
