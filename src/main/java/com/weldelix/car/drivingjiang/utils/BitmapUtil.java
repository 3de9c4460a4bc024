/*
 * Loads an image from any source Glide accepts into an ImageView, center-cropped with no
 * animation. The Glide request manager is picked from the kind of host passed in.
 */
package com.weldelix.car.drivingjiang.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class BitmapUtil {

    private BitmapUtil() {
    }

    public static void bind(Object context, Object path, ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestManager requestManager;
        // FragmentActivity is checked before Fragment. Any other object is cast to Context, so the
        // caller must pass one of these three types.
        if (context instanceof FragmentActivity) {
            requestManager = Glide.with((FragmentActivity) context);
        } else if (context instanceof Fragment) {
            requestManager = Glide.with((Fragment) context);
        } else {
            requestManager = Glide.with((Context) context);
        }
        requestManager
                .load(path)
                .dontAnimate()
                .centerCrop()
                .into(iv);
    }
}
