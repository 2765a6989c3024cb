/*
 * Stand-in for the io.github.xxmd list library, which no registry serves: a small working
 * replacement written from its callers in this project.
 */
package io.github.xxmd;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A gap of the given pixels between the rows of a linear list. */
public class LinearGapDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public LinearGapDecoration(int gap) {
        this.gap = gap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = gap;
        }
    }
}
