/*
 * A title bar view that inflates its own layout into itself and sets the back icon to finish the
 * activity that holds the bar.
 */
package com.brarefen.common.widget.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brarefen.common.R;
import com.brarefen.common.databinding.ViewTopNavBarBinding;

/**
 * A screen's title bar: a back icon that finishes the activity, and a title.
 */
public class TopNavBar extends FrameLayout {

    private final ViewTopNavBarBinding binding;

    public TopNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this view as the root, inflate attaches the layout and returns this view, so bind
        // looks up the ids inside the bar.
        binding = ViewTopNavBarBinding.bind(View.inflate(context, R.layout.view_top_nav_bar, this));
        // If the bar was built with a context that is not an Activity, this cast throws
        // ClassCastException on the tap.
        binding.ivBack.setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    public ViewTopNavBarBinding getBinding() {
        return binding;
    }
}
