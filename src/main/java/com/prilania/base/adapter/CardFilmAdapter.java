/*
 * Binds Film items into cards through BaseRecylerAdapter's convert. Each card gets a cover, title,
 * star rating, score, description and a view-count line.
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

public class CardFilmAdapter extends BaseRecylerAdapter<Film> {



    public CardFilmAdapter(Context context, List<Film> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {

        Film data = mDatas.get(position);

        Glide.with(holder.itemView)
                .load(data.getCoverUrl())
                .placeholder(R.mipmap.loading)
                .into(holder.getImageView(R.id.iv_cover));
        holder.setText(R.id.tv_title, data.getTitle());
        MaterialRatingBar ratingBar = (MaterialRatingBar) holder.getView(R.id.rating);
        double rating = data.getRating().getValue();

        // The value is halved to fit 5 stars and then truncated; for example, 8.7 gives 4.35 and
        // then 4 stars.
        ratingBar.setRating((int) ((rating / 10) * 5));

        holder.setText(R.id.tv_score, data.getRating().getValue().toString());
        holder.setText(R.id.tv_description, data.getDescription());


        // The count is a random number from 2000 to 2999, drawn again on every bind, so it changes
        // whenever a card rebinds.
        int totalWatchCount = 2000 + (int) (Math.random() * 1000);
        String text = String.format("%d个人看过", totalWatchCount);

        holder.setText(R.id.tv_view_count, text);








    }
}
