package com.prilania.base.adapter;

import android.content.Context;

import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

/**
 * Rows of file paths that show only a thumbnail loaded from the path, with no text bound.
 */
public class VideoHistoryAdapter extends BaseRecylerAdapter<String> {

    public VideoHistoryAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        String path = mDatas.get(position);

        com.bumptech.glide.b_2.u(holder.itemView)
                .p(path)
                .s0(holder.getImageView(R.id.iv_cover));
    }


}
