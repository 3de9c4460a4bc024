/*
 * Hosts one fragment inside the R.id.rl container of its layout. The fragment is chosen either by
 * a class name carried in the launching Intent or by an instance handed over through a static
 * field before the activity starts. Callers build the Intent with one of the init methods and then
 * start it. On a first creation only, onCreate reads the name extra and either instantiates that
 * class by reflection or adds the held instance and clears the field. Later fragments can be
 * swapped in with addFragment, and titles set on the activity appear in the header's center text.
 */
package com.weldelix.car.drivingjiang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseActivity;
import com.weldelix.car.drivingjiang.base.BaseApplication;
import com.weldelix.car.drivingjiang.bean.Result;
import com.weldelix.car.drivingjiang.ui.me.myInfo.ZiLiaoFragment;
import com.weldelix.car.drivingjiang.utils.UIUtil;

/**
 * Fragment容器Activity
 */

public class CommontActivity extends BaseActivity {
    /**
     * Intent extra key under which init(String) stores the fragment class name and onCreate reads
     * it back.
     */
    private static final String FRAGMENT_NAME = "FRAGMENT_NAME";
    /**
     * Instance handed over by the init(Fragment...) overloads and shared by every instance of this
     * activity; onCreate reads and clears it only when the Intent carries no class name.
     */
    private static Fragment fragment;

    /**
     * 初始化Intent
     *
     * @param fragmentName Fragment的完整类名，反射需要使用
     * @return Intent
     */
    public static Intent init(String fragmentName) {
        Intent intent = new Intent(BaseApplication.getContext(), CommontActivity.class);
        intent.putExtra(FRAGMENT_NAME, fragmentName);
        return intent;
    }

    /**
     * The fragment is kept in the static field, not in the Intent, so the returned Intent has no
     * name extra and onCreate takes the instance branch.
     */
    public static Intent init(Fragment fragment) {
        CommontActivity.fragment = fragment;
        return new Intent(BaseApplication.getContext(), CommontActivity.class);
    }

    /**
     * 启动
     *
     * @param fragment 需要展示的fragment
     * @param intent   Intent
     * @return 传入的Intent
     */
    public static Intent init(Fragment fragment, Intent intent) {
        // The given Intent is returned unchanged and must already target this activity; if it
        // carries a FRAGMENT_NAME extra, that name wins over the stored instance in onCreate.
        CommontActivity.fragment = fragment;
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState != null) return;
        String name = getIntent().getStringExtra(FRAGMENT_NAME);
        if (UIUtil.isEmpty(name)) {
            addFragment(fragment);
            // Cleared after use so the activity-wide field stops holding the fragment once the
            // manager has it.
            fragment = null;
        } else {
            // Fragment.instantiate needs the full class name of a fragment with a public
            // no-argument constructor.
            addFragment(Fragment.instantiate(this, name));
        }


    }

    public void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction().replace(R.id.rl, fragment);
        // The replaced fragment goes on the back stack only when the manager already holds
        // fragments. The first fragment added in onCreate finds none, so Back from it finishes the
        // activity instead of leaving an empty container.
        if (manager.getFragments() != null && manager.getFragments().size() > 0) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Same replace as above, but the caller decides whether Back returns to the previous fragment.
     */
    public void addFragment(Fragment fragment, boolean needAdd) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction().replace(R.id.rl, fragment);
        if (needAdd) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = ZiLiaoFragment.newInstance(requestCode);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles go to the header's center text view instead of the window title.
        getTv_center().setText(title);
    }

    @Override
    public int getViewResourceId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        // The header starts with an empty title; hosted fragments can fill it in through setTitle.
        initHeaderView("");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initResultData(Result result) {

    }

}
