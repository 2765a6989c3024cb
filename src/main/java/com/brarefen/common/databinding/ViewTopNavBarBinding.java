package com.brarefen.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.common.R;

/** Binding of the views of view_top_nav_bar, written by hand as view binding would generate it. */
public final class ViewTopNavBarBinding {

    public final ImageView ivBack;
    public final TextView tvTitle;

    private ViewTopNavBarBinding(View root) {
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public static ViewTopNavBarBinding bind(View root) {
        return new ViewTopNavBarBinding(root);
    }
}
