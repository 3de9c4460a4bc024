/*
 * Runs the main screen, where a two-page ViewPager is kept in step with a RadioGroup of tabs and
 * is shown only after the index request succeeds. initView reads the user and picks a school id,
 * and initList then either fetches the index data or shows a placeholder panel with a settings or
 * refresh button. A successful reply stores dataBean, builds the fragments and pager, and runs the
 * update check. cache_school_id remembers the id skipped for lack of network so the refresh button
 * can retry it. onResume also reloads the city list while a preference flag asks for it.
 */
package com.weldelix.car.drivingjiang.ui;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.bean.IndexInfo;
import com.weldelix.car.drivingjiang.bean.MyCity;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.bean.UserInfo;
import com.weldelix.car.drivingjiang.db.CityDao;
import com.weldelix.car.drivingjiang.model.me.factory.VersionFactory;
import com.weldelix.car.drivingjiang.model.me.interf.IVersionModel;
import com.weldelix.car.drivingjiang.protocol.retrofit.APIClient;
import com.weldelix.car.drivingjiang.protocol.retrofit.ApiUtil;
import com.weldelix.car.drivingjiang.protocol.retrofit.ResultSubscriber;
import com.weldelix.car.drivingjiang.ui.me.MePageFragment;
import com.weldelix.car.drivingjiang.ui.yuyue.HomeYuYueFragment;
import com.weldelix.car.drivingjiang.utils.AppUtils;
import com.weldelix.car.drivingjiang.utils.Constant;
import com.weldelix.car.drivingjiang.utils.DialogUtil;
import com.weldelix.car.drivingjiang.utils.RoleUitl;
import com.weldelix.car.drivingjiang.utils.SPUtils;
import com.weldelix.car.drivingjiang.utils.UIUtil;
import com.weldelix.car.drivingjiang.utils.URLHelper;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.vondear.rxtools.RxNetTool;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
	/**
	 * Kept in a field so onDestroy can remove the same listener that was added.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener;
	/**
	 * Last page selected in the pager, written on each page change.
	 */
	int prePosition = 0;
	@Bind(R.id.container)
	ViewPager viewPager;
	@Bind(R.id.tv_des)
	TextView tvDes;
	@Bind(R.id.tabs)
	RadioGroup tabs;
	@Bind(R.id.main_content)
	FrameLayout mainContent;
	@Bind(R.id.ll_bg)
	LinearLayout llBg;
	@Bind(R.id.btn_tosetting)
	Button btnTosetting;
	@Bind(R.id.btn_reflush)
	Button btnReflush;
	@Bind(R.id.rl_bg)
	RelativeLayout rlBg;
	@Bind(R.id.rb_yuyue)
	RadioButton rbYuyue;
	/**
	 * School id of the last request skipped for lack of network; empty means no retry is pending,
	 * and a successful load empties it again.
	 */
	private String cache_school_id = "";
	private UserInfo userInfo;
	/**
	 * Window in milliseconds for a second back press; mBackPressed holds the time of the first
	 * press and starts at zero, so the very first press only shows the hint.
	 */
	private static final int TIME_INTERVAL = 2000;
	private long mBackPressed;
	private IVersionModel versionModel = VersionFactory.newInstance();
	private DownloadManager manager;

	/**
	 * 初始化基础数据
	 */
	private void initList(final String school_id) {

		// Without a network no request is sent; the else branch shows the refresh button instead
		// of the settings one and keeps school_id for the retry.
		if(RxNetTool.isNetworkAvailable(this)) {
			final ResultSubscriber<Result<IndexInfo.DataBean>> resultSubscriber = new ResultSubscriber<Result<IndexInfo.DataBean>>() {
				@Override
				protected void initOkData(Result<IndexInfo.DataBean> data) {
					// dataBean must be set before initAll, because initFragments passes it to the
					// first fragment.
					cache_school_id = "";
					dataBean = data.data;
					llBg.setVisibility(View.VISIBLE);
					rlBg.setVisibility(View.GONE);
					initAll();
					// The update fields are saved to preferences and then passed straight to the
					// update check on each successful load.
					SPUtils.put("VERSION_UPDATE_UPDATE", dataBean.getUpdate());
					SPUtils.put("VERSION_UPDATE_APKURL", dataBean.getAPKurl());
					SPUtils.put("VERSION_UPDATE_NEW_VERSION_NAME", dataBean.getVersion_number());
					showDownloadApkHint(dataBean.getUpdate(), dataBean.getAPKurl(), dataBean.getVersion_number());
				}

				@Override
				public void onNext(Result<IndexInfo.DataBean> result) {
					// A reply with code 0 hides the content and offers the settings button
					// instead; any other code is left to the superclass onNext.
					if (result.code == 0) {
						UIUtil.toast(result.msg);
						llBg.setVisibility(View.GONE);
						rlBg.setVisibility(View.VISIBLE);
						tvDes.setText("亲，您还没有选择考场、设置驾照类型暂时无法预约哦~~");
						btnTosetting.setVisibility(View.VISIBLE);
						btnReflush.setVisibility(View.GONE);
						UIUtil.toast(result.msg);

						// 首次加载失败时还没有版本信息
						if (dataBean != null) {
							showDownloadApkHint(dataBean.getUpdate(), dataBean.getAPKurl(), dataBean.getVersion_number());
						}
					} else {
						super.onNext(result);
					}

				}
			};
			// The user id is sent as a string, and the school id is whatever the caller chose,
			// which may be the cached "-1" default.
			ApiUtil.getData(this, APIClient.getInstance().index(userInfo.getUser_id() + "", userInfo.getToken(), "android", UIUtil.getVersion(), school_id, "2"), resultSubscriber);

		}else{	//没有网络
			llBg.setVisibility(View.GONE);
			rlBg.setVisibility(View.VISIBLE);
			tvDes.setText("亲，您的网络未连接，请检查网络连接~~");
			btnTosetting.setVisibility(View.GONE);
			btnReflush.setVisibility(View.VISIBLE);
			cache_school_id = school_id;
		}
	}

	/**
	 * Runs again on every successful load, so each call builds a fresh fragment list, sets a new
	 * adapter, checks the first tab and then subscribes the tab and page listeners.
	 */
	private void initAll() {
		initFragments();
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				return super.instantiateItem(container, position);
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getItemPosition(Object object) {
				// Both fragment types report POSITION_UNCHANGED, so existing pages stay in place
				// when the adapter is notified; any other object would be dropped and recreated.
				if (object != null
						&& (object instanceof HomeYuYueFragment
								|| object instanceof MePageFragment
								)) {
					return POSITION_UNCHANGED;
				}
				return POSITION_NONE;
			}

			@Override
			public long getItemId(int position) {
				// Item ids come from the fragment's hash code, so a newly created fragment gets a
				// new id instead of reusing its position.
				return getItem(position).hashCode();
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public void setPrimaryItem(ViewGroup container, int position,
									   Object object) {
				super.setPrimaryItem(container, position, object);
			}
		});
		// The first tab is checked before initAllData subscribes; the checked-changes stream
		// starts from the checked id, so the pager lands on page 0 when it subscribes.
		tabs.check(tabs.getChildAt(0).getId());
		initAllData();

	}

	private void initAllData() {
		addSubcrib(RxRadioGroup.checkedChanges(tabs)
				.map(new Func1<Integer, Integer>() {
					@Override
					public Integer call(Integer integer) {
						// Maps a checked button id to its child index by linear search; an id with
						// no matching child, such as -1 when nothing is checked, falls back to
						// index 0.
						int index = 0;
						for (int i = 0; i < tabs.getChildCount(); i++) {
							if (tabs.getChildAt(i).getId() == integer) {
								index = i;
								break;
							}
						}
						return index;
					}
				})
				.subscribe(new Action1<Integer>() {
					@Override
					public void call(Integer index) {
						// Passing false skips the smooth scroll, so a tab tap jumps straight to
						// the page.
						viewPager.setCurrentItem(index, false);
					}
				}));
		onPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Page 1 draws under a transparent status bar, and every other page gets a white
				// bar with dark icons; both apply only from API 23, where the light-status-bar
				// flag exists.
				if (position == 1) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
						getWindow().getDecorView().setSystemUiVisibility(option);
						getWindow().setStatusBarColor(Color.TRANSPARENT);
					}
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
						getWindow().getDecorView().setSystemUiVisibility(option);
						getWindow().setStatusBarColor(Color.WHITE);
					}
				}
				// A swipe keeps the tab bar in step; the checked-changes stream then asks the
				// pager for the page it already shows.
				tabs.check(tabs.getChildAt(position).getId());
				prePosition = position;
				swichTitle(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		};
		viewPager.addOnPageChangeListener(onPageChangeListener);
	}


	@Override
	protected void onResume() {
		// When Constant.FROM_QRCODE is set, an open dialog is dismissed and the flag is reset, so
		// this happens once per return.
		if(getDialog().isShowing() && Constant.FROM_QRCODE){
			Constant.FROM_QRCODE = false;
			getDialog().dismiss();
		}
		// The city list is fetched again only while this flag is true; initResultDataString clears
		// it once a reply with code 1 has been stored.
		if((boolean)SPUtils.get("NEED_UPDATA_CITY_DATA", false)){
			map.clear();
			getResultData(URLHelper.getCityList(),map, false);
		}
		super.onResume();
	}

	@Override
	public void initResultDataString(String str) {
		// Only a reply with code 1 writes all cities through CityDao and clears the reload flag,
		// so after any other reply the next onResume tries again.
		MyCity myCity = JSON.parseObject(str, MyCity.class);
		if(1 ==myCity.getCode()){
			CityDao cityDao =  new CityDao(getApplicationContext());
			cityDao.addAllCity(myCity.getData());
			SPUtils.put("NEED_UPDATA_CITY_DATA",false);
		}
		super.initResultDataString(str);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10 triggers a reload with the returned school_id extra; the request
		// code is not checked.
		if(resultCode == 10){
			String school_id = data.getStringExtra("school_id");
			initList(school_id);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int getViewResourceId() {
		return R.layout.activity_main;
	}


	@Override
	public void initView() {
		userInfo = RoleUitl.getInstance().getUserInfo();
		// When the user's school id is -1, the id cached in preferences is used instead, and that
		// id itself defaults to "-1".
		if(userInfo.getSchool_id() == -1){
			initList((String) SPUtils.get("CACHE_CHOOSE_SCHOOL_ID", "-1"));
		}else{
			initList("" +userInfo.getSchool_id());
		}

		// The click listener handed to the header opens QRCodeActivity.
		initHeaderView(false, "小江驾考", null, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getApplicationContext(), QRCodeActivity.class));
			}
		});
	}

	@Override
	public void initData() {

	}

	private void swichTitle(int position) {
		getHeaderView().setVisibility(View.VISIBLE);
		getTv_center().setBackgroundDrawable(null);
		// Page 0 calls setAddHeaderSeek and restores the title, page 1 calls setAddHeaderHide, and
		// any other position only makes the header visible and clears the title background.
		switch (position) {
			case 0:
				setAddHeaderSeek();
				getTv_center().setText("小江驾考");
				break;
			case 1:
				setAddHeaderHide();
				break;
		}
	}

	@Override
	public void initResultData(Result result) {

	}

	private List<BaseFragment> fragments;
	private IndexInfo.DataBean dataBean;

	private void initFragments() {
		// List order fixes page order: index 0 is HomeYuYueFragment built from the current
		// dataBean, and index 1 is MePageFragment. Tabs map to pages by child index, so both
		// orders must match.
		fragments = new ArrayList<>();
		fragments.add(HomeYuYueFragment.newInstance(dataBean));
		fragments.add(MePageFragment.newInstance());
	}

	@Override
	public void onBackPressed() {
		// Exits only if the previous press came less than 2000 ms ago; presses at t and t+1500
		// exit, while t and t+2500 just show the hint again and restart the window.
		if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			UIUtil.toast("再按一次退出");
			mBackPressed = System.currentTimeMillis();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			viewPager.removeOnPageChangeListener(onPageChangeListener);
		}catch (Exception e){

		}
		super.onDestroy();
	}

	@OnClick({R.id.btn_reflush, R.id.btn_tosetting})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_reflush:
				// Retries the id cached for lack of network if there is one; otherwise the school
				// id is chosen the same way as in initView.
				if(UIUtil.isEmpty(cache_school_id)){
					if(userInfo.getSchool_id() == -1){
						initList((String) SPUtils.get("CACHE_CHOOSE_SCHOOL_ID", "-1"));
					}else{
						initList("" +userInfo.getSchool_id());
					}
				}else{
					initList(cache_school_id);
				}
				break;
			case R.id.btn_tosetting:
				// The choice made in the picker comes back through onActivityResult.
				startActivityForResult(new Intent(this, ChooseSchoolActivity.class), 1);//选择考场
				break;
		}
	}

	/**
	 * 是否更新提示框
	 */
	public void showDownloadApkHint(final String update, final String APKurl, final String newVersionName) {
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本：").append(AppUtils.getVersionName(this)).append("\n最新版本：")
				.append(newVersionName).append("\n\n是否更新？");

		// Code "10002" prompts only if no answer is stored for this version name, and either
		// button stores it so the prompt does not repeat for that version. Code "10003" downloads
		// without asking, and any other code does nothing.
		if ("10002".equals(update) && !SPUtils.get("IS_UPDATE_HINT", "").equals( (newVersionName))) {
			//对话框
			DialogUtil.confirm(this,"提示", sb.toString(), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SPUtils.put("IS_UPDATE_HINT", newVersionName);
					dialog.dismiss();
					versionModel.downloadAPK(MainActivity.this, APKurl, newVersionName);

					UIUtil.toast("正在下载最新版本");
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SPUtils.put("IS_UPDATE_HINT", newVersionName);
					dialog.dismiss();
				}
			});
		} else if ("10003".equals(update)) {
			UIUtil.toast("新版本下载中... ...");
			versionModel.downloadAPK(this, APKurl, newVersionName);
		}
	}
}
