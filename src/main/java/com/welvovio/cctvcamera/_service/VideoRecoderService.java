/*
 * Foreground service that records video from a device camera with MediaRecorder while the preview
 * is drawn in a floating SurfaceView. The camera, surface view, stop button, window manager and
 * layout params are read in onCreate from static fields of VideoRecordActivity, so that activity
 * must set them before the service is created. onStartCommand runs startRecording or stopRecording
 * according to the intent action. Settings such as camera side, flash, silent mode and video
 * quality come from MySharedPreff, and the output path is written back there. Failures are
 * reported to the activity by clicking its stop button.
 */
package com.welvovio.cctvcamera._service;

import static com.welvovio.cctvcamera._utils.Const.ACTION_START_FOREGROUND_SERVICE;
import static com.welvovio.cctvcamera._utils.Const.ACTION_STOP_FOREGROUND_SERVICE;
import static com.welvovio.cctvcamera._utils.MyApplication.channelId;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._activity.VideoRecordActivity;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

public class VideoRecoderService extends Service {

    @SuppressLint("StaticFieldLeak")
    private static Camera mServiceCamera;
    private SurfaceView mSurfaceView;

    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mMediaRecorder = null;
    private Button mButtonStop;
    /**
     * Set true by startRecording's failure paths after they have clicked the stop button, so the
     * catch in stopRecording does not click it again; startRecording resets it to false.
     */
    private static boolean isClicked;
    WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    private MySharedPreff mySharedPreff;
    private static final String TAG = "RecorderService";

    @Override
    public void onCreate() {
        // These are read before anything else; a null VideoRecordActivity.mSurfaceView makes
        // getHolder throw here.
        mServiceCamera = VideoRecordActivity.mCamera;
        mySharedPreff = new MySharedPreff(this);
        mSurfaceView = VideoRecordActivity.mSurfaceView;
        mButtonStop = VideoRecordActivity.mButtonStop;
        mSurfaceHolder = mSurfaceView.getHolder();
        windowManager = VideoRecordActivity.windowManager;
        layoutParams = VideoRecordActivity.layoutParams;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Unknown actions and a null intent do nothing. START_NOT_STICKY keeps the system from
            // recreating the service after its process is killed.
            switch (intent.getAction()) {
                case ACTION_START_FOREGROUND_SERVICE:
                    startRecording();
                    break;
                case ACTION_STOP_FOREGROUND_SERVICE:
                    stopRecording();
                    break;
            }
        }
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public void onDestroy() {
        // The recorder exists only once startRecording got past camera setup, so a service stopped
        // earlier skips stopRecording here.
        if (mMediaRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }


    public void startRecording() {
        isClicked=false;
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this,channelId);
        builder.setSmallIcon(R.drawable.trans_logo);
        builder.setContentTitle(getApplicationContext().getResources().getString(R.string.app_name));
        builder.setContentText("Recording started...");
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_LOW);
        // Id 111 is the same id stopRecording clears, and the ongoing notification keeps the
        // service in the foreground while recording.
        startForeground(111, builder.build());
        // lets the floating preview be dragged around the screen
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            // Dragging moves the window by the finger's travel since ACTION_DOWN: with params at
            // (10, 20) and a touch down at raw (100, 200), a move to (130, 180) gives x = 10 + 30
            // = 40 and y = 20 - 20 = 0.
            int initialX = 0;
            int initialY = 0;
            @SuppressLint("ClickableViewAccessibility")
            float initialTouchX = 0, initialTouchY = 0;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    // ACTION_UP and any other action fall through to return false.
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = (int) (initialX + (event.getRawX() - initialTouchX));
                        layoutParams.y = (int) (initialY + (event.getRawY() - initialTouchY));
                        windowManager.updateViewLayout(mSurfaceView, layoutParams);
                        return true;
                }
                return false;
            }
        });
        try {

            // A stored camera value of 1 opens the front camera; any other value, including the
            // default 0, opens the back one.
            if (mySharedPreff.getCamera() == 1) {
                mServiceCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                mServiceCamera.setDisplayOrientation(270);
            } else {
                mServiceCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                mServiceCamera.setDisplayOrientation(90);
            }
            if (mServiceCamera == null) {
                mButtonStop.performClick();
                stopSelf();
                return;
            }
            Camera.Parameters cmPara = mServiceCamera.getParameters();
            // The first entry of the supported list is used; which size that is depends on the
            // device.
            Camera.Size size=cmPara.getSupportedPreviewSizes().get(0);
            cmPara.setPreviewSize(size.width,size.height);

            // Torch mode is requested only when the flash setting is on; if the camera rejects it,
            // setParameters throws into the inner catch.
            if (mySharedPreff.getFlash()) {
                cmPara.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
        try {
            mServiceCamera.setParameters(cmPara);
            mServiceCamera.setPreviewDisplay(mSurfaceHolder);
            if (mySharedPreff.getCamera() == 1) {
                // For the front camera this replaces the 270 set when it was opened, so the
                // preview is displayed at 90 for both sides.
                mServiceCamera.setDisplayOrientation(90);
            }
            mServiceCamera.startPreview();
        }catch (Exception e){
            Log.e(TAG, ""+e.getMessage() );
            // Only with flash on is a failure here treated as missing flash: the service leaves
            // the foreground, shows a toast, clicks stop, marks isClicked and returns before a
            // recorder is made. With flash off, the error is just logged and setup goes on.
            if (mySharedPreff.getFlash()) {
                stopForeground(true);
                if (mySharedPreff.getCamera() == 1) {
                    Toast.makeText(this, "Your device do not have front flash", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Your device do not have back flash", Toast.LENGTH_SHORT).show();
                }

                mButtonStop.performClick();
                isClicked =true;
                return;
            }
        }
            // The camera has to be unlocked before MediaRecorder.setCamera can take it over.
            mServiceCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mServiceCamera);
            // In silent mode no audio source is set, so the video fields of the profile are copied
            // one by one; setProfile would also apply audio settings, which need an audio source.
            // The stored camera value is passed to CamcorderProfile.get as the camera id.
            if(mySharedPreff.isSilentMode()){
                @SuppressLint("RestrictedApi")
                CamcorderProfile profile = CamcorderProfile.get(mySharedPreff.getCamera(), mySharedPreff.getVideoQuality());
                Log.d(TAG, "startRecording: "+profile);
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mMediaRecorder.setOutputFormat(profile.fileFormat);
                mMediaRecorder.setVideoEncoder(profile.videoCodec);
                mMediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
                mMediaRecorder.setVideoFrameRate(profile.videoFrameRate);
                mMediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);

            }else {
                // MediaRecorder needs its sources set before the output format and encoders that
                // setProfile applies.
                mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                mMediaRecorder.setProfile(CamcorderProfile.get(mySharedPreff.getCamera(), mySharedPreff.getVideoQuality()));
            }
            // The path is stored before recording starts so other code can find the newest file
            // through getPath.
            String filePath = Utility.getMediaFilePath(getApplicationContext());
            mySharedPreff.setPath(filePath);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            // The hint, 270 for the front camera and 90 for the back, is written to the output
            // file so playback can rotate the video.
            if (mySharedPreff.getCamera() == 1) {
                mMediaRecorder.setOrientationHint(270);
            } else {
                mMediaRecorder.setOrientationHint(90);
            }
            // prepare must follow every setter above and come before start.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            // Any failure in opening the camera or setting up the recorder lands here: the
            // activity is told through its stop button, the foreground notification is dropped,
            // and isClicked keeps stopRecording from clicking again.
            mButtonStop.performClick();
            stopForeground(true);
            isClicked =true;
            Toast.makeText(this, "Please restart your app", Toast.LENGTH_SHORT).show();
        }
    }

    public void stopRecording() {
        try {
            // The steps run in order, and any exception, including one from a recorder that was
            // never created, jumps to the catch, which releases whatever still exists.
            Utility.clearNotification(this,111);
            windowManager.removeView(mSurfaceView);
            // MediaRecorder.stop throws if no valid data was recorded, and the catch then still
            // releases the recorder and the camera.
            mMediaRecorder.stop();
            mServiceCamera.stopPreview();
            mMediaRecorder.release();
            mMediaRecorder = null;
            mServiceCamera.release();
            mServiceCamera = null;
        } catch (Exception e) {
            // The stop button is clicked only if startRecording did not already do so.
            if (!isClicked){
                mButtonStop.performClick();
            }
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
            }
            mMediaRecorder = null;
            if (mServiceCamera != null) {
                mServiceCamera.release();
            }
            mServiceCamera = null;
        }
    }

}
