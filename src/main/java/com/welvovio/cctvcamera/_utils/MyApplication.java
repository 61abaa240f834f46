/*
 * Runs when the app process starts: it initializes the Mobile Ads SDK and, on Android O and later,
 * registers the low-importance channel named by channelId. Both services post their notifications
 * to that channel, which must exist before posting on O+.
 */
package com.welvovio.cctvcamera._utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    public static final String channelId = "myService";

    @Override
    public void onCreate() {
        MobileAds.initialize(this);
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "recording service", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }
}
