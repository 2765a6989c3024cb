/*
 * Stand-in for the io.github.xxmd list library, which no registry serves: a small working
 * replacement written from its callers in this project.
 */
package io.github.xxmd;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link MultipleSelectAdapter} with one selected row at most: selecting a row unselects the one
 * before, and a row tap selects its row.
 */
public abstract class SingleSelectAdapter<T, VH extends RecyclerView.ViewHolder> extends MultipleSelectAdapter<T, VH> {

    public SingleSelectAdapter(List<T> itemList) {
        super(itemList);
    }

    @Override
    public void selectByObject(T item) {
        for (T selected : new ArrayList<>(selectedList)) {
            if (!selected.equals(item)) {
                unSelectByObject(selected);
            }
        }
        super.selectByObject(item);
    }

    @Override
    protected void onRowTap(T item) {
        selectByObject(item);
    }
}
