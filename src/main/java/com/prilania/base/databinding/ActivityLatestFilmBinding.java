package com.prilania.base.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import xiaoy.lsrlpwchsjr.wtgy.R;

/** Binding of the views of its layout, written by hand as view binding would generate it. */
public final class ActivityLatestFilmBinding {

    public final RecyclerView recycler;

    private ActivityLatestFilmBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }

    public static ActivityLatestFilmBinding bind(View root) {
        return new ActivityLatestFilmBinding(root);
    }
}
