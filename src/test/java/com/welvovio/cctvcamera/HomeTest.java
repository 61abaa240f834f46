package com.welvovio.cctvcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.welvovio.cctvcamera._activity.MainActivity;
import com.welvovio.cctvcamera._activity.NotificationActivity;
import com.welvovio.cctvcamera._activity.SavedVideoActivity;
import com.welvovio.cctvcamera._activity.SettingActivity;
import com.welvovio.cctvcamera._activity.StartActivity;
import com.welvovio.cctvcamera._activity.VideoRecordActivity;
import com.welvovio.cctvcamera._models.MenuModel;
import com.welvovio.cctvcamera._receiver.ScreenOffAdminReceiver;
import com.welvovio.cctvcamera._service.VideoRecoderService;
import com.welvovio.cctvcamera._utils.MySharedPreff;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUpDevice();
        ReflectionHelpers.setStaticField(MainActivity.class, "showAdCount", 0);
    }

    @After
    public void tearDown() {
        FirebaseDatabase.getInstance().getReference().setValue(78);
    }

    static MainActivity launchHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The system's permission request.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static View drawerEntry(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.drawer);
        return list.getAdapter().getView(position, null, list);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void getStartedOpensHomeWithItsDrawer() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("myService").getImportance());

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(start.isFinishing());
        Intent home = nextStarted(start);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ListView drawer = main.findViewById(R.id.drawer);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            names.add(((MenuModel) drawer.getAdapter().getItem(i)).getName());
        }
        assertEquals(Arrays.asList("Home", "Feedback", "Share app", "Rate the app", "More apps",
                "CCTV Camera Recorder Pro", "Settings", "Uninstall"), names);
        assertEquals("Version 2.8.4", ((TextView) main.findViewById(R.id.tvVersion)).getText().toString());
        // No messaging server answers the topic subscription, so the next start tries again.
        assertFalse(new MySharedPreff(main).isSubscribeTopic());
    }

    @Test
    public void permissionResultsLeadToOverlayDialogOrSettings() {
        MainActivity main = launchHome();
        String[] permissions = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int granted = PackageManager.PERMISSION_GRANTED;
        main.onRequestPermissionsResult(100, permissions, new int[]{granted, granted, granted});
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertEquals("Screen Overlay Detected", ((TextView) overlay.findViewById(R.id.tvTitle)).getText().toString());

        // Coming back from the overlay settings without the permission asks again.
        overlay.findViewById(R.id.tvOk).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != overlay && again.isShowing());
        assertEquals("Screen Overlay Detected", ((TextView) again.findViewById(R.id.tvTitle)).getText().toString());

        shadowOf(main).clearNextStartedActivities();
        main.onRequestPermissionsResult(100, permissions, new int[]{granted, PackageManager.PERMISSION_DENIED, granted});
        androidx.appcompat.app.AlertDialog message = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.welvovio.cctvcamera", settings.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyFourthTileTapShowsAnAdInstead() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = launchHome();
        main.findViewById(R.id.llForVideoRecord).performClick();
        assertEquals(VideoRecordActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.llForSavedVideos).performClick();
        assertEquals(SavedVideoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.llForSetting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        main.findViewById(R.id.llForSetting).performClick();
        assertNull(nextStarted(main));
        main.findViewById(R.id.llForSetting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void updateCheckFollowsTheServerVersionEveryThreeDays() {
        FirebaseDatabase.getInstance().getReference().setValue(80);
        launchHome();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        // Version 80 asks again at the next start.
        assertEquals(0, new MySharedPreff(RuntimeEnvironment.getApplication()).getAppUpdateTime());

        ShadowAlertDialog.reset();
        FirebaseDatabase.getInstance().getReference().setValue(78);
        launchHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        FirebaseDatabase.getInstance().getReference().setValue(80);
        launchHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void bellLightsOnBroadcastAndOpensNotifications() {
        MainActivity main = launchHome();
        ImageView bell = main.findViewById(R.id.notification);
        assertEquals(R.drawable.notification_off, shadowOf(bell.getDrawable()).getCreatedFromResId());
        main.sendBroadcast(new Intent("notification"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.notification_on, shadowOf(bell.getDrawable()).getCreatedFromResId());

        new MySharedPreff(main).setNewNotification(true);
        bell.performClick();
        Intent open = nextStarted(main);
        assertEquals(NotificationActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isBack", false));
        assertFalse(new MySharedPreff(main).isNewNotification());
        assertEquals(R.drawable.notification_off, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void drawerEntriesDoWhatTheySay() {
        MainActivity main = launchHome();
        drawerEntry(main, 1).performClick();
        Intent mail = nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        drawerEntry(main, 2).performClick();
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        drawerEntry(main, 3).performClick();
        assertEquals("market://details?id=com.welvovio.cctvcamera", nextStarted(main).getDataString());

        drawerEntry(main, 5).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnInstall) != null);

        drawerEntry(main, 6).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void uninstallReleasesTheAdminFirst() {
        MainActivity main = launchHome();
        DevicePolicyManager dpm = main.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(main, ScreenOffAdminReceiver.class);
        shadowOf(dpm).setActiveAdmin(admin);
        new MySharedPreff(main).setLock(1);

        drawerEntry(main, 7).performClick();
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(0, new MySharedPreff(main).getLock());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(progress.isShowing());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
        assertEquals(main.getString(R.string.unistall_msg), title.getText().toString());
    }

    @Test
    public void backTwiceWithinASecondExitsAndStopsRecording() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        VideoRecordActivity.isVideoRecording = "start";
        controller.pause().stop().destroy();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(VideoRecoderService.class.getName(), stopped.getComponent().getClassName());
        assertEquals("stop", VideoRecordActivity.isVideoRecording);
    }
}
