package com.welvovio.cctvcamera._activity;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._service.VideoRecoderService;
import com.welvovio.cctvcamera._utils.Const;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

/**
 * Record screen. Start puts a floating preview window over the screen and hands it, through the
 * statics below, to VideoRecoderService, which records behind it; stop ends the recording.
 */
public class VideoRecordActivity extends AppCompatActivity implements View.OnClickListener {
    public static Camera mCamera;
    public static SurfaceView mSurfaceView;
    public static Button mButtonStop;
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams layoutParams;
    /**
     * "start" while recording, "stop" otherwise.
     */
    public static String isVideoRecording = "stop";
    RelativeLayout mLayout;
    private MySharedPreff mySharedPreff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        getReferences();
        Utility.setFontStyle(this, mLayout);
    }

    private void getReferences() {
        mySharedPreff = new MySharedPreff(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mLayout = findViewById(R.id.rlRootRecord);
        mButtonStop = findViewById(R.id.btnStopRecord);
        findViewById(R.id.btnStartRecord).setOnClickListener(this);
        findViewById(R.id.ivInfo).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        mButtonStop.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStartRecord:
                startRecording();
                break;
            case R.id.btnStopRecord:
                stopRecording();
                break;
            case R.id.ivInfo:
                Utility.showInfoDialog(this);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    private void startRecording() {
        if (isVideoRecording.equals("start")) {
            Utility.showSnackBar(mLayout, getString(R.string.record_already_started));
            return;
        }
        // An SD-card recording needs a live session, unless the user chose never to be asked.
        if (Utility.isSDStorageExpired(this) && !mySharedPreff.isSDSessionCancel()) {
            Utility.showSDStorageExpiredDialog(this);
            return;
        }
        // With preview off the window is 1 px, so the camera still has a surface to draw on.
        int width = 1, height = 1;
        if (mySharedPreff.isPreview()) {
            width = Utility.getDeviceWidth(this) / 3;
            height = width * 4 / 3;
        }
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams = new WindowManager.LayoutParams(width, height, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        mSurfaceView = new SurfaceView(this);
        windowManager.addView(mSurfaceView, layoutParams);

        startService(new Intent(this, VideoRecoderService.class).setAction(Const.ACTION_START_FOREGROUND_SERVICE));
        isVideoRecording = "start";
        // MainActivity turns the sound back on when it closes.
        if (mySharedPreff.isSilentMode()) {
            Utility.setShutterSound(this, true);
        }
        if (mySharedPreff.getLock() == 1) {
            ((DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
        }
    }

    private void stopRecording() {
        if (!isVideoRecording.equals("start")) {
            Utility.showSnackBar(mLayout, getString(R.string.start_recording_first));
            return;
        }
        startService(new Intent(this, VideoRecoderService.class).setAction(Const.ACTION_STOP_FOREGROUND_SERVICE));
        stopService(new Intent(this, VideoRecoderService.class));
        isVideoRecording = "stop";
    }
}
