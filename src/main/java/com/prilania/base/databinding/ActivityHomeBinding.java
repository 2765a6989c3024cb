package com.prilania.base.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import xiaoy.lsrlpwchsjr.wtgy.R;

/** Binding of the views of its layout, written by hand as view binding would generate it. */
public final class ActivityHomeBinding {

    public final RecyclerView recycler;

    private ActivityHomeBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
    }

    public static ActivityHomeBinding bind(View root) {
        return new ActivityHomeBinding(root);
    }
}
