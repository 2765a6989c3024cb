/*
 * Fills film rows with the film's normal-size picture, shown over a loading image until it
 * arrives, plus the title and a tag that formatTag builds from the card subtitle.
 */
package com.prilania.base.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.Film;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class FilmAdapter extends BaseRecylerAdapter<Film> {

    public FilmAdapter(Context context, List<Film> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        Film film = mDatas.get(position);

        Glide.with(holder.itemView)
                .load(film.getPic().getNormal())
                .placeholder(R.mipmap.loading)
                .into(holder.getImageView(R.id.iv_cover));

        holder.setText(R.id.tv_title, film.getTitle());
        holder.setText(R.id.tv_tag, formatTag(film));
    }

    /**
     * Takes the third slash-separated part of the subtitle and trims it. The pattern means "space
     * or space", so each single space becomes a slash: "2020 / US / Drama Action" gives
     * "Drama/Action". Fewer than three parts give the fixed fallback text.
     */
    public static final String formatTag(Film film) {
        String[] split = film.getCardSubtitle().split("/");
        if (split.length>2){
            return split[2].trim().replaceAll(" | ","/");
        }
        return "未知";
    }
}
