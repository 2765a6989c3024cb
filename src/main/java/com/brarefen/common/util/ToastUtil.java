package com.brarefen.common.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toasts on the application's context, so that callers need none. Call on the main thread.
 */
public class ToastUtil {

    public static void showTip(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showError(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
    }
}
