/*
 * Shows a single picture in a PhotoView, loaded from the path saved under the shared preference
 * key TOUXIANG_PATH.
 */
package com.weldelix.car.drivingjiang.ui.me;

import butterknife.Bind;

import com.github.chrisbanes.photoview.PhotoView;
import com.weldelix.car.drivingjiang.R;
import com.weldelix.car.drivingjiang.base.BaseFragment;
import com.weldelix.car.drivingjiang.utils.BitmapUtil;
import com.weldelix.car.drivingjiang.utils.SPUtils;

/**
 * 照片
 */
public class PhotoFragment extends BaseFragment {

    @Bind(R.id.iv_pic)
    PhotoView ivPic;

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void initView() {
        // Loads through BitmapUtil from the stored path at view setup, so ivPic must already be
        // bound when this runs.
        BitmapUtil.bind(getContext(), SPUtils.get("TOUXIANG_PATH", ""), ivPic);
    }

    @Override
    public void initData() {

    }
}
