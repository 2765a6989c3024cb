package com.prilania.base.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import xiaoy.lsrlpwchsjr.wtgy.R;

/** Binding of the views of its layout, written by hand as view binding would generate it. */
public final class ActivityMaybeLikeFilmBinding {

    public final RecyclerView recycler;

    private ActivityMaybeLikeFilmBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }

    public static ActivityMaybeLikeFilmBinding bind(View root) {
        return new ActivityMaybeLikeFilmBinding(root);
    }
}
