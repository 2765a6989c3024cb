/*
 * Row holder whose helpers search the row by id on every call, with no cache, and cast the view
 * they find.
 */
package com.brarefen.common.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link BaseRecylerAdapter} that looks its views up by id.
 */
public class MyRecylerViewHolder extends RecyclerView.ViewHolder {

    public MyRecylerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Throws ClassCastException if the id names a view that is not an ImageView.
     */
    public ImageView getImageView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * The id must name a TextView in the row; a missing id gives NullPointerException.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageResource(int id, int resId) {
        getImageView(id).setImageResource(resId);
    }

    public View getHolderView() {
        return itemView;
    }
}
