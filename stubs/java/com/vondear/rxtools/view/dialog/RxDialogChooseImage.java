// Stand-in for RxTools' RxDialogChooseImage (com.vondear.rxtools.view.dialog), which no registry
// serves: a dialog with two choices, the camera and the album, each started for a result from the
// given activity or fragment through RxPhotoTool.
package com.vondear.rxtools.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vondear.rxtools.RxPhotoTool;

public class RxDialogChooseImage extends Dialog {

    /**
     * Only TITLE exists in this stub, while the LayoutType of RxTools also offers NO_TITLE.
     */
    public enum LayoutType {
        /** A title row above the two choices. */
        TITLE
    }

    private final Activity activity;
    private final Fragment fragment;

    public RxDialogChooseImage(Activity activity, LayoutType layoutType) {
        super(activity);
        this.activity = activity;
        this.fragment = null;
        build(layoutType);
    }

    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        super(fragment.getContext());
        this.activity = null;
        this.fragment = fragment;
        build(layoutType);
    }

    private void build(LayoutType layoutType) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (layoutType == LayoutType.TITLE) {
            TextView title = row("选择图片");
            title.setTextColor(Color.GRAY);
            root.addView(title);
        }
        TextView camera = row("拍照");
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    RxPhotoTool.openCameraImage(fragment);
                } else {
                    RxPhotoTool.openCameraImage(activity);
                }
                dismiss();
            }
        });
        TextView album = row("从相册选择");
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    RxPhotoTool.openLocalImage(fragment);
                } else {
                    RxPhotoTool.openLocalImage(activity);
                }
                dismiss();
            }
        });
        // No cancel row follows the two choices, unlike the RxTools dialog, which also offers a
        // cancel choice.
        root.addView(camera);
        root.addView(album);
        setContentView(root);
    }

    private TextView row(String text) {
        Context context = getContext();
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
