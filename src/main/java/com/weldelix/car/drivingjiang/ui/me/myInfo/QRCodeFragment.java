/*
 * Fragment that shows an image, created through newInstance with a title and a name passed as
 * arguments; onCreate reads them back and initData sets the title.
 */
package com.weldelix.car.drivingjiang.ui.me.myInfo;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.utils.BitmapUtil;

public class QRCodeFragment extends BaseFragment {

    private String title;
    private String fragmentName;


    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * The "param1" and "param2" keys must match onCreate, which calls getArguments() without a
     * null check, so the fragment must be created through this method.
     */
    public static QRCodeFragment newInstance(String title, String fragmentName) {
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putString("param2", fragmentName);

        QRCodeFragment fragment = new QRCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        title = getArguments().getString("param1");
        fragmentName = getArguments().getString("param2");
        super.onCreate(savedInstanceState);

    }
    @Override
    public int getViewResourceId() {
        return R.layout.fragment_qrcode;
    }

    @Override
    public void initView() {


        // Loads a fixed remote image, the same whatever the title or user.
        BitmapUtil.bind(getContext(), "http://img2.imgtn.bdimg.com/it/u=2368364013,2184759915&fm=27&gp=0.jpg",ivQrcode);
    }

    @Override
    public void initData() {
        setTitle(title);
    }


}
