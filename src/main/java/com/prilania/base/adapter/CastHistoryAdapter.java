/*
 * Shows a selectable list of media file paths. Each row has a cover, the file name, the size and,
 * for audio and video, a play length. onBindViewHolder chooses the cover and the duration from the
 * MIME type guessed from the extension. Selection state lives in MultipleSelectAdapter: a tap on a
 * row's check box calls selectByObject or unSelectByObject with the path. onItemSelected and
 * onItemUnSelected then draw or clear the overlay and set the box to match.
 */
package com.prilania.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.time.DurationFormatUtils;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import io.github.xxmd.MultipleSelectAdapter;

import java.io.File;
import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class CastHistoryAdapter extends MultipleSelectAdapter<String, CastHistoryAdapter.ViewHolder> {
    public CastHistoryAdapter(List<String> dataList) {
        super(dataList);
    }


    /**
     * Builds a player only to read the duration, then releases it right away, so the cost is paid
     * on every bind. The result is formatted as minutes and seconds, and is empty for a file the
     * player cannot open.
     */
    public static String formatFileDuration(Context context, String path) {
        Uri videoUri = Uri.parse(path);
        MediaPlayer player = MediaPlayer.create(context, videoUri);
        if (player == null) {
            return "";
        }
        int durationTime = player.getDuration();
        player.release();
        // There is no hour token, so the minutes absorb the hours, and the true flag pads to two
        // digits. So 125000 ms gives 02:05 and 3725000 ms gives 62:05.
        return DurationFormatUtils.formatDuration(durationTime, "mm:ss", true);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The path string is both the row data and the key passed to the selection calls.
        final String path = itemList.get(position);
        String extension = FilenameUtils.getExtension(path);
        // The lookup uses only the extension and never reads the file. For example, mp3 gives
        // audio/mpeg and takes the audio icon, while jpg gives image/jpeg and goes to Glide.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // 未知扩展名时 mimeType 为 null,按图片处理
        if (mimeType == null) {
            mimeType = "image/*";
        }
        if (mimeType.contains("audio")) {
            holder.ivCover.setImageDrawable(holder.itemView.getContext().getDrawable(R.mipmap.aa_sy_yy));
        } else {
            Glide.with(holder.itemView).load(path).into(holder.ivCover);
        }

        // Only image types hide the duration view; every other type, video and audio included,
        // leaves it visible.
        holder.tvDuration.setVisibility(mimeType.contains("image")?View.GONE:View.VISIBLE);

        // The duration is computed only for video and audio, because formatFileDuration opens a
        // player on the path.
        if (mimeType.contains("video")||mimeType.contains("audio")){
            holder.tvDuration.setText(formatFileDuration(holder.itemView.getContext(),path));
        }

        // Set file name
        holder.tvFileName.setText(FilenameUtils.getName(path));
        File file = new File(path);

        // The box follows isEditable as read at bind time, so a change of edit mode shows only on
        // rows bound after it.
        holder.checkBox.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind, so a recycled holder reports the path
        // of the row it shows now.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 由于recyclerview bind的时候，可能会把卡片选中，就会进入这个回调设置状态
                // 所以增加了isPressed判断确保是手动点击的选框
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        selectByObject(path);
                    } else {
                        unSelectByObject(path);
                    }
                }
            }
        });
        // byteCountToDisplaySize rounds down to whole units, so 1500000 bytes shows as 1 MB.
        // File.length gives 0 for a missing file.
        holder.tvFileSize.setText(FileUtils.byteCountToDisplaySize(file.length()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_file, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * setChecked here fires the listener set in onBindViewHolder, but its press check stops it
     * from selecting the path a second time.
     */
    @Override
    public void onItemSelected(@NonNull List<String> selectedDataList, final int position, String selectedComponent, @NonNull ViewHolder holder) {
        Drawable overlay = holder.itemView.getContext().getDrawable(R.drawable.image_overlay);
        holder.ivCover.setForeground(overlay);
        holder.checkBox.setChecked(true);
    }

    /**
     * Clearing the foreground removes the overlay set in onItemSelected.
     */
    @Override
    public void onItemUnSelected(@NonNull List<String> selectedDataList, int position, String selectedComponent, @NonNull ViewHolder holder) {
        holder.ivCover.setForeground(null);
        holder.checkBox.setChecked(false);
    }

    /**
     * Holds the views of item_media_file, found once when the holder is created, so binding does
     * no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView ivCover;
        public final TextView tvDuration;
        public final TextView tvFileName;
        public final TextView tvFileSize;
        public final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvFileName = itemView.findViewById(R.id.tv_name);
            tvFileSize = itemView.findViewById(R.id.tv_size);

            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
