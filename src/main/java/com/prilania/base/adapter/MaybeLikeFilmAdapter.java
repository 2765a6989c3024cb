/*
 * Fills suggestion rows for films with just a cover, shown over a loading image until it arrives,
 * and the title.
 */
package com.prilania.base.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.Film;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class MaybeLikeFilmAdapter extends BaseRecylerAdapter<Film> {

    public MaybeLikeFilmAdapter(Context context, List<Film> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        // Only the cover URL and the title of the Film are read here; the rating and the subtitle
        // are not used.
        Film film = mDatas.get(position);

        Glide.with(holder.itemView)
                .load(film.getCoverUrl())
                .placeholder(R.mipmap.loading)
                .into(holder.getImageView(R.id.iv_cover));

        holder.setText(R.id.tv_title, film.getTitle());
    }
}
