package com.prilania.base.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import xiaoy.lsrlpwchsjr.wtgy.R;

/** Binding of the views of its layout, written by hand as view binding would generate it. */
public final class ActivityRankFilmBinding {

    public final ImageView ivMain;
    public final RecyclerView recycler;

    private ActivityRankFilmBinding(View root) {
        ivMain = root.findViewById(R.id.iv_main);
        recycler = root.findViewById(R.id.recycler);
    }

    public static ActivityRankFilmBinding bind(View root) {
        return new ActivityRankFilmBinding(root);
    }
}
