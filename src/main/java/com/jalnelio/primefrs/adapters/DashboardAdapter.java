/*
 * RecyclerView adapter for the dashboard menu grid: each DashboardMenu becomes one tile from
 * item_images, sized in pixels from the window's display metrics. Every tile holds an upper and a
 * lower block. Even positions show the upper block and odd positions the lower one, and the menu
 * name picks the title string and icon for whichever block is shown. The TOTALCOUNT preference
 * drives a count badge shown only on the Approvals tile. Phone and tablet layouts differ in
 * margins and lower icon size, chosen through isTablet, and a tap hands the tapped menu to the
 * OnClickDashBordItem listener.
 */
package com.jalnelio.primefrs.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.dashboard.DashboardMenu;
import com.jalnelio.primefrs.util.MySharedPreference;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewholder> {

    /**
     * Backing list, read by position in getItemCount, onBindViewHolder and the click handler.
     */
    public ArrayList<DashboardMenu> mMenus;
    /**
     * Must be an AppCompatActivity, because onBindViewHolder casts it to one to read the display
     * metrics.
     */
    public Context mContext;
    public OnClickDashBordItem listener;
    /**
     * Read on every bind for the TOTALCOUNT badge value.
     */
    public MySharedPreference preference;


    public DashboardAdapter(Context context, ArrayList<DashboardMenu> menus, MySharedPreference preference, OnClickDashBordItem listener) {
        this.mContext = context;
        this.mMenus = menus;
        this.listener = listener;
        this.preference = preference;
    }


    @Override
    public int getItemCount() {
        return mMenus.size();
    }

    /**
     * Treats the LARGE and XLARGE screen size classes as tablet and everything else as phone. The
     * size bits are masked out of screenLayout first, since that field packs other flags as well.
     */
    public boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Every layout size is recomputed on each bind from the current display metrics, so tile sizes
     * follow the window size whenever tiles are rebound.
     */
    @Override
    public void onBindViewHolder(MyViewholder holder, final int position) {

        Log.e("---", "----- getMenuName " + mMenus.get(position).getMenuName());

        // getting screen height using DisplayMetrics()
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((AppCompatActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        // Each block is a fifth of the screen height and half its width, e.g. on a 1080 x 2160
        // pixel screen a block is 540 wide and 432 high.
        holder.lly_up1.getLayoutParams().height = height / 5;
        holder.lly_up1.getLayoutParams().width = width / 2;
        // Fresh RelativeLayout params take the computed size, which also drops any margins the
        // inflated layout had.
        RelativeLayout.LayoutParams lparams_lly_up1 = new RelativeLayout.LayoutParams(holder.lly_up1.getLayoutParams().width,
                holder.lly_up1.getLayoutParams().height);
        holder.lly_up1.setLayoutParams(lparams_lly_up1);


        holder.lly_down1.getLayoutParams().height = height / 5;
        holder.lly_down1.getLayoutParams().width = width / 2;
        // These params are built before setLayoutParams so that the phone-only top margin can be
        // added to them first.
        RelativeLayout.LayoutParams lparams_lly_down1 = new RelativeLayout.LayoutParams(holder.lly_down1.getLayoutParams().width,
                holder.lly_down1.getLayoutParams().height);

        // If the layout is not tablet change the design slightly
        if (!isTablet(mContext)) {
            _additionalDesignChangesForPhone(lparams_lly_down1);
        }
        holder.lly_down1.setLayoutParams(lparams_lly_down1);


        // The upper icon is a third of the block height and a quarter of its width, e.g. 144 high
        // and 135 wide for a 432 x 540 block.
        holder.iv_upicon1.getLayoutParams().height = holder.lly_up1.getLayoutParams().height / 3;
        holder.iv_upicon1.getLayoutParams().width = holder.lly_up1.getLayoutParams().width / 4;
        LinearLayout.LayoutParams lparams_iv_upicon1 = new LinearLayout.LayoutParams(holder.iv_upicon1.getLayoutParams().width,
                holder.iv_upicon1.getLayoutParams().height);
        holder.iv_upicon1.setLayoutParams(lparams_iv_upicon1);

        holder.img_newIcon.getLayoutParams().height = holder.lly_up1.getLayoutParams().height / 3;
        holder.img_newIcon.getLayoutParams().width = holder.lly_up1.getLayoutParams().width / 6;
        FrameLayout.LayoutParams lparams_img_newIcon = new FrameLayout.LayoutParams(holder.iv_upicon1.getLayoutParams().width,
                holder.iv_upicon1.getLayoutParams().height);
        // Odd positions, which show the lower block, push the new marker down 28 pixels.
        if (position % 2 != 0) {
            lparams_img_newIcon.setMargins(0, 28, 0, 0);
        }
        lparams_img_newIcon.gravity = Gravity.LEFT;
        holder.img_newIcon.setLayoutParams(lparams_img_newIcon);


        // The count badge frame is a seventh of the block height and a quarter of its width, e.g.
        // 61 high (432 / 7 with integer division) and 135 wide, pinned to the right.
        holder.layout.getLayoutParams().height = holder.lly_up1.getLayoutParams().height / 7;
        holder.layout.getLayoutParams().width = holder.lly_up1.getLayoutParams().width / 4;
        FrameLayout.LayoutParams params_count = new FrameLayout.LayoutParams(holder.layout.getLayoutParams().width,
                holder.layout.getLayoutParams().height);
        params_count.gravity = Gravity.RIGHT;

        //set top margin of count for phones on odd positions
        if (!isTablet(mContext)) {
            // On phones, odd-position badges drop 28 pixels; tablets keep them at the top.
            if (position % 2 != 0) {
                params_count.setMargins(0, 28, 0, 0);
            }
        }

        holder.layout.setLayoutParams(params_count);

        holder.count.setText(String.valueOf(preference.getPrefInt("TOTALCOUNT")));

        // The badge shows only when the stored count is positive and the menu name is Approvals in
        // any letter case; a null name hides it. The explicit GONE branch matters for recycled
        // holders, so that a badge does not stay on a non-Approvals tile.
        if (preference.getPrefInt("TOTALCOUNT") > 0 && mMenus.get(position).getMenuName() != null && mMenus.get(position).getMenuName().
                equalsIgnoreCase("Approvals")) {

            holder.layout.setVisibility(View.VISIBLE);
            holder.count.setText(String.valueOf(preference.getPrefInt("TOTALCOUNT")));

        } else {
            holder.layout.setVisibility(View.GONE);
        }


        // For the lower icon, phones use a third of the block height and a quarter of its width,
        // while tablets use a quarter and a fifth, e.g. 108 x 108 for a 432 x 540 tablet block.
        if (!isTablet(mContext)) {
            _additionalIconChangesForPhone(holder);
        } else {

            holder.iv_downicon.getLayoutParams().height = holder.lly_down1.getLayoutParams().height / 4;
            holder.iv_downicon.getLayoutParams().width = holder.lly_down1.getLayoutParams().width / 5;
            LinearLayout.LayoutParams lparams_iv_downicon1 = new LinearLayout.LayoutParams(holder.iv_downicon.getLayoutParams().width,
                    holder.iv_downicon.getLayoutParams().height);
            holder.iv_downicon.setLayoutParams(lparams_iv_downicon1);
        }

        // Only isNew equal to 1 shows the new marker; any other value hides it.
        if (mMenus.get(position).getIsNew() == 1) {
            holder.img_newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.img_newIcon.setVisibility(View.GONE);
        }
        // Exactly one block per tile is visible, chosen by parity: position 3 shows the lower
        // block and position 4 the upper one.
        if (position % 2 != 0) {
            holder.lly_up1.setVisibility(View.GONE);
            holder.lly_down1.setVisibility(View.VISIBLE);
        } else {
            holder.lly_down1.setVisibility(View.GONE);
            holder.lly_up1.setVisibility(View.VISIBLE);
        }
        //change icon and title based on menu item name
        if (mMenus.get(position).getMenuName() != null) {
            switch (mMenus.get(position).getMenuName()) {
                case "Clock In / Out":
                    Log.e("---", "----- Self Attendance");
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.checkinout));
                        holder.iv_downicon.setBackgroundResource(R.drawable.clockin_out);

                    } else {
                        Log.e("---", "-----2 Self Attendance");
                        holder.tv_uptitle1.setText(mContext.getString(R.string.checkinout));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.clockin_out);

                    }
                    break;
                case "Leaves":
                    Log.e("---", "----- Leaves");
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.leaves));
                        holder.iv_downicon.setBackgroundResource(R.drawable.leaves);

                    } else {
                        Log.e("---", "-----2 Leaves");
                        holder.tv_uptitle1.setText(mContext.getString(R.string.leaves));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.leaves);

                    }
                    break;
                case "Tours":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.tours));
                        holder.iv_downicon.setBackgroundResource(R.drawable.tours);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.tours));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.tours);

                    }

                    break;
                case "Approvals":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.approvals));
                        holder.iv_downicon.setBackgroundResource(R.drawable.approve_icon);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.approvals));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.approve_icon);

                    }
                    break;
                case "Profile":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.profile));
                        holder.iv_downicon.setBackgroundResource(R.drawable.profile_icon);


                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.profile));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.profile_icon);

                    }
                    break;

                case "Holidays":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.holidays));
                        holder.iv_downicon.setBackgroundResource(R.drawable.holidays);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.holidays));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.holidays);

                    }
                    break;

                case "Assign Locations":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.assignLocation));
                        holder.iv_downicon.setBackgroundResource(R.drawable.asign_location);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.assignLocation));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.asign_location);

                    }
                    break;
                case "My Location":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.my_location));
                        holder.iv_downicon.setBackgroundResource(R.drawable.my_locations);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.my_location));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.my_locations);

                    }
                    break;
                case "Logout":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.logout));
                        holder.iv_downicon.setBackgroundResource(R.drawable.log_out);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.logout));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.log_out);

                    }
                    break;
                case "History":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.login_history));
                        holder.iv_downicon.setBackgroundResource(R.drawable.login_hostory_icon);
                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.login_history));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.login_hostory_icon);
                    }
                    break;
                // Local History shows the same text and icon as History.
                case "Local History":
                    if (position % 2 != 0) {
                        Log.e("---", "-----1 History");
                        holder.tv_downtitle.setText(mContext.getString(R.string.login_history));
                        holder.iv_downicon.setBackgroundResource(R.drawable.login_hostory_icon);
                    } else {
                        Log.e("---", "-----2 History");
                        holder.tv_uptitle1.setText(mContext.getString(R.string.login_history));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.login_hostory_icon);
                    }
                    break;
                case "Reports":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.reports));
                        holder.iv_downicon.setBackgroundResource(R.drawable.dashboard_report);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.reports));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.dashboard_report);

                    }
                    break;

                case "Services":
                    if (position % 2 != 0) {
                        holder.tv_downtitle.setText(mContext.getString(R.string.services));
                        holder.iv_downicon.setBackgroundResource(R.drawable.services);

                    } else {
                        holder.tv_uptitle1.setText(mContext.getString(R.string.services));
                        holder.iv_upicon1.setBackgroundResource(R.drawable.services);

                    }
                    break;
            }
        }


        // A new listener is set on each bind. It reads the holder's adapter position at click time
        // rather than the bound position, so an item that has moved reports its current menu.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION (-1) means the item is no longer in the adapter or a data update is
                // pending, so the click is dropped instead of indexing the list with -1.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onClick(mMenus.get(holder.getAdapterPosition()));

            }
        });

    }

    /**
     * On phones the lower block moves down 36 pixels inside its RelativeLayout parent.
     */
    private void _additionalDesignChangesForPhone(RelativeLayout.LayoutParams lparams_lly_down1) {
        lparams_lly_down1.setMargins(0, 36, 0, 0);
    }

    /**
     * The phone lower icon uses the same ratios as the upper icon: a third of the block height and
     * a quarter of its width.
     */
    private void _additionalIconChangesForPhone(MyViewholder holder) {
        holder.iv_downicon.getLayoutParams().height = holder.lly_down1.getLayoutParams().height / 3;
        holder.iv_downicon.getLayoutParams().width = holder.lly_down1.getLayoutParams().width / 4;
        LinearLayout.LayoutParams lparams_iv_downicon1 = new LinearLayout.LayoutParams(holder.iv_downicon.getLayoutParams().width,
                holder.iv_downicon.getLayoutParams().height);
        holder.iv_downicon.setLayoutParams(lparams_iv_downicon1);
    }

    /**
     * Every view type inflates the same item_images layout; the viewType value is not used.
     */
    @Override
    public MyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_images, parent, false);

        return new MyViewholder(view);
    }

    /**
     * Ids equal positions, so they identify items only while the list order stays unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each position its own view type, so RecyclerView only reuses a
     * holder for the same position it was built for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Callback that receives the DashboardMenu of the tapped tile.
     */
    public interface OnClickDashBordItem {
        void onClick(DashboardMenu menu);


    }

    /**
     * Holds the views of both blocks of one tile, plus the new marker and the count badge frame,
     * all looked up by id in item_images.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        public TextView tv_downtitle, tv_uptitle1,count;
        public ImageView iv_downicon, iv_upicon1, img_newIcon;
        public LinearLayout lly_up1, lly_down1;
        public FrameLayout layout;

        public MyViewholder(View view) {
            super(view);
            tv_uptitle1 = view.findViewById(R.id.tv_uptitle1);
            tv_downtitle = view.findViewById(R.id.tv_downtitle);
            iv_downicon = view.findViewById(R.id.iv_downicon);
            iv_upicon1 = view.findViewById(R.id.iv_upicon1);
            lly_down1 = view.findViewById(R.id.lly_down1);
            img_newIcon = view.findViewById(R.id.img_new);
            layout = view.findViewById(R.id.layout_frame);
            count = view.findViewById(R.id.tv_count);
            lly_up1 = view.findViewById(R.id.lly_up1);
        }
    }
}
