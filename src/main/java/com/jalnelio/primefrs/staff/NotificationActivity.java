/*
 * Shows the notifications held by Helper in a list. onCreate copies Helper.getNotification into
 * notificationModels, then initUi finds the views, makes the back icon act as system back and
 * builds the adapter over that list.
 */
package com.jalnelio.primefrs.staff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelio.primefrs.Network_Utills.BaseActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.adapters.NotificationsAdapter;
import com.jalnelio.primefrs.models.NotificationModel;
import com.jalnelio.primefrs.service.Helper;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity {

    public RecyclerView rcy_notifications;
    public ImageView iv_back;

    /**
     * This empty list is replaced in onCreate before any adapter reads it.
     */
    public ArrayList<NotificationModel> notificationModels = new ArrayList<>();

    private void initUi() {
        iv_back = findViewById(R.id.iv_back);
        rcy_notifications = findViewById(R.id.rcy_notifications);
        rcy_notifications.setLayoutManager(new LinearLayoutManager(this));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loadNotification();

    }

    private void loadNotification() {
        // Tells RecyclerView that changes to its items do not resize it.
        rcy_notifications.setHasFixedSize(true);
        NotificationsAdapter notificationsAdapter = new NotificationsAdapter(NotificationActivity.this, notificationModels);
        // Stable ids are switched on before setAdapter, because RecyclerView refuses the change
        // once the adapter has observers.
        notificationsAdapter.setHasStableIds(true);
        rcy_notifications.setAdapter(notificationsAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // The list is taken before initUi so the adapter built there wraps the notifications
        // rather than the empty initial list.
        notificationModels = Helper.getNotification();
        initUi();
    }
}
