/*
 * Lists saved locations, showing each one's geo location and address, and sets each row's controls
 * from its location type. Block rows show a spinner of blocks, own-location rows show a delete
 * button, and the other types hide the spinner and, in most cases, the delete button. Picking a
 * block rewrites the row's text and reports the location and block to the listener, unless
 * MyLocationActivity's isFirstUpdate flag is still set. The delete button reports its location for
 * removal. updateLocations and updateBlocks refill the caller's lists in place and rebind every
 * row.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.mylocation.Blocks;
import com.jalnelio.primefrs.models.mylocation.MyLocations;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.staff.MyLocationActivity;
import com.jalnelio.primefrs.util.MySharedPreference;

import java.util.ArrayList;
import java.util.List;

public class MyLocationsAdapter extends RecyclerView.Adapter<MyLocationsAdapter.ViewHolder> {

    public Context context;
    public List<MyLocations> list;
    /**
     * Blocks offered in the spinner of every block-type row. All such rows share this list, and
     * updateBlocks refills it in place.
     */
    public List<Blocks> blocks;
    public boolean isFirst = false;
    public MySharedPreference preferences;

    public MyLocationsAdapter(Context context, ArrayList<MyLocations> locationList, ArrayList<Blocks> blocks, MySharedPreference preferences, OnClickListener listener) {
        this.context = context;
        this.list = locationList;
        this.listener = listener;
        this.blocks = blocks;
        this.preferences = preferences;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_locations, viewGroup, false);
        return new ViewHolder(view);
    }

    public OnClickListener listener;

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only reused for the same position. A
        // row's spinner and visibility settings therefore never carry over to another row.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears and refills the list object given in the constructor rather than replacing it, so the
     * caller's list changes too, and then every row is rebound. Passing the very list the adapter
     * holds leaves it empty, because it is cleared before the copy.
     */
    public void updateBlocks(@NonNull ArrayList<Blocks> blocks_) {
        blocks.clear();
        blocks.addAll(blocks_);

        notifyDataSetChanged();
    }

    /**
     * Refills the locations in place in the same way, and the row count follows the new contents.
     */
    public void updateLocations(@NonNull ArrayList<MyLocations> locations_) {
        list.clear();
        list.addAll(locations_);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (list != null && list.size() > 0) {

            // The location type picks the row's controls. Block rows get the spinner and no delete
            // button, own-location rows get delete and no spinner, and cm rows and unknown types
            // get neither.
            if (list.get(position).getLocation_type().equals(Helper.location_typemylocation)) {
                holder.rly_select_block.setVisibility(View.GONE);
                holder.iv_delete_address.setVisibility(View.VISIBLE);
            } else if (list.get(position).getLocation_type().equals(Helper.location_typeblock)) {
                holder.rly_select_block.setVisibility(View.VISIBLE);

                Log.e("---------", "------blocks------- " + blocks.size());
                // The spinner gets a new BlocksAdapter on every bind. With no blocks, it keeps
                // whatever adapter it already had.
                if (blocks != null && blocks.size() > 0) {
                    BlocksAdapter blocksBottomAdapter = new BlocksAdapter(context, (ArrayList<Blocks>) blocks);
                    holder.spinner.setAdapter(blocksBottomAdapter);
                }
                holder.iv_delete_address.setVisibility(View.GONE);
            } else if (list.get(position).getLocation_type().equals(Helper.location_typecm)) {
                holder.rly_select_block.setVisibility(View.GONE);
                holder.iv_delete_address.setVisibility(View.GONE);
            } else if (list.get(position).getLocation_type().equals(Helper.location_typeddo)) {
                holder.rly_select_block.setVisibility(View.GONE);
                // For ddo rows the delete button is hidden unless the stored STAFFTYPE is "5". In
                // that case its visibility is left as the layout or an earlier bind of the same
                // position set it.
                if (!preferences.getPref("STAFFTYPE").equalsIgnoreCase("5")) {
                    holder.iv_delete_address.setVisibility(View.GONE);
                }
            } else {
                holder.rly_select_block.setVisibility(View.GONE);
                holder.iv_delete_address.setVisibility(View.GONE);
            }

            // Cleared on each bind. The spinner's selection callback fills it with the chosen
            // block's geo location.
            holder.tv_block.setText("");
            holder.tv_sb_title.setText("" + list.get(position).getGeo_location());
            holder.tv_sb_address.setText("" + list.get(position).getAddress());

            holder.iv_delete_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the location at this holder's current position; what removal means
                    // is up to the listener.
                    listener.onItemDelete(list.get(holder.getAdapterPosition()));
                }
            });

            holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    Blocks selectedBlock = (Blocks) arg0.getItemAtPosition(position);
                    try {
                        // The position here is the spinner's, not the row's. Position 0 only fills
                        // tv_block. Any later position also copies the block's geo location into
                        // the title and the address and clears isFirstUpdate, so the choice gets
                        // reported. For example, picking position 2 sets all three views to that
                        // block's geo location.
                        if (position > 0) {
                            holder.tv_sb_title.setText(selectedBlock.getGeo_location());
                            MyLocationActivity.isFirstUpdate = false;
                            holder.tv_sb_address.setText(selectedBlock.getGeo_location());
                        }
                        holder.tv_block.setText("" + selectedBlock.getGeo_location());
                    } catch (Exception e) {
                    }

                    // isFirstUpdate is a static flag on MyLocationActivity shared by every row.
                    // While it stays set, position-0 selections are not passed to the listener.
                    if (!MyLocationActivity.isFirstUpdate) {
                        listener.onItemClick(list.get(holder.getAdapterPosition()), selectedBlock);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }
    }

    public interface OnClickListener {

        void onItemClick(MyLocations location, Blocks blocks);

        void onItemDelete(MyLocations location);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sb_address, tv_sb_title, tv_block;
        public LinearLayout rly_select_block;
        public Spinner spinner;
        public ImageView dropdown;
        public ImageView iv_delete_address;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_sb_address = itemView.findViewById(R.id.tv_sb_address);
            tv_block = itemView.findViewById(R.id.tv_block);
            tv_sb_title = itemView.findViewById(R.id.tv_sb_title);
            rly_select_block = itemView.findViewById(R.id.rly_select_block);
            spinner = itemView.findViewById(R.id.spinner);
            dropdown = itemView.findViewById(R.id.dropdown);
            iv_delete_address = itemView.findViewById(R.id.iv_delete_address);
        }
    }
}
