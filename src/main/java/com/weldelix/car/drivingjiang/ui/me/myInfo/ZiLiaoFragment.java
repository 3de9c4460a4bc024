/*
 * Shows the user's profile screen and lets them change sex, address and avatar in place. Views
 * come from the ButterKnife binder, and row taps reach onViewClicked, which opens a sex dialog, a
 * province, city and district wheel, an image chooser or the real-name fragment. Picking an avatar
 * runs through onActivityResult: a camera or album result goes to UCrop for a square crop. The
 * crop result is loaded into the avatar view, and its URI is saved under the "AVATAR" key with
 * RxSPTool. onResume depends on the host activity stored by initData.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.ui.CommontActivity;
import com.weldelix.car.drivingjiang.utils.BitmapUtil;
import com.weldelix.car.drivingjiang.utils.UIUtil;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ZiLiaoFragment extends BaseFragment {

    @Bind(R.id.tv_shiming)
    TextView tvShiming;
    @Bind(R.id.tv_is_shiming)
    TextView tvIsShiming;
    @Bind(R.id.rl_go_realname)
    RelativeLayout rlGoRealname;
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
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;
    @Bind(R.id.rl_to_erweima)
    RelativeLayout rlToErweima;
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
    /**
     * One picker for the fragment's lifetime: initView initialises it with the activity, and each
     * chooseAddress call gives it a fresh config and listener.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * Set by initData; onResume and the real-name row both call through it, so the host must be a
     * CommontActivity.
     */
    private CommontActivity activity;
    /**
     * Built once in initView; every tap on the real-name row hands this same instance to
     * activity.addFragment.
     */
    private RealNameFragment fragmentShiMing;
    /**
     * Holds the last cropped avatar; it is assigned only when a UCrop result comes back with
     * RESULT_OK.
     */
    private Uri resultUri;

    /**
     * The position is stored in the arguments bundle under the key "param1".
     */
    public static ZiLiaoFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("param1", position);
        ZiLiaoFragment fragment = new ZiLiaoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_ziliao;
    }

    @Override
    public void initView() {
        setTitle("我的资料");
        // The picker is initialised with the activity here, before any chooseAddress call can show
        // it.
        mPicker.init(getActivity());

        fragmentShiMing = RealNameFragment.newInstance("实名认证", RealNameFragment.class.getName(),"ziliao");

    }

    @Override
    public void initData() {
        // This cast throws a ClassCastException if the fragment is hosted by any other activity
        // type.
        activity = (CommontActivity) getActivity();
    }

    @Override
    public void onResume() {
        // Shows the back control and hides the alternative one each time the fragment returns to
        // the foreground; activity must already be set by initData.
        activity.getBack().setVisibility(View.VISIBLE);
        activity.getHideBack().setVisibility(View.GONE);
        super.onResume();
    }


    @OnClick({R.id.rl_go_realname, R.id.rl_go_pic, R.id.rl_change_nickname, R.id.rl_to_erweima,
            R.id.rl_change_sex, R.id.rl_change_age, R.id.rl_change_address, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Dispatches on the clicked id; the ids listed in @OnClick match the ones the binder wires
        // to this method.
        switch (view.getId()) {
            case R.id.rl_change_address:
                chooseAddress();
                break;
            case R.id.rl_change_sex:
                showAlertDialog();
                break;
            case R.id.rl_go_pic:
                // Built with the fragment. The camera and album results it starts are handled in
                // onActivityResult under GET_IMAGE_BY_CAMERA and GET_IMAGE_FROM_PHONE.
                RxDialogChooseImage dialogChooseImage = new RxDialogChooseImage(this, RxDialogChooseImage.LayoutType.TITLE);
                dialogChooseImage.show();
                break;
            case R.id.rl_go_realname:
                activity.addFragment(fragmentShiMing,true);
                break;
            default:
                break;
        }
    }

    /**
     * 选择地址
     */
    private void chooseAddress() {

        // Three wheels (province, city, district), none cyclic, starting at 北京市 / 北京市, with six
        // visible rows; the config is rebuilt on every call.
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
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The names are joined with no separator, for example province 北京市, city 北京市 and
                // the chosen district give 北京市北京市 followed by the district name.
                tvAddress.setText(province.getName() + city.getName() + district.getName());
            }

            // Cancelling leaves tvAddress unchanged.
            @Override
            public void onCancel() {

            }
        });
        //显示
        mPicker.showCityPicker();
    }

    /**
     * 展示性别选择符
     */
    private void showAlertDialog() {

        final String[] single = {"男", "女"};
        // Preselects the current value: text "男" gives 0; "女", empty text or anything else gives
        // 1, so the dialog starts on 女 whenever sex is unset.
        int checkedItem = single[0].equals(tvSex.getText().toString()) ? 0 : 1;
        //dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());  //先得到构造器
        builder.setTitle("选择性别"); //设置标题

        builder.setSingleChoiceItems(single, checkedItem, new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIUtil.toast(which + "");
                // which is the index into single; choosing an item writes it to tvSex and closes
                // the dialog at once, so the buttons below only close it.
                switch (which) {
                    case 0:
                        tvSex.setText(single[0]);
                        break;
                    case 1:
                        tvSex.setText(single[1]);
                        break;
                }
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create(); //创建dialog
        // The positive button only dismisses, because the selection has already been applied by
        // the item click.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        dialog.show(); //显示对话框

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code. Camera and album results go to cropping only on
        // RESULT_OK, and the UCrop result updates the avatar.
        switch (requestCode) {
            // 拍照返回
            case RxPhotoTool.GET_IMAGE_BY_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result is read from the URI that RxPhotoTool stored when it
                    // launched the camera, not from data.
                    initUCrop(RxPhotoTool.imageUriFromCamera);
                }
                break;
            // 相册返回
            case RxPhotoTool.GET_IMAGE_FROM_PHONE:
                if (resultCode == Activity.RESULT_OK) {
                    // The album result carries the picked image's URI in the returned intent.
                    initUCrop(data.getData());
                }
                break;
            // 裁剪返回
            case RxPhotoTool.CROP_IMAGE:
                // RxPhotoTool's own crop path: the image is read from its static cropImageUri and
                // bound into the avatar view.
                BitmapUtil.bind(this, RxPhotoTool.cropImageUri, ivTouxiang);
                break;

            //获取UCrop 图片剪切后返回的值（URI），并显示到对应控件
            case UCrop.REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // getOutput returns the destination URI that initUCrop set, a JPEG in the
                    // app's cache directory.
                    resultUri = UCrop.getOutput(data);
                    roadImageView(resultUri, ivTouxiang);

                    // The URI is saved as a string under "AVATAR" so it can be parsed back later.
                    RxSPTool.putContent(getContext(),"AVATAR",resultUri.toString());

                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                }

                break;
            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;
        }
        // The base class still sees every result after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将图片加载到控件中，并返回该uri对应的文件
     */
    private File roadImageView(Uri uri, ImageView iv) {

        // Casting getContext requires a CommontActivity host; thumbnail(0.5f) loads a half-size
        // version first while the full image loads.
        Glide.with((CommontActivity) getContext()).load(uri).thumbnail(0.5f).into(iv);

        // Resolves the content or file URI to an absolute path on disk, which becomes the returned
        // File.
        String iconPath = RxPhotoTool.getImageAbsolutePath(getContext(), uri);
        return new File(iconPath);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void initUCrop(Uri uri) {
        // 时间格式化格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        // 时间日期格式化并拼接图片名称
        String imgName = simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".jpg";
        //设置输出Uri
        Uri destinationUri = Uri.fromFile(new File(getContext().getCacheDir(), imgName));
        //创建UCrop.Options
        UCrop.Options options = new UCrop.Options();
        // 允许缩放、旋转及全部手势
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        //设置顶部工具栏主颜色
        options.setToolbarColor(ActivityCompat.getColor(getContext(), R.color.colorPrimary));
        //设置状态栏颜色
        options.setStatusBarColor(ActivityCompat.getColor(getContext(), R.color.colorPrimaryDark));
        //设置最大缩放倍数
        options.setMaxScaleMultiplier(5);
        //设置图片回到裁剪框的动画时长
        options.setImageToCropBoundsAnimDuration(666);
        // Crops to a 1:1 ratio at most 1000×1000 into a cache file named from the pattern
        // yyyyMMdd_HHmmss plus ".jpg", 19 characters. Two crops within the same second write the
        // same file. Starting from getActivity sends the result to the host activity, so the
        // REQUEST_CROP branch above runs only if the host passes it on.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)//设置裁剪比例
                .withMaxResultSize(1000, 1000)//设置裁剪后图片最大宽高
                .withOptions(options)
                .start(getActivity());
    }

}
