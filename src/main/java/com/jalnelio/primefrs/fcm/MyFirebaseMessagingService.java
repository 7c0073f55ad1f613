package com.jalnelio.primefrs.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalnelio.primefrs.LoginActivity;
import com.jalnelio.primefrs.R;
import com.jalnelio.primefrs.models.NotificationModel;
import com.jalnelio.primefrs.service.Helper;
import com.jalnelio.primefrs.util.MySharedPreference;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    public static final String ACTION_RESP = "com.google.firebase";
    public String KEY_REPLY = "key_reply";
    public String KEY_REPLY_HISTORY = "key_reply_history";
    public MySharedPreference preferences;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null));
        Log.d(TAG, "From: body " + (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null));
        // Recreated on every message because the field may still be null when onNewToken has not
        // run in this instance.
        preferences = new MySharedPreference(getApplicationContext());
        // The JSON is built from the payload's map, so keys "key" and "key1" must both be
        // present or the whole message is dropped by the JSONException catch.
        String data = new JSONObject(remoteMessage.getData()).toString();
        Log.d(TAG, "data: " + remoteMessage.getData());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            try {
                JSONObject jsonObject = new JSONObject(data);
                String key = jsonObject.getString("key");
                String message = jsonObject.getString("key1");
                Log.d(TAG, "data: " + message);
                // The "key" value doubles as the notification title and the "key1" value as both
                // body and the extra handed to LoginActivity.
                Helper.getNotification().add(0, new NotificationModel(key, message,
                        new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH).format(new Date())));
                sendNotification(key, message, key, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // Guards the field before sendRegistrationToServer dereferences it; onMessageReceived may
        // not have set it yet.
        if (preferences == null) preferences = new MySharedPreference(getApplicationContext());

        sendRegistrationToServer(token);

    }

    private void scheduleJob() {

    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }



    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageTitle, String messageBody, String key, String notes) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(ACTION_RESP);
        // Sends an empty ACTION_RESP broadcast before posting the notification, so in-app
        // receivers hear of every data message even if the notification is dismissed.
        broadcastManager.sendBroadcast(broadcastIntent);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("key", key);
        loginIntent.putExtra("alert_message", notes);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and one fixed Intent target make each new PendingIntent match the
        // previous one; FLAG_UPDATE_CURRENT puts this message's extras into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, loginIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.launcher)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Fixed id 0 makes each new message replace the previous notification instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Stores the FCM registration token in the shared preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "sendRegistrationToServer: " + token);
        // The token is only stored locally under DEVICE_ID_FCM; this method makes no network call.
        preferences.setPref("DEVICE_ID_FCM", token);
    }
}
