/*
 * Finds the views of the film detail layout by id, once, from the root passed to bind, and holds
 * them as fields. A field is null wherever that id is missing under the root.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import xiaoy.lsrlpwchsjr.wtgy.R;

/** Binding of the views of its layout, written by hand as view binding would generate it. */
public final class ActivityFilmDetailBinding {

    public final ImageView ivLeftIcon;
    public final ImageView ivMain;
    /**
     * A rating bar from the MaterialRatingBar library, not the platform RatingBar.
     */
    public final MaterialRatingBar rating;
    public final TextView tvScore;
    public final TextView tvFilmTitle;
    public final TextView tvIntroduction;
    public final FrameLayout container5;

    /**
     * The lookups search only under root, so root must be the layout's root or one of its
     * ancestors, such as the content frame that BaseActivity passes.
     */
    private ActivityFilmDetailBinding(View root) {
        ivLeftIcon = root.findViewById(R.id.iv_left_icon);
        ivMain = root.findViewById(R.id.iv_main);
        rating = root.findViewById(R.id.rating);
        tvScore = root.findViewById(R.id.tv_score);
        tvFilmTitle = root.findViewById(R.id.tv_film_title);
        tvIntroduction = root.findViewById(R.id.tv_introduction);
        container5 = root.findViewById(R.id.container5);
    }

    public static ActivityFilmDetailBinding bind(View root) {
        return new ActivityFilmDetailBinding(root);
    }
}
