/*
 * Shows one day's attendance records as a timeline. Each row gives the clock mode with its time
 * and the last login address. LoginHistoryAdapter builds it from a copy of the records whose
 * appdate matches the tapped row, and this adapter keeps that list by reference and never changes
 * it.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.login.UserInfo;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;

import java.util.List;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    public Context context;
    public List<AttendanceTransactionTable> list;


    public TimelineAdapter(Context context, List<AttendanceTransactionTable> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.timeline_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position
        // in the timeline.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        if (list != null && list.size() > 0) {

            Log.d("--------- ", "====== " + list.get(pos).getMode());
            // Every mode uses getTime here, whereas the history row chooses first or last login
            // time by mode. For example, mode OUT shows "Clock OUT " followed by the record's
            // time.
            holder.tv_time.setText("Clock " + list.get(pos).getMode() + " " + list.get(pos).getTime());
            // A null address shows as the word null because of the empty-string concatenation.
            holder.tv_location.setText("" + list.get(pos).getLastLoginAddress());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time, tv_location;
        public ImageView iv_dot;
        public ImageView horizontalview;
        public ImageView iv_vertical_line;
        public ImageView iv_circle;


        /**
         * Looks up the row's views from timeline_item once per holder, and each bind then only
         * sets text on them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_circle = itemView.findViewById(R.id.iv_circle);
            iv_dot = itemView.findViewById(R.id.iv_dot);
            horizontalview = itemView.findViewById(R.id.horizontalview);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_location = itemView.findViewById(R.id.tv_location);
        }
    }

    public interface OnClickListener {
        void onClick(UserInfo fetchedUser);
    }
}
