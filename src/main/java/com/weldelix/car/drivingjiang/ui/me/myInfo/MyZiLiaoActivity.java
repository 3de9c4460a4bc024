/*
 * Shows and edits the signed-in user's profile from the UserInfo held by RoleUitl. initView loads
 * that UserInfo and initData fills the fields from it, so initView must run first. Sex is picked
 * from a dialog and address from a province-city-district picker. Both change only the screen and
 * the pending fields until the submit button sends nickname, age, sex and address through
 * changeData, then saves the updated UserInfo and closes. The avatar takes its own path:
 * permissions, image chooser, square UCrop crop, then an immediate upload whose returned url is
 * saved at once.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.ErrorBean;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.utils.BitmapUtil;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.vondear.rxtools.RxPhotoTool;
import com.vondear.rxtools.RxSPTool;
import com.vondear.rxtools.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.common.util.LogUtil;

/**
 * des:个人资料专区
 */
public class MyZiLiaoActivity extends BaseActivity {


    /**
     * These fields are assigned by MyZiLiaoActivity$$ViewBinder, which needs them non-private;
     * they stay null until binding has run.
     */
    @Bind(R.id.tv_touxiang)
    TextView tvTouxiang;
    @Bind(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @Bind(R.id.rl_go_pic)
    RelativeLayout rlGoPic;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.rl_change_nickname)
    RelativeLayout rlChangeNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.rl_change_sex)
    RelativeLayout rlChangeSex;
    @Bind(R.id.et_age)
    EditText etAge;
    @Bind(R.id.rl_change_age)
    RelativeLayout rlChangeAge;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_change_address)
    RelativeLayout rlChangeAddress;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    private QRCodeFragment fragmentQRCode;
    /**
     * Created with the activity but usable only after init(this) in initView; chooseAddress sets a
     * fresh config on it before each show.
     */
    CityPickerView mPicker=new CityPickerView();
    /**
     * Rebuilt on each avatar-row click; onRequestPermissionsResult shows whichever instance that
     * click created.
     */
    private RxDialogChooseImage dialogChooseImage;

    /**
     * Output uri of the last successful UCrop crop.
     */
    private Uri resultUri;
    /**
     * Sex code sent to the server, "0", "1" or "2", set in commit and parsed back after success.
     */
    private String sex;
    /**
     * Profile shared by the whole screen: read to fill the fields and to sign requests, updated in
     * place and saved back after each successful request.
     */
    private UserInfo userInfo;
    private CommontActivity activity;
    /**
     * Pending address: starts as the stored one, is replaced by the city picker, and is sent and
     * saved only by commit.
     */
    private String address;

    @Override
    public int getViewResourceId() {
        return R.layout.activity_my_zi_liao;
    }

    @Override
    public void initView() {
        initHeaderView("我的资料");
        mPicker.init(this);
        // Loaded here and then read by initData and by every request without a null check.
        userInfo = RoleUitl.getInstance().getUserInfo();
        fragmentQRCode = QRCodeFragment.newInstance("我的二维码", QRCodeFragment.class.getName());
    }

    @Override
    public void initData() {

        // An empty nickname shows the default student name, which commit would then send unless
        // the user edits it.
        etNickname.setText(
                UIUtil. isEmpty(userInfo.getUser_nickname())?"小江学员":userInfo.getUser_nickname()
                 );
        // Codes 0, 1 and 2 map to 保密, 男 and 女; any other code leaves the layout's text in place.
        switch (userInfo.getSex()) {
            case 0:
                tvSex.setText("保密");
                break;
            case 1:
                tvSex.setText("男");
                break;
            case 2:
                tvSex.setText("女");
                break;
        }
        etAge.setText(UIUtil.isEmpty(userInfo.getAge()+"") ? "未设置" : userInfo.getAge()+"");

        // With no mobile number the layout's text stays; the phone is only shown and is never sent
        // by commit.
        if (!UIUtil.isEmpty(userInfo.getMobile())){
            tvPhone.setText(userInfo.getMobile());
        }
        tvAddress.setText(
                UIUtil.isEmpty(userInfo.getAddress())?"未设置":userInfo.getAddress()
        );

        // Seeding address here means commit resends the stored address when the picker is never
        // used.
        address=userInfo.getAddress();
        // With no avatar the bundled icon is shown; otherwise the url is loaded center-cropped,
        // falling back to the same icon on a load error.
        if (UIUtil.isEmpty(userInfo.getAvatar())){
            Glide.with(this)
                    .load(R.mipmap.me_icon_big)
                    .into(ivTouxiang);
        }else {
            //加载http图片
            Glide.with(this)
                    .load(userInfo.getAvatar())
                    .error(R.mipmap.me_icon_big)
                    .centerCrop()
                    .into(ivTouxiang);
        }
    }


    @Override
    public void initResultData(Result result) {

    }


    /**
     * Routes by view id; ids without a case fall through the switch with no effect.
     */
    @OnClick({R.id.rl_go_pic, R.id.rl_change_nickname, R.id.rl_change_sex, R.id.rl_change_age, R.id.rl_change_address, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_pic:
                //更换头像
                dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
                // Both camera and storage permissions are needed. If either is missing, both are
                // requested with code 1, and the chooser is then shown from
                // onRequestPermissionsResult instead of here.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    dialogChooseImage.show();
                }
                break;
            case R.id.rl_change_sex:
                //更换性别
                showAlertDialog();
                break;
            case R.id.rl_change_address:
                //更换地址
                chooseAddress();
                break;
            case R.id.btn_commit:
                //提交修改
                commit();
                break;

        }
    }

    /**
     * Validates the nickname and age, derives the sex code from the displayed text, and sends the
     * edit with user id, token, platform, app version and the current avatar url. Only on success
     * are the same values copied into userInfo, saved, and the screen closed.
     */
    private void commit() {
        try {
            // Nickname and age are checked first; any exception raised while building the request
            // lands in the catch below and its message is toasted.
            UIUtil.checkNull(getText(etNickname),"请填写昵称");
            UIUtil.checkNull(getText(etAge),"请填写年龄");
            // Text to code: "男" gives "1", "女" gives "2", and anything else, such as "保密", gives
            // "0".
            sex = tvSex.getText().toString().trim().equals("男")?"1":tvSex.getText().toString().trim().equals("女")?"2":"0";
            // Arguments are positional and must follow changeData's parameter order; the avatar is
            // sent as stored, because a new one was already uploaded on its own.
            ApiUtil.getData(this, APIClient.getInstance().changeData(
                    userInfo.getUser_id()+"",
                    userInfo.getToken(),
                    "android",
                    UIUtil.getVersion(),
                    getText(etNickname),
                    userInfo.getAvatar(),
                    address,

                    getText(etAge),
                    sex
            ), new ResultSubscriber<Result<ErrorBean>>() {
                @Override
                protected void initOkData(Result<ErrorBean> data) {
                    UIUtil.toast(data.msg);
                    // Raises the same static flag that a finished crop raises.
                    Constant.NEED_REFRESH_TOUXIANG = true;
                    userInfo.setUser_nickname( getText(etNickname));
                    userInfo.setAddress(address);
                    // The age field holds only digits (a number field, checked non-empty), for
                    // example "23" gives 23.
                    userInfo.setAge(Integer.parseInt(getText(etAge)));
                    // sex always holds "0", "1" or "2" here, so this parse cannot fail.
                    userInfo.setSex(Integer.parseInt(sex));
                    // Saved before finish so the stored UserInfo already has the edits when this
                    // screen closes.
                    RoleUitl.getInstance().saveUserInfo(userInfo);

                    finish();
                }
            });
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }
    private void showError(String msg) {
        UIUtil.toast(msg);
    }


    /**
     * Handles only request code 1 from the avatar row, and every result must be granted before the
     * chooser opens. For example, camera granted and storage denied leaves isOK false, so nothing
     * opens. The toast appears only when the system still allows a rationale, that is, when the
     * denial was not made permanent.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            Boolean isOK = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                    if (showRequestPermission) {
                        //获取权限失败更进一步的提示信息
                        UIUtil.toast("无权限");
                    }
                    isOK = false;
                }
            }
            if (isOK) {
                dialogChooseImage.show();
            }
        }
    }

    /**
     * Chains the image steps: a gallery pick or camera shot goes to UCrop, and UCrop's result is
     * shown, stored and uploaded. Gallery results carry their uri in the intent, while the camera
     * uri comes from the static one RxPhotoTool kept when it launched the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RxPhotoTool.GET_IMAGE_FROM_PHONE://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    initUCrop(data.getData());
                }
                break;
            case RxPhotoTool.GET_IMAGE_BY_CAMERA://选择相机之后的处理
                if (resultCode == RESULT_OK) {
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            // This branch binds the crop uri whatever the result code is.
            case RxPhotoTool.CROP_IMAGE://普通裁剪后的处理
                BitmapUtil.bind(this, RxPhotoTool.cropImageUri, ivTouxiang);
                break;
            // On success the crop is shown at once and its uri is kept under the "AVATAR" key in
            // shared preferences. The file at its resolved path is then uploaded without waiting
            // for the submit button.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    resultUri = UCrop.getOutput(data);
                    BitmapUtil.bind(this, resultUri.toString(),  ivTouxiang);
                    RxSPTool.putContent(this,"AVATAR",resultUri.toString());
                    Constant.NEED_REFRESH_TOUXIANG = true;
                    uploadIcon(new File(RxPhotoTool.getImageAbsolutePath(this, resultUri)));
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }
                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
            default:
                break;
        }
        // Every result, handled or not, is passed on to the superclass afterward.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Sends the file as an image/png multipart part under form key "file" with its own file name,
     * signed like commit with id, token, platform and version. On success the returned url becomes
     * the avatar, is saved, and is loaded into the view in place of the local crop already shown.
     * For a returned "a.png" the avatar becomes URLHelper.URL followed by "upload/a.png".
     */
    private void uploadIcon(File file) {
        // 创建 RequestBody，用于封装 请求RequestBody
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), file);


        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), photo);

        ApiUtil.getData(this, APIClient.getInstance().uploadPhoto(
                userInfo.getUser_id()+"",
                userInfo.getToken(),
                "android",
                UIUtil.getVersion(),
                body
            ), new ResultSubscriber<Result<ErrorBean>>() {
            @Override
            protected void initOkData(Result<ErrorBean> data) {
                UIUtil.toast(data.msg);
                // The server returns a relative url, which gets the app's upload address as prefix
                // before it is saved and loaded.
                userInfo.setAvatar(URLHelper.URL + "upload/" + data.data.getUrl());
                RoleUitl.getInstance().saveUserInfo(userInfo);

                //加载http图片
                Glide.with(MyZiLiaoActivity.this)
                        .load(userInfo.getAvatar())
                        .into(ivTouxiang);
                RoleUitl.getInstance().saveUserInfo(userInfo);
                LogUtil.d(data.msg);
            }
        });

    }



    private File roadImageView(Uri resultUri, ImageView imageView) {
        Glide.with(this)
                .load(resultUri)
                .thumbnail(0.5f)
                .into(imageView);
        return new File(RxPhotoTool.getImageAbsolutePath(this, resultUri));
    }



    /**
     * Opens UCrop on the picked image with a square 1:1 frame and an output of at most 1000 by
     * 1000 pixels. The result is written to the fixed cache file touxiang.jpg, so each crop
     * overwrites the previous one. Starting it from this activity delivers the result to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void initUCrop(Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "touxiang.jpg"));
        UCrop.Options options = new UCrop.Options();
        // One value per tab: the scale tab allows only scaling, the rotate tab only rotation, and
        // the aspect tab every gesture.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        // 设置是否显示底部控制条
        options.setHideBottomControls(true);
        // 设置toolbar颜色
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.colorPrimary));
        // 设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.colorPrimaryDark));

        //设置最大缩放比例
        options.setMaxScaleMultiplier(5);
        //设置图片在切换比例时的动画
        options.setImageToCropBoundsAnimDuration(666);
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    /**
     * 选择省市
     */
    private void chooseAddress() {
        // Three-level province, city and district wheels, starting on 北京市, with no wheel wrapping
        // around.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("完成")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(6)
                .province("北京市")
                .city("北京市")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();

        mPicker.setConfig(cityConfig);

        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            // Only the screen and the pending address change here; nothing is sent until commit. A
            // district named "市辖区" is dropped: picking 北京市, 北京市, 市辖区 gives "北京市北京市", while any
            // other district is appended after the city.
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                //返回结果
                if ("市辖区".equals(district.getName())) {
                    address = province.getName() + city.getName();
                } else {
                    address = province.getName() + city.getName() + district.getName();
                }
                tvAddress.setText(address);

            }

            // Cancelling keeps the previous address.
            @Override
            public void onCancel() {
            }
        });

        //显示
        mPicker.showCityPicker();
    }


    /**
     * 选择性别
     */
    private void showAlertDialog() {
        // Offers only 男 and 女. The preselected item is 男 only when that is the current text, so a
        // profile showing 保密 opens with 女 checked. Closing without a pick leaves 保密, which commit
        // sends as "0".
        String[] items={"男","女"};
        int checkedIndex=0;
        if (tvSex.getText().toString().equals(items[0])){
            checkedIndex=0;
        }else{
            checkedIndex=1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择性别");
        // Picking an item writes the text immediately and closes the dialog; commit derives the
        // sex code from that text later.
        builder.setSingleChoiceItems(items, checkedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        tvSex.setText("男");
                        break;
                    case 1:
                        tvSex.setText("女");
                        break;
                }
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        // The two buttons only dismiss, so neither changes the sex; only a list pick does.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the trimmed text, so surrounding spaces never reach validation or the request.
     */
    private String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

}
