/*
 * Binds CardTab entries into cards. Each card gets an optional colour and background, an icon, a
 * title, a subtitle and the entry's click listener.
 */
package com.prilania.base.adapter;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.prilania.base.entitys.CardTab;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class CardTabAdapter extends BaseRecylerAdapter<CardTab> {


    public CardTabAdapter(Context context, List<CardTab> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        CardTab data = mDatas.get(position);
        CardView cardView = (CardView) holder.getView(R.id.card_view);

        // A value of zero means "not set" for both the colour and the background resource, leaving
        // the layout's own value in place.
        if (data.backgroundColor != 0) {
            cardView.setCardBackgroundColor(data.backgroundColor);
        }

        if (data.background != 0) {
            holder.getView(R.id.flex_box).setBackground(holder.itemView.getContext().getDrawable(data.background));
        }

        holder.setImageResource(R.id.iv_icon, data.icon);

        holder.setText(R.id.tv_title, data.title);
        holder.setText(R.id.tv_sub_title, data.subtitle);

        // The entry's listener is set on every bind, so a null listener clears the one left by a
        // recycled card.
        holder.getHolderView().setOnClickListener(data.onClickListener);


    }
}
