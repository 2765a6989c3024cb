/*
 * Fills film list rows with a cover shown over a loading image, the title, a star bar and the
 * numeric score, all read from the Film at the row's position.
 */
package com.prilania.base.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.Film;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class LinearFilmAdapter extends BaseRecylerAdapter<Film> {

    public LinearFilmAdapter(Context context, List<Film> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Film film = mDatas.get(position);

        Glide.with(holder.itemView)
                .load(film.getCoverUrl())
                .placeholder(R.mipmap.loading)
                .into(holder.getImageView(R.id.iv_cover));

        holder.setText(R.id.tv_title, film.getTitle());
        MaterialRatingBar rating = (MaterialRatingBar) holder.getView(R.id.rating);

        // score out of 10 mapped onto 5 stars
        int rating_value =(int) (film.getRating().getValue() / 10 * 5);
        // The cast to int drops any fraction before the bar gets the value, so the bar only shows
        // whole stars.
        rating.setRating(rating_value);

        // The text shows the raw score through its own toString, not the halved value given to the
        // bar.
        holder.setText(R.id.tv_score, film.getRating().getValue().toString());
    }
}
