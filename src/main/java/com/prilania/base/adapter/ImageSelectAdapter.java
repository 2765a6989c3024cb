/*
 * Shows a selectable grid of images, one per path string, built from item_image. onBindViewHolder
 * loads the picture and shows the check box only in edit mode. It routes manual taps to
 * selectByObject or unSelectByObject with the path, while selection state lives in
 * MultipleSelectAdapter. onItemSelected and onItemUnSelected add or clear an overlay and set the
 * box to match.
 */
package com.prilania.base.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import io.github.xxmd.MultipleSelectAdapter;

import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class ImageSelectAdapter extends MultipleSelectAdapter<String, ImageSelectAdapter.ViewHolder> {
    public ImageSelectAdapter (List<String> dataList) {
        super(dataList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The path is both what Glide loads and the key passed to the selection calls.
        final String path = itemList.get(position);
        Glide.with(holder.itemView).load(path).into(holder.ivCover);

        // Visibility follows isEditable as read at bind time, so a change of edit mode shows only
        // on rows bound after it.
        holder.checkBox.setVisibility(isEditable() ? View.VISIBLE : View.GONE);
        // Replacing the listener on each bind ties a recycled holder to the path of the row it
        // shows now, not the one it showed before.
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
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attach set to false keeps the layout params from
        // item_image, while RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * setChecked here fires the listener from onBindViewHolder. That listener does nothing because
     * the box is not pressed, so the path is not selected twice.
     */
    @Override
    public void onItemSelected(@NonNull List<String> selectedDataList, int position, String selectedComponent, @NonNull ViewHolder holder) {
        Drawable overlay = holder.itemView.getContext().getDrawable(R.drawable.image_overlay);
        holder.ivCover.setForeground(overlay);
        holder.checkBox.setChecked(true);
    }

    /**
     * Dropping the foreground undoes the overlay from onItemSelected.
     */
    @Override
    public void onItemUnSelected(@NonNull List<String> selectedDataList, int position, String selectedComponent, @NonNull ViewHolder holder) {
        holder.ivCover.setForeground(null);
        holder.checkBox.setChecked(false);
    }

    /**
     * Caches the cover and the check box from item_image once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView ivCover;
        public final CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
