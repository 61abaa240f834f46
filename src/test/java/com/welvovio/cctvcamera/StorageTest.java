/*
 * Robolectric tests for recording to the SD card, which lasts only for a session earned by a
 * rewarded ad. In the storage dialog, choosing the SD card stores storage type 1 and starts
 * VideoAdsActivity. That activity either keeps the SD card with a new session time or falls back
 * to internal storage, depending on whether the ad stub has a fill. Utility.isSDStorageExpired
 * compares the saved session time with the clock. Its dialog for an expired session offers three
 * ways out: keep waiting, watch an ad, or go back to internal storage.
 */
package com.welvovio.cctvcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.welvovio.cctvcamera._activity.MainActivity;
import com.welvovio.cctvcamera._activity.VideoAdsActivity;
import com.welvovio.cctvcamera._activity.VideoRecordActivity;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so the product is right before it widens to
     * long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;
    private Application app;
    private MySharedPreff preff;

    @Before
    public void setUp() throws Exception {
        AppHost.setUpDevice();
        app = RuntimeEnvironment.getApplication();
        preff = new MySharedPreff(app);
    }

    @After
    public void tearDown() {
        // Sets the fill back to 0 so an ad made available by one test is not there in the next.
        MobileAds.fillForTest(0);
    }

    /**
     * Shows the expiry dialog on a fresh record screen and presses the given button. It returns
     * the class name of the activity that button started, or null if it started none.
     */
    private String pressButton(int which) {
        VideoRecordActivity screen = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        Utility.showSDStorageExpiredDialog(screen);
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        expired.getButton(which).performClick();
        // The button's result may be posted to the main thread, so the looper is idled before
        // looking for a started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void sdCardSessionStartsOnlyForARewardedAd() {
        ShadowEnvironment.addExternalDir("sdcard");
        // 5 GB free inside, 512 MB on the SD card, in blocks of 4 KB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2000000, 1310720, 1310720);
        // Index 1 of the media dirs exists only because a second external dir was added above.
        // Sizes are free blocks times 4096 bytes: 1310720 × 4096 = 5 GiB and 131072 × 4096 = 512
        // MiB.
        ShadowStatFs.registerStats(app.getExternalMediaDirs()[1], 200000, 131072, 131072);

        MainActivity main = HomeTest.launchHome();
        // The drawer entry at index 5 opens the storage dialog.
        HomeTest.drawerEntry(main, 5).performClick();
        Dialog storage = ShadowDialog.getLatestDialog();
        assertEquals("5.00 GB", ((TextView) storage.findViewById(R.id.tvInternalSpace)).getText().toString());
        assertEquals("512.00 MB", ((TextView) storage.findViewById(R.id.tvSDCardSpace)).getText().toString());
        storage.findViewById(R.id.llSDCard).performClick();
        storage.findViewById(R.id.btnOkStorage).performClick();
        // Choosing the SD card stores type 1 before any ad has been watched.
        assertEquals(1, preff.getStorageType());
        Intent ads = HomeTest.nextStarted(main);
        assertEquals(VideoAdsActivity.class.getName(), ads.getComponent().getClassName());

        // No ad network: recording goes back to internal storage.
        VideoAdsActivity noAd = Robolectric.buildActivity(VideoAdsActivity.class, ads).setup().get();
        // With no fill, the ad screen closes at once, storage goes back to internal (0) and the
        // session time is reset to "0".
        assertTrue(noAd.isFinishing());
        assertEquals(0, preff.getStorageType());
        assertEquals(app.getString(R.string.no_internet_internal_storage), ShadowToast.getTextOfLatestToast());
        assertEquals("0", preff.getCurrentTime());

        preff.setStorageType(1);
        MobileAds.fillForTest(1);
        // The same intent is opened again, now with one fill available.
        VideoAdsActivity rewarded = Robolectric.buildActivity(VideoAdsActivity.class, ads).setup().get();
        assertTrue(rewarded.isFinishing());
        // A rewarded ad starts a fresh session, so storage type 1 is no longer expired.
        assertFalse(Utility.isSDStorageExpired(app));
        assertEquals(1, preff.getStorageType());
    }

    @Test
    public void expiredSessionDialogButtons() {
        preff.setStorageType(1);
        // The neutral button starts nothing, sets the session-cancel flag and keeps the SD card
        // chosen.
        assertNull(pressButton(DialogInterface.BUTTON_NEUTRAL));
        assertTrue(preff.isSDSessionCancel());
        assertEquals(1, preff.getStorageType());

        // The positive button goes to the ad screen and clears the cancel flag.
        assertEquals(VideoAdsActivity.class.getName(), pressButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(preff.isSDSessionCancel());

        // The negative button starts nothing and switches storage back to internal.
        assertNull(pressButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(0, preff.getStorageType());
    }

    @Test
    public void sessionLastsTwentyFourHours() {
        preff.setStorageType(1);
        // With type 1 and no session time saved, the session counts as expired.
        assertTrue(Utility.isSDStorageExpired(app));
        preff.setCurrentTime(String.valueOf(System.currentTimeMillis() - DAY));
        // A session saved exactly 24 h ago is already expired, while one saved a minute later is
        // not, so the limit is inclusive.
        assertTrue(Utility.isSDStorageExpired(app));
        preff.setCurrentTime(String.valueOf(System.currentTimeMillis() - DAY + 60000));
        assertFalse(Utility.isSDStorageExpired(app));
        preff.setStorageType(0);
        preff.setCurrentTime("0");
        // Type 0 never expires, whatever time is saved.
        assertFalse(Utility.isSDStorageExpired(app));
    }
}
