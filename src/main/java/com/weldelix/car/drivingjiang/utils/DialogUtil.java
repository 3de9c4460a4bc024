/*
 * Shows alert dialogs and keeps the latest one in a static field so that dismiss can close it from
 * anywhere. showBasicDialog maps a list of labels onto the dialog's button slots. After show, it
 * replaces each button's click handling so that a click runs the caller's listener without the
 * dialog closing itself.
 */
package com.weldelix.car.drivingjiang.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框
 */
public class DialogUtil {

    /**
     * Only the most recently shown dialog is kept; showing another replaces the reference.
     */
    private static AlertDialog dialog;

    /**
     * 确认对话框
     */
    public static void confirm(Context context, String title, String msg,
                               DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", cancel)
                .show();
    }

    /**
     * 按钮与点击事件按下标对应，点击事件为null时只关闭对话框
     *
     * @param cancelIndex 作为取消按钮的下标
     */
    public static void showBasicDialog(Context context, String msg, String[] buttons,
                                       final View.OnClickListener[] listeners, int cancelIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        int[] which = new int[buttons.length];
        for (int i = 0, positive = 0; i < buttons.length; i++) {
            // The label at cancelIndex becomes the negative button, the first other label the
            // positive one, and later labels the neutral one. Example: with three labels and
            // cancelIndex 2, the slots are POSITIVE, NEUTRAL, NEGATIVE.
            which[i] = i == cancelIndex ? DialogInterface.BUTTON_NEGATIVE
                    : positive++ == 0 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL;
            if (which[i] == DialogInterface.BUTTON_NEGATIVE) {
                builder.setNegativeButton(buttons[i], null);
            } else if (which[i] == DialogInterface.BUTTON_POSITIVE) {
                builder.setPositiveButton(buttons[i], null);
            } else {
                builder.setNeutralButton(buttons[i], null);
            }
        }
        dialog = builder.show();
        for (int i = 0; i < buttons.length; i++) {
            final View.OnClickListener listener = listeners[i];
            // getButton returns the buttons only once the dialog is shown, which is why listeners
            // are attached after builder.show().
            dialog.getButton(which[i]).setOnClickListener(v -> {
                if (listener == null) {
                    dismiss();
                } else {
                    listener.onClick(v);
                }
            });
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
