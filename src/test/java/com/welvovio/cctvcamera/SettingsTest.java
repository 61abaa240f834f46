/*
 * Robolectric tests for SettingActivity. Each row of the screen is a group of buttons, and the
 * chosen one is told apart by its black text (selected()). Choices are written to MySharedPreff on
 * save or on back, and a reopened screen shows them again. Turning the screen lock on goes through
 * a device-admin request for ScreenOffAdminReceiver, unless that admin is already active.
 */
package com.welvovio.cctvcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.graphics.Color;
import android.widget.Button;

import com.welvovio.cctvcamera._activity.MainActivity;
import com.welvovio.cctvcamera._activity.SettingActivity;
import com.welvovio.cctvcamera._receiver.ScreenOffAdminReceiver;
import com.welvovio.cctvcamera._utils.MySharedPreff;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MySharedPreff preff;

    @Before
    public void setUp() throws Exception {
        AppHost.setUpDevice();
        preff = new MySharedPreff(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(MainActivity.class, "showAdCount", 0);
    }

    /**
     * Opens the screen with no intent, as a fresh start that reads only the saved preferences.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void click(Activity screen, int... ids) {
        for (int id : ids) {
            screen.findViewById(id).performClick();
        }
    }

    /**
     * The chosen button of a row is white with black text; the others have white text.
     */
    private boolean selected(Activity screen, int id) {
        // Compares with Color.BLACK exactly, so any other text color counts as not chosen.
        return ((Button) screen.findViewById(id)).getCurrentTextColor() == Color.BLACK;
    }

    @Test
    public void savedChoicesAreStoredAndShownAgain() {
        MainActivity main = HomeTest.launchHome();
        main.findViewById(R.id.llForSetting).performClick();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, HomeTest.nextStarted(main)).setup().get();
        // Normal quality is the choice shown before anything has been saved.
        assertTrue(selected(screen, R.id.rbNormal));
        click(screen, R.id.rbLow, R.id.rbFlashYes, R.id.rbFront, R.id.rbAudioYes, R.id.rbPreviewYes, R.id.btnSave);
        // Low is stored as quality 0 and High as 1.
        assertEquals(0, preff.getVideoQuality());
        assertTrue(preff.getFlash());
        assertEquals(1, preff.getCamera());
        // The audio "yes" button is stored as silent mode on.
        assertTrue(preff.isSilentMode());
        assertTrue(preff.isPreview());
        assertTrue(screen.isFinishing());

        SettingActivity again = open();
        // Lock was never turned on, so its "no" button shows as chosen.
        for (int id : new int[]{R.id.rbLow, R.id.rbFlashYes, R.id.rbFront, R.id.rbLockNo, R.id.rbAudioYes, R.id.rbPreviewYes}) {
            assertTrue(selected(again, id));
        }
        for (int id : new int[]{R.id.rbNormal, R.id.rbHigh, R.id.rbFlashNo, R.id.rbRear, R.id.rbLockYes, R.id.rbAudioNo, R.id.rbPreviewNo}) {
            assertFalse(selected(again, id));
        }

        // The back arrow also stores the choices: High is saved as 1 without pressing save.
        click(again, R.id.rbHigh, R.id.ivBack);
        assertEquals(1, preff.getVideoQuality());
    }

    @Test
    public void screenLockNeedsTheDeviceAdmin() {
        SettingActivity screen = open();
        click(screen, R.id.rbLockYes);
        Dialog explanation = ShadowDialog.getLatestDialog();
        explanation.findViewById(R.id.tvOk).performClick();
        // The OK in the explanation dialog starts the device-admin request for result, with
        // request code 555.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(555, request.requestCode);
        ComponentName admin = new ComponentName(screen, ScreenOffAdminReceiver.class);
        assertEquals(admin, request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // Sends the request back as granted; only then is "yes" marked for the lock.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(selected(screen, R.id.rbLockYes));
        click(screen, R.id.btnSave);
        assertEquals(1, preff.getLock());

        screen = open();
        click(screen, R.id.rbLockNo, R.id.rbLockYes);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        // A cancelled request leaves the lock on "no".
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(selected(screen, R.id.rbLockNo));

        click(screen, R.id.rbLockYes);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        // Reads 0 here, although 1 was saved earlier in this test and save was not pressed since.
        assertEquals(0, preff.getLock());

        // With the admin already active, choosing "yes" and saving stores the lock with no dialog
        // in between.
        shadowOf(screen.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        screen = open();
        click(screen, R.id.rbLockYes, R.id.btnSave);
        assertEquals(1, preff.getLock());
    }
}
