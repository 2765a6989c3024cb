/*
 * Feeds a banner with image sources given as strings, one page each. onCreateHolder builds the
 * page view in code rather than from a layout, and onBindView loads the page's string into that
 * view through Glide.
 */
package com.prilania.base.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {
    //构造方法，传入数据
    public ImageAdapter(List<String> datas) {
        super(datas);
    }

    /**
     * Each page is a rounded image with a corner radius of 16 that fills its parent and is cropped
     * to fill. The holder keeps this same view, so no lookup is needed.
     */
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //修改根布局，创建ImageView
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        imageView.setCornerRadius(16);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * centerCrop in the Glide request matches the CENTER_CROP scale type set on the view in
     * onCreateHolder.
     */
    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        //绑定数据
        Glide.with(holder.itemView).load(data).centerCrop().into(holder.imageView);
    }

    //自定义ViewHodler
    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same view object that was passed to the constructor, typed as RoundedImageView.
         */
        RoundedImageView imageView;

        public BannerViewHolder(@NonNull RoundedImageView view) {
            super(view);
            imageView = view;
        }
    }
}
