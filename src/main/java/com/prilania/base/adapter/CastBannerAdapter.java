/*
 * Shows media paths or URLs as banner pages, choosing the view by the MIME type guessed from the
 * file extension. Audio gets a music-note icon, and everything else is loaded as an image with
 * Glide.
 */
package com.prilania.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FilenameUtils;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class CastBannerAdapter extends BannerAdapter<String, CastBannerAdapter.ViewHolder> {

    public CastBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ViewHolder holder, String data, int position, int size) {
        // The extension is the text after the last dot. For example, "song.mp3" gives "mp3", which
        // maps to an audio type and takes the icon branch.
        String fileExtension = FilenameUtils.getExtension(data);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

        // 未知扩展名时 mimeType 为 null,按图片处理
        if (mimeType != null && mimeType.contains("audio")) {
            holder.ivCover.setImageResource(R.drawable.baseline_music_note_24);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(data)
                    .into(holder.ivCover);
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast_banner, parent, false);
        // Pages are set to match the parent in both directions so that each one fills the banner.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView ivCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
