/*
 * Home screen that routes four tiles, a side drawer and a bell icon to the recorder, saved-videos,
 * pro, settings and notification screens. onCreate runs getReferences first, because loadAds,
 * setReceiver, setDrawerMenu and the permission branch all use the views, preferences and receiver
 * it creates. It then either requests camera, media and audio permissions or, when they are
 * already held, shows the one-time pro dialog. Recorder, saved-videos, pro and settings clicks
 * pass through showAds, a class-wide counter that lets three of them through and shows an
 * interstitial on the fourth. A broadcast receiver and a stored new-notification flag together
 * keep the bell on or off, and onDestroy stops the recording service and unregisters the receiver.
 */
package com.welvovio.cctvcamera._activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._adapter.DrawerItemAdapter;
import com.welvovio.cctvcamera._models.MenuModel;
import com.welvovio.cctvcamera._service.VideoRecoderService;
import com.welvovio.cctvcamera._utils.Const;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, and reassigned in getReferences on every onCreate, so it holds the window service of
     * the most recently created instance.
     */
    public static WindowManager windowManager;
    ConstraintLayout mLayout, mLayoutRecorder, mLayoutVideos, mLayoutPro, mLayoutSetting;
    ImageView mImageMenu, mImageNotification;
    /**
     * True for one second after a first back press; a second press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private ListView mListDrawer;
    RelativeLayout mLayoutList;
    /**
     * Push topic subscribed to until one subscription succeeds; the success is stored so later
     * launches skip the call.
     */
    private String topicName = "global";
    MySharedPreff mySharedPreff;
    /**
     * Static, so the count of gated clicks carries across instances of this activity within the
     * process; it runs from 0 to 3 and returns to 0 whenever an interstitial is shown.
     */
    private static int showAdCount = 0;
    /**
     * Value showAds returns once the counter is full; it is set to true when the interstitial call
     * runs.
     */
    private boolean flag;
    private FrameLayout adContainerView;
    MyReceiver myReceiver;
    DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getReferences();
        loadAds();
        setReceiver();
        setDrawerMenu();
        Utility.setFontStyle(this, mDrawerLayout);

        // Without all three permissions only the request goes out, and the pro dialog can instead
        // appear later from onActivityResult. With them, the pro dialog shows once and its stored
        // flag is cleared so later launches skip it.
        if (!checkPermission()) {
            requestPermission();
        } else {
            if (mySharedPreff.getShowProAppDialog()) {
                Utility.showProAppDialog(this);
                mySharedPreff.setShowProAppDialog(false);
            }
        }
        // Utility.checkAppUpdate decides whether to query the database on this launch; the query
        // itself answers later through a callback.
        if (Utility.checkAppUpdate(this))
            checkAppUpdate();
    }

    /**
     * Builds drawer entries with ids 1 to 9 and hands them, with the drawer layout, to
     * DrawerItemAdapter. The storage entry (id 6) is added only when getExternalMediaDirs reports
     * more than one volume, so with internal storage alone the list has eight rows and id 6 is
     * absent.
     */
    private void setDrawerMenu() {
        ArrayList<MenuModel> mArrayList = new ArrayList<>();
        mArrayList.add(new MenuModel(getString(R.string.home), R.drawable.home, 1));
        mArrayList.add(new MenuModel(getString(R.string.feedback), R.drawable.feedback, 2));
        mArrayList.add(new MenuModel(getString(R.string.share_app), R.drawable.share, 3));
        mArrayList.add(new MenuModel(getString(R.string.review_app), R.drawable.review, 4));
        mArrayList.add(new MenuModel(getString(R.string.more_apps), R.drawable.more_apps, 5));

        if (getExternalMediaDirs().length > 1) {
            mArrayList.add(new MenuModel(getString(R.string.storage), R.drawable.storage, 6));
        }
        mArrayList.add(new MenuModel(getString(R.string.cctv_camera_recorder_pro), R.drawable.touch_app_white, 7));
        mArrayList.add(new MenuModel(getString(R.string.action_settings), R.drawable.setting, 8));
        mArrayList.add(new MenuModel(getString(R.string.uninstall), R.drawable.delete_white, 9));

        DrawerItemAdapter mAdapter = new DrawerItemAdapter(this, mArrayList, mDrawerLayout);
        ViewGroup.LayoutParams layoutParams = mLayoutList.getLayoutParams();
        // The drawer panel takes 90% of the device width; multiplying before dividing keeps
        // integer math exact, e.g. 1080 px gives 9720 / 10 = 972 px.
        layoutParams.width = Utility.getDeviceWidth(this) * 9 / 10;
        mLayoutList.setLayoutParams(layoutParams);
        mListDrawer.setAdapter(mAdapter);

        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("Version 2.8.4");
    }

    /**
     * The registration here is paired with unregisterReceiver in onDestroy, so both must stay in
     * step with the single MyReceiver created in getReferences.
     */
    private void setReceiver() {
        // register new-notification listener
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("notification");
        registerReceiver(myReceiver, mIntentFilter);
    }

    /**
     * Reads the root node of the default Firebase database once and treats it as an integer.
     * Values of 78 or less do nothing; a larger value has 78 subtracted and the remainder picks
     * the dialog style, e.g. 79 gives 1 (dismissible dialog) and 80 gives 2 (non-cancelable
     * dialog).
     */
    private void checkAppUpdate() {
        try {
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference ref = database.getReference();
            ref.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    int val = dataSnapshot.getValue(Integer.class);
                    if (val > 78) {
                        val = val - 78;
                        showAppUpdateDialog(val);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 1 shows a dialog that back or an outside touch can dismiss, and its Cancel resets
     * the stored update time to 0. Any other value resets the update time before showing, and that
     * dialog can only be closed through its buttons. Update opens the store listing for this
     * package in both cases.
     */
    private void showAppUpdateDialog(int isBackButton) {
        try {
            if (isBackButton == 1)
                new AlertDialog.Builder(this)
                        .setMessage(getResources().getString(R.string.app_update_msg))
                        .setTitle(getResources().getString(R.string.new_version))
                        .setPositiveButton(getResources().getString(R.string.update), (dialog, which) -> {
                            Utility.launchMarket(this, getPackageName());
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                            mySharedPreff.setAppUpdateTime(0);
                            dialog.dismiss();
                        })
                        .create().show();
            else {
                mySharedPreff.setAppUpdateTime(0);
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(getResources().getString(R.string.app_update_msg))
                        .setTitle(getResources().getString(R.string.new_version))
                        .setPositiveButton(getResources().getString(R.string.update), (dialog, which) -> {
                            Utility.launchMarket(this, getPackageName());
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                        }).create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every clickable view bound here routes to onClick, which dispatches on the view id.
     */
    public void getReferences() {
        myReceiver = new MyReceiver();
        mySharedPreff = new MySharedPreff(this);
        mLayoutList = findViewById(R.id.rlListView);
        mListDrawer = findViewById(R.id.drawer);
        mImageMenu = findViewById(R.id.menu);
        mImageNotification = findViewById(R.id.notification);
        mLayout = findViewById(R.id.rlRootView);
        mLayoutRecorder = findViewById(R.id.llForVideoRecord);
        mLayoutVideos = findViewById(R.id.llForSavedVideos);
        mLayoutPro = findViewById(R.id.llForPro);
        mLayoutSetting = findViewById(R.id.llForSetting);
        adContainerView = findViewById(R.id.ad_view_container);
        mDrawerLayout = findViewById(R.id.drawer_layout);


        mLayoutSetting.setOnClickListener(this);
        mLayoutPro.setOnClickListener(this);
        mImageMenu.setOnClickListener(this);
        mImageNotification.setOnClickListener(this);
        mLayoutRecorder.setOnClickListener(this);
        mLayoutVideos.setOnClickListener(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A failed subscription leaves the stored flag false, so the next launch tries again.
        if (!mySharedPreff.isSubscribeTopic())
            FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                    .addOnSuccessListener(aVoid -> {
                        mySharedPreff.setSubscribeTopic(true);
                    });
    }

    private void loadAds() {
        // The ad request is built before the banner container and this activity are passed to the
        // banner and interstitial helpers.
        Utility.loadGoogleAdRequest();
        Utility.showBannerAds(this, adContainerView);
        Utility.loadInterstitialAd(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llForVideoRecord:
                // On API 23 and above the recorder needs the draw-over-other-apps permission;
                // without it the overlay dialog opens and the method returns before showAds, so
                // this click does not advance the ad counter.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.canDrawOverlays(this)) {
                        Utility.showScreenOverLayDialog(this);
                        return;
                    }
                }
                // A true result means an interstitial was shown in place of the screen; the user
                // has to tap again to open it.
                if (showAds())
                    return;

                startActivity(new Intent(this, VideoRecordActivity.class));
                break;


            case R.id.llForSavedVideos:
                if (showAds())
                    return;

                startActivity(new Intent(this, SavedVideoActivity.class));
                break;


            case R.id.llForPro:
                if (showAds())
                    return;
                Utility.showProAppDialog(this);
                break;


            // Menu and notification clicks skip showAds, so they never count toward an
            // interstitial.
            case R.id.menu:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;

            case R.id.llForSetting:
                if (showAds())
                    return;
                startActivity(new Intent(this, SettingActivity.class));
                break;

            case R.id.notification:
                Intent intent = new Intent(this, NotificationActivity.class);
                // With isBack set, NotificationActivity uses the normal back behaviour and returns
                // here instead of starting a new MainActivity.
                intent.putExtra("isBack", true);
                startActivity(intent);
                // The bell is switched off and the stored flag cleared at once, so onResume keeps
                // it off when the user comes back.
                mImageNotification.setImageResource(R.drawable.notification_off);
                mySharedPreff.setNewNotification(false);
                Utility.clearNotification(this, 2);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utility.setDefaultStorageType(this);
        // Bell state is read again on every resume because NotificationActivity and the receiver
        // can change it while this screen is hidden.
        if (mySharedPreff.isNewNotification()) {
            mImageNotification.setImageResource(R.drawable.notification_on);
        } else {
            mImageNotification.setImageResource(R.drawable.notification_off);
        }
    }

    private boolean checkPermission() {
        //Check Version;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above READ_MEDIA_VIDEO takes the place of READ_EXTERNAL_STORAGE; the
            // result is true only when all three are granted.
            return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        }

    }

    /**
     * Asks for the same three permissions, in the same order, as checkPermission checks.
     * onRequestPermissionsResult reads the answers by position (camera, then the storage or media
     * read, then audio), so this order must be kept.
     */
    private void requestPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.RECORD_AUDIO},
                    Const.PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO},
                    Const.PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is the one used in requestPermission. An empty result array means the
        // request was interrupted, and nothing is shown then.
        if (requestCode == Const.PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                boolean isCamera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean isRead = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean isRecord = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                // With all three granted, the overlay dialog follows at once so the recorder's
                // last requirement is raised straight away. Otherwise, on API 23 and above, both
                // buttons end with finishAffinity, closing this task's activities; OK first opens
                // the app's settings page.
                if (isCamera && isRead && isRecord) {
                    Utility.showScreenOverLayDialog(this);
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showMessageOKCancel("You need to allow manually access to all the permissions",
                            (dialog, which) -> {
                                openSettings();
                                dialog.dismiss();
                                this.finishAffinity();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                                MainActivity.this.finishAffinity();
                            });
                }
            }
        }
    }


    /**
     * Uses the AppCompat dialog and leaves it cancelable, so back dismisses it without running
     * either listener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener,
                                     DialogInterface.OnClickListener cancelListener) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.ok), okListener)
                .setNegativeButton(getResources().getString(R.string.cancel), cancelListener)
                .create()
                .show();
    }

    /**
     * Opens this app's details page in system settings. The package name is a literal rather than
     * getPackageName, so it has to match the installed package for the page to open.
     */
    private void openSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.welvovio.cctvcamera", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // The first press arms a one-second window and shows a toast; a second press inside it
        // runs the normal back, which finishes this activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
        // An open drawer is closed by the first press, but the exit window is still armed, so a
        // quick second press leaves the app rather than only closing the drawer.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawers();
        }

        // A Handler made without a looper binds to the calling thread's looper, here the main
        // thread; after 1000 ms the flag clears and the next press starts over.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the recording service and marks VideoRecordActivity.isVideoRecording as "stop"
        // when the home screen goes away. It then resets the SD session flag, unregisters the
        // receiver from setReceiver and, in silent mode, calls setShutterSound with false.
        stopService(new Intent(this, VideoRecoderService.class));
        VideoRecordActivity.isVideoRecording = "stop";
        new MySharedPreff(this).setSDSessionCancel(false);
        unregisterReceiver(myReceiver);
        if (mySharedPreff.isSilentMode())
            Utility.setShutterSound(this, false);

    }


    /**
     * For the first three calls it only increments the shared counter and returns false, letting
     * the caller go on. On the fourth, with the counter at 3, it shows the interstitial, resets
     * the counter to 0 and returns flag. Off the main thread that work is posted to the UI thread;
     * onClick calls it from the main thread, so it takes the direct branch.
     */
    private boolean showAds() {
        if (showAdCount < 3) {
            showAdCount += 1;
            return false;
        } else {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showInterstitialAd(MainActivity.this);
                        showAdCount = 0;
                        flag = true;
                    }
                });
            } else {
                Utility.showInterstitialAd(this);
                showAdCount = 0;
                flag = true;
            }
            return flag;
        }
    }

    /**
     * An inner class so it can reach mImageNotification; any "notification" broadcast makes the
     * bell visible and switches it on without touching the stored flag.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mImageNotification.setVisibility(View.VISIBLE);
            mImageNotification.setImageResource(R.drawable.notification_on);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Below API 23 nothing runs here, so the pro dialog is not shown from this path.
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 232 (the overlay settings) with overlay still missing shows the
            // overlay dialog again. Any other result, or a granted overlay, falls through to the
            // one-time pro dialog.
            if (requestCode == 232 && !Settings.canDrawOverlays(this)) {
                Utility.showScreenOverLayDialog(this);
            } else {
                if (mySharedPreff.getShowProAppDialog()) {
                    Utility.showProAppDialog(this);
                    mySharedPreff.setShowProAppDialog(false);
                }
            }
        }
    }

}
