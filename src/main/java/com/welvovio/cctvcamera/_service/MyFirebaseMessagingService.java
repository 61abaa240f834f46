/*
 * Handles push messages and token updates from Firebase Cloud Messaging. When a message with a
 * data payload arrives, its key/value map becomes a JSONObject. That object is saved to the
 * notification history through Utility, shown as a system notification that opens
 * NotificationActivity, and flagged as new in MySharedPreff. If the app is in the foreground, a
 * "notification" broadcast is also sent so an open screen can react. A refreshed registration
 * token is stored in MySharedPreff.
 */
package com.welvovio.cctvcamera._service;

import static com.welvovio.cctvcamera._utils.Const.ALERT_MESSAGE;
import static com.welvovio.cctvcamera._utils.Const.ALERT_TITLE;
import static com.welvovio.cctvcamera._utils.MyApplication.channelId;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._activity.NotificationActivity;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG="MyFirebaseMessaging";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
                // Only data messages are handled; a message whose data map is empty does nothing
                // here.
                if (remoteMessage.getData().size() > 0) {
                    JSONObject json = new JSONObject(remoteMessage.getData());
                    // store the received message in the notification history
                    Utility.saveArrayList(MyFirebaseMessagingService.this,json);
                    // getString throws when the "title" or "body" key is absent, and the catch
                    // below then skips the notification, the new flag and the broadcast, although
                    // the message was already saved to history the line before.
                    sendNotification(json.getString(ALERT_TITLE),
                            json.getString(ALERT_MESSAGE));
                    // mark that a new notification arrived so the ui can show it
                    new MySharedPreff(getApplicationContext())
                            .setNewNotification(true);
                    // The broadcast goes out only while the app is in the foreground; otherwise
                    // the flag set above is what records the arrival.
                    if (!Utility.isAppIsInBackground(getApplicationContext())) {
                        Intent intent = new Intent();
                        intent.setAction("notification");
                        sendBroadcast(intent);
                    }
                }

        }catch (Exception e){
            Log.e(TAG, "Exception: "+e.getMessage() );
        }

    }
    // this method is used to create push notification
    private void sendNotification(String title, String messageBody) {
        try {
            Intent intent = new Intent(this, NotificationActivity.class);
            PendingIntent pendingIntent;
            // On API 23 and up the pending intent is made immutable; older versions, which lack
            // that flag, use FLAG_UPDATE_CURRENT instead. Request code 0 and the same target
            // intent mean every notification points at the same pending intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent =
                        PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_IMMUTABLE);
            }else {
                pendingIntent =
                        PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // channelId names the channel that MyApplication creates on Android O and later;
            // setAutoCancel removes the notification once it is tapped.
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(this , channelId)
                            .setSmallIcon(R.drawable.trans_logo)
                            .setContentTitle(title)
                            .setContentText(messageBody)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            //noinspection ConstantConditions
            notificationManager.notify(2, builder.build());
        }catch (Exception e){
            Log.e(TAG, "Exception: "+e.getMessage() );
        }
    }
    // this method is used to store token id to shared preference
    @Override
    public void onNewToken(@NonNull String token) {
        // The token is kept so other code can read it with getTokenId; until this runs, that
        // getter returns its default.
        super.onNewToken(token);
        new MySharedPreff(MyFirebaseMessagingService.this).setTokenID(token);
    }
}
