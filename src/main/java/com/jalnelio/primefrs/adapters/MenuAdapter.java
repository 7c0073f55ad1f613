/*
 * Binds dashboard menu entries to rows inflated from menu_item and reports taps through the
 * listener given at construction. The caller's list and listener are kept by reference and read at
 * bind and tap time.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;

import java.util.List;

/**
 * Shows each dashboard menu entry's name; a tap on an entry is passed to the listener. iv_icon
 * is never set.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    public Context context;
    public List<DashboardMenu> list;
    /**
     * Called on every row tap with no null check, so it has to be set before any row is tapped.
     */
    public OnClickListener listener;

    public MenuAdapter(Context context, List<DashboardMenu> menuList, OnClickListener listener) {
        this.list = menuList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.menu_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        // The text is set again on each bind and the click listener is replaced, so a reused
        // holder is relabelled for its new entry.
        holder.tv_menu_name.setText(list.get(pos).getMenuName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up by the position at tap time. A row that is being removed
                // has no position, and its tap is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemClick(list.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_menu_name;
        public ImageView iv_icon;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    public interface OnClickListener {
        void onItemClick(DashboardMenu item);
    }
}
