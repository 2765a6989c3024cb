/*
 * Shows dates as a day-of-month number and a weekday label, with one date selectable at a time.
 * SingleSelectAdapter holds the selection state and calls onItemSelected and onItemUnSelected.
 * Those two hooks only restyle the holder, while onBindViewHolder fills in the texts after the
 * base bind.
 */
package com.prilania.base.adapter;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.github.xxmd.SingleSelectAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import xiaoy.lsrlpwchsjr.wtgy.R;

public class CalendarAdapter extends SingleSelectAdapter<Date, CalendarAdapter.ViewHolder> {

    /**
     * Indexed by DAY_OF_WEEK minus one, so the order must start at Sunday.
     */
    private String[] weekLabel = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public CalendarAdapter(List<Date> itemList) {
        super(itemList);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Clears any view Animation set on the RecyclerView, then enables selection through
        // setEditable(true).
        recyclerView.setAnimation(null);
        setEditable(true);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Date date = itemList.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // "d" gives the day of month without a leading zero; for example, the 5th shows "5".
        holder.tvNum.setText(DateFormat.format("d", date));

        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A Wednesday gives 4, which is
        // index 3, "周三".
        holder.tvWeek.setText(weekLabel[weekDay - 1]);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = createViewByLayoutId(parent, R.layout.item_calendar);

        return new ViewHolder(itemView);
    }

    @Override
    public void onItemSelected(List<Date> itemList, int position, Date day, ViewHolder holder) {
        // Both hooks set the background and both text colours, so a recycled holder never keeps
        // the other state's look.
        holder.container.setBackground(holder.itemView.getContext().getDrawable(R.mipmap.bg_selected));
        holder.tvNum.setTextColor(Color.WHITE);
        holder.tvWeek.setTextColor(Color.WHITE);
    }

    @Override
    public void onItemUnSelected(List<Date> itemList, int position, Date day, ViewHolder holder) {
        holder.container.setBackground(holder.itemView.getContext().getDrawable(R.mipmap.bg_normal));
        holder.tvNum.setTextColor(Color.parseColor("#0B2959"));
        holder.tvWeek.setTextColor(Color.parseColor("#6C7F9B"));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView tvNum;
        public TextView tvWeek;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvWeek = itemView.findViewById(R.id.tv_week);
        }
    }
}
