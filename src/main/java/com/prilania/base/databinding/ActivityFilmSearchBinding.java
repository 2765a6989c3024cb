package com.prilania.base.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import xiaoy.lsrlpwchsjr.wtgy.R;

/** Binding of the views of its layout, written by hand as view binding would generate it. */
public final class ActivityFilmSearchBinding {

    public final EditText editText;
    public final ImageView ivSearch;
    public final RecyclerView recycler;

    private ActivityFilmSearchBinding(View root) {
        editText = root.findViewById(R.id.edit_text);
        ivSearch = root.findViewById(R.id.iv_search);
        recycler = root.findViewById(R.id.recycler);
    }

    public static ActivityFilmSearchBinding bind(View root) {
        return new ActivityFilmSearchBinding(root);
    }
}
