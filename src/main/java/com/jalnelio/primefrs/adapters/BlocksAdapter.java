/*
 * Spinner adapter that shows each Blocks item as one row of the blocks_item layout, with the row's
 * text taken from the item's geo location. The closed spinner view and the drop-down rows are both
 * built by the private initView, so the two look the same.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.mylocation.Blocks;

import java.util.ArrayList;

public class BlocksAdapter extends ArrayAdapter<Blocks> {

    public BlocksAdapter(Context context, ArrayList<Blocks> datum) {
        // Passing 0 as the layout resource works because getView and getDropDownView are both
        // overridden and inflate their own layout, so ArrayAdapter's default inflation is never
        // reached.
        super(context, 0, datum);
    }


    private View initView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing one is inflated, and it is not
        // attached to parent here (false) because the list attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.blocks_item, parent, false);
        }
        // Lookup view for data population
        TextView tv_blockname = convertView.findViewById(R.id.tv_blockname);




        // Populate the data into the template view using the data object
        Blocks data = getItem(position);
        // A null item leaves a recycled row's previous text in place.
        if (data != null) {
            tv_blockname.setText(data.getGeo_location());


        }

        // Return the completed view to render on screen
        return convertView;

    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return initView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(position, convertView, parent);
    }
}
