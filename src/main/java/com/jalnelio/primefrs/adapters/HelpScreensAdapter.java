/*
 * RecyclerView adapter that shows a list of images, one per item, each as the background of the
 * single ImageView in location_info_item. Each model supplies a resource id through getImage,
 * which onBindViewHolder applies to the holder at that position.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.LocationInfoImagesModel;

import java.util.List;

public class HelpScreensAdapter extends RecyclerView.Adapter<HelpScreensAdapter.ViewHolder> {
    public List<LocationInfoImagesModel> list;
    public Context context;

    public HelpScreensAdapter(Context context, List<LocationInfoImagesModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView info_image;

        public ViewHolder(View view) {
            super(view);
            info_image = view.findViewById(R.id.info_image);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A resource id of 0 clears the background; a nonzero id that is not a drawable makes
        // setBackgroundResource throw.
        holder.info_image.setBackgroundResource(list.get(position).getImage());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.location_info_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One view type per position means holders are only reused at the position they were created
     * for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
