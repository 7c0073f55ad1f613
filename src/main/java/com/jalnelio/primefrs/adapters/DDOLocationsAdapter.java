/*
 * Spinner adapter that lists DDOLocations, showing each item's code and name in the
 * item_my_ddo_locations layout. getView and getDropDownView both delegate to initView, which
 * reuses or inflates the row and then fills the two text views. The name view is forced visible
 * for every position after the first. Position 0 keeps whatever visibility the layout or a
 * recycled row already gives it.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.mylocation.DDOLocations;

import java.util.List;

public class DDOLocationsAdapter extends ArrayAdapter<DDOLocations> {

    public Context context;
    public List<DDOLocations> ddoLocations;

    public DDOLocationsAdapter(Context context, List<DDOLocations> ddoLocations) {
        super(context, 0, ddoLocations);
    }


    private View initView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_my_ddo_locations, parent, false);
        }
        // Lookup view for data population
        TextView tv_ddo_code = convertView.findViewById(R.id.tv_ddo_code);
        TextView tv_ddo_name = convertView.findViewById(R.id.tv_ddo_name);


        // Populate the data into the template view using the data object
        DDOLocations data = getItem(position);
        // Nothing here hides the name again, so a recycled row that showed a name keeps it visible
        // when it is bound at position 0.
        if (position > 0){
            tv_ddo_name.setVisibility(View.VISIBLE);
        }
        // Null items keep the texts of a recycled row unchanged.
        if (data != null) {
            tv_ddo_code.setText(data.getDdoCode());
            tv_ddo_name.setText(data.getDdo_name());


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
