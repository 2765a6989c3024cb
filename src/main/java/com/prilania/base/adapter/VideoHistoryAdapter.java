/*
 * Lists history entries as bare covers. Each row's path string is handed to Glide unchanged and
 * shown in the cover view, with no placeholder and no text.
 */
package com.prilania.base.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class VideoHistoryAdapter extends BaseRecylerAdapter<String> {

    public VideoHistoryAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        String path = mDatas.get(position);

        Glide.with(holder.itemView)
                .load(path)
                .into(holder.getImageView(R.id.iv_cover));
    }


}
