/*
 * Shows notifications from the caller's list as rows of title, message and time inflated from
 * notification_item. Each value is turned into text by concatenation with an empty string, so the
 * rows show whatever those getters return.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.NotificationModel;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    public Context context;
    public List<NotificationModel> list;


    public NotificationsAdapter(Context context, List<NotificationModel> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.notification_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only ever reused for the row at the
        // same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        // A null or empty list binds nothing, and the inflated row keeps its layout defaults.
        if (list != null && list.size() > 0) {
            // Concatenation turns any value, including null, into text, so a missing time shows as
            // the word null rather than throwing.
            holder.tv_time.setText("" + list.get(pos).getTime());
            holder.tv_messgae.setText("" + list.get(pos).getContent());
            holder.tv_title.setText("" + list.get(pos).getTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    public boolean isExpanded = false;

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_time, tv_messgae, tv_title;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_time = itemView.findViewById(R.id.tv_time);
            tv_messgae = itemView.findViewById(R.id.tv_messgae);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    public interface OnClickListener {
        void onClick(NotificationModel fetchedUser);
    }
}
