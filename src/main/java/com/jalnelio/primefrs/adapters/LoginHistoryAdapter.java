/*
 * Lists attendance records, one row per record, each showing its date and one clock line. Tapping
 * a row's location opens its coordinates in a map viewer. Tapping the row itself shows or hides a
 * nested list of every record that shares the row's appdate. getTimelines refills the shared
 * timeline field from the full list, and the row tap then hands a copy of that field to a new
 * TimelineAdapter. The adapter keeps the caller's list by reference, so every bind and tap reads
 * the list as it stands at that moment.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.login.UserInfo;
import com.jalnelio.primefrs.models.staff.attendance.AttendanceTransactionTable;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryAdapter extends RecyclerView.Adapter<LoginHistoryAdapter.ViewHolder> {

    public Context context;
    /**
     * Records shown as rows. Every bind, every tap and every timeline rebuild reads from this one
     * list.
     */
    public List<AttendanceTransactionTable> list;
    /**
     * Scratch list holding the records whose appdate matches the row last expanded. It is replaced
     * on each expansion and copied before it is handed to a TimelineAdapter.
     */
    public List<AttendanceTransactionTable> timeline = new ArrayList<>();


    public LoginHistoryAdapter(Context context, List<AttendanceTransactionTable> list) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_history_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        // A row's expanded or collapsed timeline therefore stays with that row's holder.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int pos) {
        // A null or empty list binds nothing, and the inflated row stays as its layout defines it.
        if (list != null && list.size() > 0) {
            holder.tv_date.setText("" + list.get(pos).getDate());

            // An "IN" record shows its first login time, and any other mode shows its last login
            // time. For example, mode OUT gives "Clock OUT " followed by the last login time.
            if (list.get(pos).getMode().equals("IN")) {
                holder.tv_first_login.setText("Clock " + list.get(pos).getMode() + " " + list.get(pos).getFirstLoginTime());
            } else {
                holder.tv_first_login.setText("Clock " + list.get(pos).getMode() + " " + list.get(pos).getLastLoginTime());
            }


            holder.tv_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read when the tap happens, not captured at bind, so the tap
                    // uses the row's current place. A row that is being removed has no position,
                    // and its tap is ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // If the latitude or longitude does not parse as a number, the tap does
                    // nothing.
                    try {
                        double lat = Double.parseDouble(list.get(holder.getAdapterPosition()).getLatitude());
                        double lng = Double.parseDouble(list.get(holder.getAdapterPosition()).getLongitude());
                        openMap(lat, lng);
                    } catch (NumberFormatException nfe) {

                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The flag is read from this row's own timeline, so a tap on one row does not
                    // change what a tap on another row does. A shown timeline is hidden, and a
                    // hidden one is shown.
                    isExpanded = holder.lly_timeline.getVisibility() == View.VISIBLE;
                    if (isExpanded) {
                        // Collapsing shows iv_arrow and hides iv_arrow_down. The expand branch
                        // below does the reverse.
                        holder.iv_arrow.setVisibility(View.VISIBLE);
                        holder.iv_arrow_down.setVisibility(View.GONE);

                        holder.lly_timeline.setVisibility(View.GONE);

                    } else {


                        holder.iv_arrow_down.setVisibility(View.VISIBLE);
                        holder.iv_arrow.setVisibility(View.GONE);
                        // The timeline must be rebuilt before the child adapter below is created,
                        // since that adapter is given a copy of it.
                        getTimelines(list.get(holder.getAdapterPosition()).getAppdate());


                        holder.lly_timeline.setVisibility(View.VISIBLE);

                        // Each expansion sets a fresh layout manager and adapter, so the nested
                        // list shows the records as they were at the moment of the tap.
                        holder.rcy_timeline.setLayoutManager(new LinearLayoutManager(context));
                        TimelineAdapter adapter = new TimelineAdapter(context, new ArrayList<>(timeline));
                        holder.rcy_timeline.setHasFixedSize(true);
                        holder.rcy_timeline.setAdapter(adapter);
                    }
                }
            });
        }
    }

    /**
     * Collects, in list order, every record whose appdate equals date. For example, appdates A, B,
     * A with date A give the first and third records. For a null or empty list it does nothing,
     * and timeline keeps its previous contents.
     */
    private void getTimelines(String date) {
        if (list != null && list.size() > 0) {

            timeline.clear();
            // A new list replaces the old one; each TimelineAdapter holds its own copy, so the
            // clear above empties no list that an open timeline shows.
            timeline = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getAppdate().equals(date)) {
                    timeline.add(list.get(i));
                }
            }
        }
    }

    /**
     * Overwritten on every row tap from that row's timeline visibility, so it only reflects the
     * row tapped last.
     */
    public boolean isExpanded = false;

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_date, tv_location, tv_first_login, tv_last_login;
        public RecyclerView rcy_timeline;
        public LinearLayout lly_timeline;
        public ImageView iv_arrow, iv_arrow_down;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            iv_arrow_down = itemView.findViewById(R.id.iv_arrow_down);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_first_login = itemView.findViewById(R.id.tv_first_login);
            tv_last_login = itemView.findViewById(R.id.tv_last_login);
            tv_location = itemView.findViewById(R.id.tv_location);
            rcy_timeline = itemView.findViewById(R.id.rcy_timeline);
            lly_timeline = itemView.findViewById(R.id.lly_timeline);
        }
    }

    /**
     * Builds a map query of the form loc:lat,lng from Java's double-to-text form; for example,
     * 12.5 and 77.25 give loc:12.5,77.25. It starts whichever activity handles ACTION_VIEW for
     * that URL, using the adapter's context.
     */
    private void openMap(double lat, double lng) {

            String url = "http://maps.google.com/maps?q=loc:" + lat + "," + lng;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);

    }

    public interface OnClickListener {
        void onClick(UserInfo fetchedUser);
    }
}
