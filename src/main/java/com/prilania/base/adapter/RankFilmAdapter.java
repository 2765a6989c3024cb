/*
 * Fills a ranked film list. Each row shows its place number on a colored badge, the cover, the
 * title, and the card subtitle as the introduction.
 */
package com.prilania.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.Film;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class RankFilmAdapter extends BaseRecylerAdapter<Film> {

    /**
     * Badge colors for ranks one to four, in order; any rank past the end of the array reuses the
     * last entry.
     */
    private int[] rankColors = new int[]{
            Color.parseColor("#fc964c"),
            Color.parseColor("#fc5f72"),
            Color.parseColor("#a5a7fc"),
            Color.parseColor("#bec4e2")
    };

    public RankFilmAdapter(Context context, List<Film> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Film film = mDatas.get(position);

        TextView rankTv = (TextView) holder.getView(R.id.tv_rank);
        // Positions start at 0, so the first row shows 1.
        rankTv.setText(String.valueOf(position+1));

        // Positions 0 to 3 each get their own color; position 5, for example, falls back to index
        // 3, the last color.
        rankTv.setBackgroundColor(position < rankColors.length ? rankColors[position] : rankColors[rankColors.length-1]);


        // Uses a different placeholder drawable from the other film adapters while the cover
        // loads.
        Glide.with(holder.itemView)
                .load(film.getCoverUrl())
                .placeholder(R.drawable.ps_image_placeholder)
                .into(holder.getImageView(R.id.iv_cover));

        holder.setText(R.id.tv_title, film.getTitle());
        holder.setText(R.id.tv_introduction, film.getCardSubtitle());
    }
}
