package com.prilania.base.databinding;

import android.view.View;
import com.brarefen.common.widget.view.TopNavBar;

import xiaoy.lsrlpwchsjr.wtgy.R;

/** Binding of the views of its layout, written by hand as view binding would generate it. */
public final class ActivityClassifyFilmBinding {

    public final TopNavBar topNavBar;

    private ActivityClassifyFilmBinding(View root) {
        topNavBar = root.findViewById(R.id.top_nav_bar);
    }

    public static ActivityClassifyFilmBinding bind(View root) {
        return new ActivityClassifyFilmBinding(root);
    }
}
