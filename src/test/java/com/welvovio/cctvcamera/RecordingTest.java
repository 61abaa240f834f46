/*
 * Robolectric tests that follow a recording from the record screen into VideoRecoderService and
 * back out. Each test opens the home screen, taps into VideoRecordActivity and taps start. The
 * screen queues a service intent, and deliver() hands it to a ServiceController, so the service's
 * onCreate and onStartCommand run on that intent. The HintRecorder shadow, registered through
 * @Config, stands in for every MediaRecorder: it keeps the orientation hint and can make stop
 * throw. Static fields on VideoRecordActivity and VideoRecoderService carry recording state
 * between the screen, the service and the assertions, and setUp puts the ones the tests depend on
 * back to known values.
 */
package com.welvovio.cctvcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.TextView;

import com.welvovio.cctvcamera._activity.MainActivity;
import com.welvovio.cctvcamera._activity.VideoRecordActivity;
import com.welvovio.cctvcamera._service.VideoRecoderService;
import com.welvovio.cctvcamera._utils.Const;
import com.welvovio.cctvcamera._utils.MySharedPreff;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * Registering HintRecorder here makes Robolectric use it for each MediaRecorder the app builds, so
 * shadowOf(recorder) yields a HintRecorder and can be cast to one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingTest.HintRecorder.class)
public class RecordingTest {
    private Application app;
    /**
     * Writes the same preferences the record screen and the service read, so setting a value
     * before opening the screen shapes the recording.
     */
    private MySharedPreff preff;

    /**
     * The recorder's orientation hint goes to native code, which no Robolectric shadow reads.
     */
    @Implements(MediaRecorder.class)
    public static class HintRecorder extends ShadowMediaRecorder {
        /**
         * Kept per MediaRecorder instance; it stays 0 until the app calls setOrientationHint.
         */
        int orientationHint;
        /**
         * Makes stop throw, as it does when the recorder took no valid data.
         */
        static boolean noData;

        /**
         * Only stores the value, so tests can read back the degrees the service chose.
         */
        @Implementation
        protected void setOrientationHint(int degrees) {
            orientationHint = degrees;
        }

        /**
         * When noData is set, this throws before super.stop, so the shadow never reaches the
         * stopped state; the app's own code must then still release the recorder.
         */
        @Implementation
        @Override
        protected void stop() {
            if (noData) {
                throw new RuntimeException("stop failed");
            }
            super.stop();
        }
    }

    @Before
    public void setUp() throws Exception {
        AppHost.setUpDevice();
        app = RuntimeEnvironment.getApplication();
        preff = new MySharedPreff(app);
        // The start button checks this static flag, so a "start" left over from another test would
        // block recording (see startOnlyRecordsWhenItMay).
        VideoRecordActivity.isVideoRecording = "stop";
        // noData is static and shared by every recorder, so it is cleared here before the next
        // test builds one.
        HintRecorder.noData = false;
        // A static counter on MainActivity; resetting it gives each test the same starting count.
        ReflectionHelpers.setStaticField(MainActivity.class, "showAdCount", 0);
        // The recording adds its preview view to the window manager, as the first test checks, so
        // the overlay permission is granted up front.
        ShadowSettings.setCanDrawOverlays(true);
        // The device's camcorder profiles, at the default quality (4) for both cameras.
        for (int camera = 0; camera < 2; camera++) {
            // Profiles are keyed by camera id and quality; ids 0 and 1 cover the back and the
            // front camera that the tests open.
            ShadowCamcorderProfile.addProfile(camera, 4, ShadowCamcorderProfile.createProfile(
                    0, 4, 2, 2, 12000000, 30, 1280, 720, 3, 96000, 48000, 2));
        }
    }

    /**
     * Uses the intent that MainActivity itself started, so whatever it puts in that intent reaches
     * the record screen; setup() takes the activity through create, start and resume.
     */
    private VideoRecordActivity openRecordScreen() {
        MainActivity main = HomeTest.launchHome();
        main.findViewById(R.id.llForVideoRecord).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
    }

    /**
     * Runs the next command sent to the service as Android would.
     */
    private ServiceController<VideoRecoderService> deliver(ServiceController<VideoRecoderService> controller) {
        // Takes the oldest queued service intent off the application's list; if nothing was
        // started, the next line fails on null.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(VideoRecoderService.class.getName(), command.getComponent().getClassName());
        // The first command creates the service with onCreate; later calls pass the same
        // controller, so the stop command reaches the running instance.
        if (controller == null) {
            controller = Robolectric.buildService(VideoRecoderService.class, command).create();
        }
        // Flags 0 and start id 1; the first test passes start id 2 when it sends its stop command
        // directly.
        return controller.withIntent(command).startCommand(0, 1);
    }

    private MediaRecorder recorder(VideoRecoderService service) {
        // Reads the service's private recorder field by reflection, since the service gives no
        // other access to it.
        return ReflectionHelpers.getField(service, "mMediaRecorder");
    }

    private ServiceController<VideoRecoderService> startRecording(VideoRecordActivity screen) {
        screen.findViewById(R.id.btnStartRecord).performClick();
        // The start tap only queues the service intent, so deliver(null) creates the service and
        // runs the command.
        return deliver(null);
    }

    @Test
    public void recordsFromTheRecordScreenUntilStopped() {
        // With preview on, the overlay gets a real width; with it off, settingsShapeTheRecording
        // expects a width of 1.
        preff.setPreview(true);
        VideoRecordActivity screen = openRecordScreen();
        ServiceController<VideoRecoderService> controller = startRecording(screen);
        VideoRecoderService service = controller.get();

        assertEquals("start", VideoRecordActivity.isVideoRecording);
        // With no camera chosen in the settings, the back camera is opened.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        MediaRecorder recorder = recorder(service);
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowRecorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowRecorder.getAudioSource());
        // The output path is both handed to the recorder and saved in the preferences, e.g.
        // ".../CCTV Camera/Video123.mp4".
        assertEquals(preff.getPath(), shadowRecorder.getOutputPath());
        assertTrue(preff.getPath(), preff.getPath().matches(".*/CCTV Camera/Video\\d+\\.mp4"));
        assertEquals(111, shadowOf(service).getLastForegroundNotificationId());
        ShadowWindowManagerImpl windows = Shadow.extract(VideoRecordActivity.windowManager);
        assertTrue(windows.getViews().contains(VideoRecordActivity.mSurfaceView));
        assertTrue(VideoRecordActivity.layoutParams.width > 1);

        // Read before stopping, so the test still holds this Camera to check for release after
        // destroy.
        Camera camera = ReflectionHelpers.getStaticField(VideoRecoderService.class, "mServiceCamera");
        screen.findViewById(R.id.btnStopRecord).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(Const.ACTION_STOP_FOREGROUND_SERVICE, stop.getAction());
        // The stop action makes the service ask to be stopped, which the next line sees as a
        // stopped-service record.
        controller.withIntent(stop).startCommand(0, 2);
        assertEquals(VideoRecoderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // ServiceController does not destroy the service by itself, so onDestroy is run by hand;
        // the releases checked below come from it.
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(windows.getViews().contains(VideoRecordActivity.mSurfaceView));
        assertEquals("stop", VideoRecordActivity.isVideoRecording);
    }

    @Test
    public void stopReleasesTheRecorderEvenWithNoData() {
        VideoRecordActivity screen = openRecordScreen();
        ServiceController<VideoRecoderService> controller = startRecording(screen);
        ShadowMediaRecorder shadowRecorder = shadowOf(recorder(controller.get()));
        Camera camera = ReflectionHelpers.getStaticField(VideoRecoderService.class, "mServiceCamera");
        // Set only after recording has started, so that only the stop call throws.
        HintRecorder.noData = true;
        screen.findViewById(R.id.btnStopRecord).performClick();
        // deliver(controller) also checks that the stop tap sent its intent to the same service
        // class.
        deliver(controller);
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void settingsShapeTheRecording() {
        // Silent mode on leads to an audio source of 0 below, where the first test sees MIC.
        preff.setSilentMode(true);
        // Camera 1 is the front camera, and its recorder gets a 270-degree orientation hint.
        preff.setCamera(1);
        // Lock 1 leaves the keyguard locked once recording starts, as the last assertion checks.
        preff.setLock(1);
        VideoRecordActivity screen = openRecordScreen();
        VideoRecoderService service = startRecording(screen).get();

        MediaRecorder recorder = recorder(service);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertEquals(0, shadowOf(recorder).getAudioSource());
        assertTrue(app.getSystemService(AudioManager.class).isStreamMute(AudioManager.STREAM_SYSTEM));
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertEquals(270, ((HintRecorder) Shadow.extract(recorder)).orientationHint);
        // Preview is left off here, so the overlay is only 1 pixel wide.
        assertEquals(1, VideoRecordActivity.layoutParams.width);
        assertTrue(app.getSystemService(KeyguardManager.class).isKeyguardLocked());
    }

    @Test
    public void startOnlyRecordsWhenItMay() {
        VideoRecordActivity screen = openRecordScreen();
        VideoRecordActivity.isVideoRecording = "start";
        screen.findViewById(R.id.btnStartRecord).performClick();
        // The message is posted to the main looper, so it is idled before the snackbar text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(screen.getString(R.string.record_already_started),
                ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString());

        // An SD-card session that never started.
        VideoRecordActivity.isVideoRecording = "stop";
        // Storage type 1 with no session time saved counts as an expired SD session (see
        // StorageTest), so the tap shows the expiry dialog and starts no service.
        preff.setStorageType(1);
        screen.findViewById(R.id.btnStartRecord).performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(screen.getString(R.string.sd_card_session_expired),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
