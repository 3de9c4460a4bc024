/*
 * Collects a real name, a licence type and a second text field, and submits them for the cached
 * user. newInstance puts title, name and tag into the arguments, and onCreate reads them back.
 * initView then uses the tag to show or hide the skip button, and initData sets the title. Clicks
 * go through onViewClicked. The type row opens a single-choice dialog, skip opens MainActivity and
 * finishes the host activity, and commit checks the input before calling the realName API. On
 * success it stores the name in the cached user info and opens MainActivity the same way.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.weldelix.car.drivingjiang.ui.MainActivity;
import com.weldelix.car.drivingjiang.utils.LogUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;

public class RealNameFragment extends BaseFragment {

    private String title;
    private String fragmentName;

    @Bind(R.id.et_realname)
    EditText etRealname;
    @Bind(R.id.tv_driving_type)
    TextView tvDrivingType;
    @Bind(R.id.rl_driving_type)
    RelativeLayout rlDrivingType;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.btn_skip)
    Button btnSkip;

    /**
     * Loaded from RoleUitl on each commit, then updated and saved back in the success callback.
     */
    private UserInfo userInfo;
    /**
     * Holds the open type dialog; cleared once a type is picked.
     */
    private AlertDialog mdialog;
    // Caller tag ("login" or "main"), decides whether the skip button is shown
    private String tag;

    /**
     * Title, fragment name and tag go into the arguments Bundle, so each instance keeps its own,
     * also when it is re-created.
     */
    public static RealNameFragment newInstance(String param1, String param2, String tag) {
        RealNameFragment fragment = new RealNameFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() is null if the fragment was built without newInstance, so these reads
        // would throw.
        title = getArguments().getString("param1");
        fragmentName = getArguments().getString("param2");
        tag = getArguments().getString("param3");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_real_name;
    }

    @Override
    public void initView() {
        // The literal comes first, so a null tag goes to the log branch and leaves the skip button
        // as the layout defines it.
        if ("login".equals(tag)) {
            btnSkip.setVisibility(View.VISIBLE);
        } else if ("main".equals(tag)) {
            btnSkip.setVisibility(View.GONE);
        } else {
            LogUtil.e("--RealNameFragment");
        }
    }

    @Override
    public void initData() {
        setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_commit, R.id.btn_skip, R.id.rl_driving_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.btn_skip:
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                // Finishing the host activity means back does not return to this screen.
                getActivity().finish();
                break;
            case R.id.rl_driving_type:
                chooseType();
                break;
        }
    }

    @Override
    public void initResultDataString(String result) {
        super.initResultDataString(result);
    }

    private void commit() {
        // Any exception thrown in this block, including one from the checks, ends up as a toast of
        // its message in the catch below.
        try {
            UIUtil.checkNull(getText(etRealname), "姓名为空");
            UIUtil.checkNull(getText(etNickname), "身份证为空");
            // The text view still shows its placeholder until a type is picked, so an unchanged
            // placeholder means nothing was chosen and no request is sent.
            if (tvDrivingType.getText().toString().trim().equals("请选择驾考类型")) {
                UIUtil.toast("请选择驾照类型");
            } else {
                userInfo = RoleUitl.getInstance().getUserInfo();
                getResultData(URLHelper.test(), map);
                LogUtil.e("userid = " + userInfo.getUser_id() + "  android" + getText(etRealname) + "  "
                        + tvDrivingType.getText().toString().trim() + "  " + getText(etNickname));
                // The request runs asynchronously. The callback reads etRealname again, so it
                // saves what the field holds when the response arrives, not the value that was
                // sent.
                ApiUtil.getData(getContext(), APIClient.getInstance().realName(userInfo.getUser_id() + "", userInfo.getToken(),
                        "android", UIUtil.getVersion(), getText(etRealname), tvDrivingType.getText().toString().trim(), getText(etNickname)),
                        new ResultSubscriber<Result<ErrorBean>>() {
                    @Override
                    protected void initOkData(Result<ErrorBean> resultBean) {
                        UIUtil.toast(resultBean.msg);
                        userInfo.setRealname(getText(etRealname));
                        RoleUitl.getInstance().saveUserInfo(userInfo);

                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
            }
        } catch (Exception e) {
            // Only failures raised while building and starting the request reach here; errors
            // delivered later to the subscriber do not pass through this catch.
            errorToast(e.getMessage());
        }
    }

    private void errorToast(String msg) {
        UIUtil.toast(msg);
    }

    private void chooseType() {
        // index stays 0 when the current text matches no type, as with the placeholder, so "c1" is
        // preselected. If the text is "b1", index becomes 2.
        int index = 0;
        final String[] type = {"c1", "c2", "b1", "b2"};
        String currentType = tvDrivingType.getText().toString();
        for (int i = 0; i < type.length; i++) {
            if (currentType.equals(type[i])) {
                index = i;
            }
        }
        mdialog = new AlertDialog.Builder(getContext())
                .setTitle("请选择驾照类型")
                .setSingleChoiceItems(type, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in type, so picking the third entry sets "b1". The
                        // black colour replaces the placeholder's look.
                        tvDrivingType.setText(type[which]);
                        tvDrivingType.setTextColor(getResources().getColor(R.color.black));
                        dialog.dismiss();
                        mdialog = null;
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Trims both ends, so "  abc " gives "abc" and input of only spaces gives an empty string.
     */
    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

}
