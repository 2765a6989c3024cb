package com.brarefen.common.util;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    public static void showTip(String text) {
        ToastUtils.showShort(text);
    }

    public static void showError(String text) {
        ToastUtils.showLong(text);
    }
}
