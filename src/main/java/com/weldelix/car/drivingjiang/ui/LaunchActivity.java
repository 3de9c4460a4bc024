/*
 * Splash screen that waits two seconds, may ask for a set of runtime permissions, and then either
 * shows a pager of four guide images or goes straight on to the main or login screen. While it
 * waits, it sets up the pinyin converter with city readings. It also fetches the city list into
 * the local database until one fetch succeeds. The FIRST_IN preference decides both whether
 * permissions are requested and whether the guide pages appear. It becomes false only when the
 * user taps the lower part of a guide image.
 */
package com.weldelix.car.drivingjiang.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.bean.MyCity;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.db.CityDao;
import com.weldelix.car.drivingjiang.ui.login.LoginActivity;
import com.weldelix.car.drivingjiang.utils.BitmapUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class LaunchActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Y position of the last finger release on a guide image, recorded by the touch listener so
     * the click listener can tell where the tap ended.
     */
    private float eventY;
    /**
     * Guide image resources, one per pager page, shown in this order.
     */
    private List<Integer> list = Arrays.asList(R.mipmap.launch_img_1, R.mipmap.launch_img_2, R.mipmap.launch_img_3, R.mipmap.launch_img_4);
    @Bind(R.id.vp)
    ViewPager vp;

    /**
     * Any message delivered here starts the permission step; initData posts one with a two-second
     * delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getPermissions();
        }
    };

    /**
     * 配置各项权限
     */
    private void getPermissions(){

        // With no saved value, only devices on Android 6.0 (M) or later count as a first launch
        // here, since runtime permission prompts exist only from that version.
        boolean firstIn = (Boolean) SPUtils.get("FIRST_IN", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

        if(firstIn){
            String[] perms = {
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.WRITE_SETTINGS",
                    "android.permission.CAMERA",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.CHANGE_WIFI_STATE"};

            // Uses request code 0. The result comes back through onRequestPermissionsResult, and
            // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied, each of
            // which goes on to theNext.
            EasyPermissions.requestPermissions(this, "必要的权限", 0, perms);
        }else{
            theNext();
        }
    }

    /**
     * 设置layout资源文件，子类必须实现
     *
     * @return 资源文件ID，R.layout.*
     */
    @Override
    public int getViewResourceId() {
        return R.layout.activity_main2;
    }

    /**
     * 初始化view,子类必须实现
     */
    @Override
    public void initView() {
        // Sets fixed readings for city names with several possible pronunciations, on top of the
        // city dictionary. For keys put twice, the HashMap keeps only the last value.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)).with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                HashMap<String, String[]> map = new HashMap<>();
                map.put("重庆", new String[]{"ZHONG", "QING"});
                map.put("长春", new String[]{"CHANG", "CHUN"});
                map.put("长沙", new String[]{"CHANG", "SHA"});
                map.put("长治", new String[]{"CHANG", "ZHI"});
                map.put("厦门", new String[]{"XIA", "MEN"});
                map.put("濮阳", new String[]{"PU", "YANG"});
                map.put("亳州", new String[]{"BO", "ZHOU"});
                map.put("儋州", new String[]{"DAN", "ZHOU"});
                map.put("厦门", new String[]{"XIA", "MEN"});
                map.put("泸州", new String[]{"LU", "ZHOU"});
                map.put("泸州", new String[]{"LU", "ZHOU"});
                map.put("衢州", new String[]{"QU", "ZHOU"});
                map.put("濮阳", new String[]{"PU", "YANG"});
                map.put("漯河", new String[]{"LUO", "HE"});
                return map;
            }
        })
        );

        // With no saved flag the city list is downloaded. The flag turns false only in
        // initResultDataString after a response with code 1, so a failed or rejected fetch is
        // retried on the next launch.
        boolean needUpdaCitydata = (boolean) SPUtils.get("NEED_UPDATA_CITY_DATA", true);
        if(needUpdaCitydata){
            map.clear();
            getResultData(URLHelper.getCityList(),map,false);
        }
    }

    /**
     * 初始化是否添加头视图
     */
    @Override
    protected boolean needAddHeader() {
        return false;
    }

    /**
     * 初始化Data,子类必须实现
     */
    @Override
    public void initData() {
        // The 2000 ms delay keeps the splash on screen before permissions are asked; the message
        // value 1 is also the one onDestroy removes.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void initResultData(Result result) {

    }

    @Override
    public void initResultDataString(String result) {
        MyCity city = JSON.parseObject(result, MyCity.class);
        // Only code 1 counts as success; any other code saves nothing and leaves the flag true.
        if(1 == city.getCode()){
            CityDao cityDao = new CityDao(getApplicationContext());
            cityDao.addAllCity(city.getData());
            SPUtils.put("NEED_UPDATA_CITY_DATA",false);
        }
        super.initResultDataString(result);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A splash left within the two seconds asks for nothing and opens nothing.
        handler.removeMessages(1);
        super.onDestroy();
    }

    private void theNext() {
        // Here a missing value defaults to true on every platform. Once FIRST_IN has been saved as
        // false, the guide is skipped and the next screen opens at once.
        boolean firstIn = (boolean) SPUtils.get("FIRST_IN", true);
        if (!firstIn) {
            toMain();
            return;
        }
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(LaunchActivity.this);
                container.addView(imageView);
                BitmapUtil.bind(LaunchActivity.this, list.get(position), imageView);
                imageView.setOnClickListener(v -> {
                    // A tap counts only if it ended in the bottom fifth of the image. For example,
                    // on a 1000-pixel-high image the release must be below y=800. Every page
                    // checks this, not just the last one.
                    if (eventY > imageView.getHeight() * 0.8f) {
                        SPUtils.put("FIRST_IN",false);
                        toMain();
                    }
                });
                // Returning false lets the event continue, so the click still happens after this
                // listener has stored the release position.
                imageView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        eventY = event.getY();
                    }
                    return false;
                });
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, as returned by instantiateItem, so the
                // view and the object are compared directly.
                return view == object;
            }
        });
    }

    private void toMain() {
        // Stored user info sends the user to the main screen; without it, the login screen opens.
        UserInfo userInfo = RoleUitl.getInstance().getUserInfo();
        if (userInfo != null){
            UIUtil.start(this, MainActivity.class);
        }else {
            UIUtil.start(this, LoginActivity.class);
        }

        // The splash is closed so Back from the next screen does not return to it.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        theNext();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        theNext();
    }

}
