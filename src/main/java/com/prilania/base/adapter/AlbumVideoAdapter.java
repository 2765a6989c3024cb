/*
 * Shows video file paths as rows with a cover, duration, name and size. Each bind reads all of
 * this from the file itself: Glide loads the cover, formatFileDuration opens the file with
 * MediaPlayer, and commons-io supplies the name and size. The row's more region hands the path
 * back through onClickMore.
 */
package com.prilania.base.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.time.DurationFormatUtils;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class AlbumVideoAdapter extends RecyclerView.Adapter<AlbumVideoAdapter.ViewHolder> {

    private final Consumer<String> onClickMore;
    /**
     * The constructor replaces this with the caller's own list, so later changes to that list
     * appear only after the adapter is notified.
     */
    private List<String> dataList = new ArrayList<>();


    public AlbumVideoAdapter(List<String> dataList, Consumer<String> onClickMore) {
        this.dataList = dataList;
        this.onClickMore = onClickMore;
    }


    /**
     * Creates and releases a MediaPlayer on every call, which blocks the caller. create returns
     * null for files it cannot open, which get an empty duration. The duration is in ms and
     * formatted as mm:ss, so 125000 ms becomes "02:05".
     */
    public static String formatFileDuration(Context context, String path) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
        if (mediaPlayer == null) {
            return "";
        }
        int duration = mediaPlayer.getDuration();
        mediaPlayer.release();
        return DurationFormatUtils.formatDuration(duration, "mm:ss", true);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String fileUri = dataList.get(position);

        Glide.with(holder.itemView).load(fileUri).into(holder.ivCover);
        // Runs on the binding thread for every bind, including rows scrolled back into view.
        String duration = formatFileDuration(holder.itemView.getContext(), fileUri);
        holder.tvDuration.setText(duration);

        // getName keeps the part after the last separator; for example, "/sdcard/a/clip.mp4" gives
        // "clip.mp4".
        String fileName = FilenameUtils.getName(fileUri);
        // The path is read as a plain file. A missing file has length 0 and shows "0 bytes", and
        // sizes round down to whole units, so 1536000 bytes shows "1 MB".
        String fileSize = FileUtils.byteCountToDisplaySize(new File(fileUri).length());

        holder.tvFileName.setText(fileName);
        holder.tvFileSize.setText(fileSize);


        // The listener is replaced on each bind so that a recycled row reports its current path.
        // Nothing happens when onClickMore is null or the device is below API 24.
        holder.touchMoreRegion.setOnClickListener(v -> {
            if (onClickMore != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    onClickMore.accept(fileUri);
                }
            }

        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView ivCover;
        public final TextView tvDuration;
        public final TextView tvFileName;
        public final TextView tvFileSize;
        public final View touchMoreRegion;


        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per inflated row and reused on every bind.
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvFileName = itemView.findViewById(R.id.tv_name);
            tvFileSize = itemView.findViewById(R.id.tv_size);
            touchMoreRegion = itemView.findViewById(R.id.touch_more_region);
        }
    }


}
