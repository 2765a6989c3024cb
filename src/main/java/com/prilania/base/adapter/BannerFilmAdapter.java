/*
 * Binds Film items into banner pages. Each page gets a cover from Glide with a loading
 * placeholder, a title, a description and a rating shown in a bundled bold font.
 */
package com.prilania.base.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prilania.base.entitys.Film;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class BannerFilmAdapter extends BannerAdapter<Film, BannerFilmAdapter.ViewHolder> {


    public BannerFilmAdapter(List<Film> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ViewHolder holder, Film data, int position, int size) {

        Glide.with(holder.itemView)
                .load(data.getCoverUrl())
                .placeholder(R.mipmap.loading)
                .into(holder.ivCover);

        holder.tvTitle.setText(data.getTitle());
        holder.tvSubtitle.setText(data.getDescription());


        // The font is loaded from assets again on every bind. The asset must exist, or
        // createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(),  "HarmonyOS_Sans_SC_Bold.ttf");
        holder.tvScore.setTypeface(typeface);

        // getRating() must be non-null, and the score shows the value's own toString form.
        holder.tvScore.setText(data.getRating().getValue().toString());




    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because the banner adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_film, parent, false);
        return new ViewHolder(itemView);


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCover;
        public TextView tvTitle;
        public TextView tvSubtitle;
        public TextView tvScore;


        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }
}
