/*
 * A dialog with two buttons that each report to the listener; a tap outside it or the back key
 * does not close it.
 */
package com.brarefen.common.widget.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A title, a message and two buttons: confirm calls onConfirm(), cancel calls cancel().
 */
public class ConfirmDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();

        void cancel();
    }

    public ConfirmDialog(Context context, String title, String message, OnConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        // Without this, the dialog could close without calling either listener method.
        setCancelable(false);
        // The listener is used only when a button is tapped, so a null listener fails at that tap
        // and not here.
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> listener.cancel());
    }
}
