/*
 * Builds a ConfirmDialog and shows it at once; the context must be able to show a window, such as
 * an activity.
 */
package com.brarefen.common.widget.dialog;

import android.content.Context;

public class DialogHelper {

    public static void showConfirm(Context context, String title, String message, ConfirmDialog.OnConfirmListener listener) {
        new ConfirmDialog(context, title, message, listener).show();
    }
}
