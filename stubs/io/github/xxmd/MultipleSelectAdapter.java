/*
 * Stand-in for the io.github.xxmd list library, which no registry serves: a small working
 * replacement written from its callers in this project.
 */
package io.github.xxmd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over itemList whose rows can be selected, by object. While editable, a row tap toggles
 * its row; each bind reports the row's state through onItemSelected or onItemUnSelected.
 */
public abstract class MultipleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> itemList;
    protected final List<T> selectedList = new ArrayList<>();
    private boolean editable;

    public MultipleSelectAdapter(List<T> itemList) {
        this.itemList = itemList;
    }

    public abstract void onItemSelected(List<T> selectedList, int position, T item, VH holder);

    public abstract void onItemUnSelected(List<T> selectedList, int position, T item, VH holder);

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void selectByObject(T item) {
        if (!selectedList.contains(item)) {
            selectedList.add(item);
            notifyItemChanged(itemList.indexOf(item));
        }
    }

    public void unSelectByObject(T item) {
        if (selectedList.remove(item)) {
            notifyItemChanged(itemList.indexOf(item));
        }
    }

    protected void onRowTap(T item) {
        if (selectedList.contains(item)) {
            unSelectByObject(item);
        } else {
            selectByObject(item);
        }
    }

    public View createViewByLayoutId(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = itemList.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (editable) {
                onRowTap(itemList.get(holder.getAdapterPosition()));
            }
        });
        if (selectedList.contains(item)) {
            onItemSelected(selectedList, position, item, holder);
        } else {
            onItemUnSelected(selectedList, position, item, holder);
        }
    }
}
