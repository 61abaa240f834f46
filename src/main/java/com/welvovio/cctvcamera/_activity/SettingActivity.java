/*
 * Lets the user pick recording options (video quality, flash, camera, screen lock, audio and
 * preview) with groups of buttons, and stores them in MySharedPreff. On create, setPreviousSetting
 * reads each stored value into a field and highlights the matching button. Each option click only
 * updates its field and the button styles, and all six fields are written back together only when
 * Save or the back icon is pressed. Choosing lock on needs ScreenOffAdminReceiver to be an active
 * device admin; if it isn't, a dialog leads to the system admin screen and onActivityResult sets
 * the lock choice from its result. Save also shows an interstitial before finishing.
 */
package com.welvovio.cctvcamera._activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._receiver.ScreenOffAdminReceiver;
import com.welvovio.cctvcamera._utils.Const;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout mLayout;
    private Button mButtonQualityLow, mButtonQualityNormal, mButtonQualityHigh;
    private Button mButtonFlashNo, mButtonFlashYes;
    private Button mButtonCameraFront, mButtonCameraRear;
    private Button mButtonLockNo, mButtonLockYes;
    private Button mButtonAudioNo, mButtonAudioYes;
    private Button mButtonPreviewNo, mButtonPreviewYes;
    /**
     * Used to check whether the admin receiver is active before lock on can be chosen directly.
     */
    DevicePolicyManager mDPM;
    /**
     * The same component is used for the admin check and for the add-admin intent.
     */
    ComponentName mAdminName;
    private FrameLayout adsContainer;
    /**
     * Pending choices that start as the stored values and reach preferences only on Save or the
     * back icon.
     */
    private boolean flash, audio, preview;
    /**
     * video holds 0 (low), 4 (normal) or 1 (high); camera holds 1 for front and 0 for rear; lock
     * holds 1 for on and 0 for off.
     */
    private int video, camera, lock;
    private MySharedPreff sharedPreff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binds views, wires the listeners and then loads the stored settings, so it must run
        // after setContentView.
        getReferences();
        // banner ad
        Utility.loadGoogleAdRequest();
        Utility.showBannerAds(SettingActivity.this, adsContainer);
        // intersitial ad
        Utility.loadInterstitialAd(SettingActivity.this);
        Utility.setFontStyle(this, mLayout);

    }

    @SuppressLint("ServiceCast")
    private void getReferences() {
        mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        mAdminName = new ComponentName(this, ScreenOffAdminReceiver.class);
        sharedPreff = new MySharedPreff(this);
        mLayout = findViewById(R.id.rootView);
        adsContainer = findViewById(R.id.ad_view_container);
        ImageView iv_back;
        mButtonQualityLow = findViewById(R.id.rbLow);
        mButtonQualityNormal = findViewById(R.id.rbNormal);
        mButtonQualityHigh = findViewById(R.id.rbHigh);

        mButtonFlashNo = findViewById(R.id.rbFlashNo);
        mButtonFlashYes = findViewById(R.id.rbFlashYes);

        mButtonCameraFront = findViewById(R.id.rbFront);
        mButtonCameraRear = findViewById(R.id.rbRear);

        mButtonLockNo = findViewById(R.id.rbLockNo);

        mButtonLockYes = findViewById(R.id.rbLockYes);

        mButtonAudioNo = findViewById(R.id.rbAudioNo);

        mButtonAudioYes = findViewById(R.id.rbAudioYes);

        mButtonPreviewNo = findViewById(R.id.rbPreviewNo);
        mButtonPreviewYes = findViewById(R.id.rbPreviewYes);

        Button btnSave;
        iv_back = findViewById(R.id.ivBack);
        btnSave = findViewById(R.id.btnSave);
        iv_back.setOnClickListener(this);

        mButtonQualityLow.setOnClickListener(this);
        mButtonQualityNormal.setOnClickListener(this);
        mButtonQualityHigh.setOnClickListener(this);

        mButtonFlashNo.setOnClickListener(this);
        mButtonFlashYes.setOnClickListener(this);

        mButtonCameraFront.setOnClickListener(this);
        mButtonCameraRear.setOnClickListener(this);

        mButtonLockNo.setOnClickListener(this);
        mButtonLockYes.setOnClickListener(this);

        mButtonAudioNo.setOnClickListener(this);
        mButtonAudioYes.setOnClickListener(this);

        mButtonPreviewNo.setOnClickListener(this);
        mButtonPreviewYes.setOnClickListener(this);

        btnSave.setOnClickListener(this);
        // Runs last, once every button is bound, because it styles them.
        setPreviousSetting();
    }

    /**
     * Only the chosen button of each group gets the white, black-bordered style; the other buttons
     * keep the style from the layout, since nothing is reset here.
     */
    private void setPreviousSetting() {
        flash = sharedPreff.getFlash();
        if (sharedPreff.getFlash()) {
            mButtonFlashYes.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonFlashYes.setTextColor(getResources().getColor(R.color.black));
        } else {
            mButtonFlashNo.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonFlashNo.setTextColor(getResources().getColor(R.color.black));
        }

        camera = sharedPreff.getCamera();
        if (sharedPreff.getCamera() == 1) {
            mButtonCameraFront.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonCameraFront.setTextColor(getResources().getColor(R.color.black));
        } else {
            mButtonCameraRear.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonCameraRear.setTextColor(getResources().getColor(R.color.black));
        }

        lock = sharedPreff.getLock();
        if (sharedPreff.getLock() == 1) {
            mButtonLockYes.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonLockYes.setTextColor(getResources().getColor(R.color.black));
        } else {
            mButtonLockNo.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonLockNo.setTextColor(getResources().getColor(R.color.black));
        }

        // audio holds the silent-mode flag: the Yes button sets it true and the No button sets it
        // false.
        audio = sharedPreff.isSilentMode();
        if (sharedPreff.isSilentMode()) {
            mButtonAudioYes.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonAudioYes.setTextColor(getResources().getColor(R.color.black));
        } else {
            mButtonAudioNo.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonAudioNo.setTextColor(getResources().getColor(R.color.black));
        }

        preview = sharedPreff.isPreview();
        if (sharedPreff.isPreview()) {
            mButtonPreviewYes.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonPreviewYes.setTextColor(getResources().getColor(R.color.black));
        } else {
            mButtonPreviewNo.setBackground(getDrawable(R.drawable.rect_white_black_border));
            mButtonPreviewNo.setTextColor(getResources().getColor(R.color.black));
        }

        video = sharedPreff.getVideoQuality();
        // Quality codes are 0 for low, 1 for high and 4 for normal, not in button order; any other
        // stored value leaves no quality button highlighted.
        switch (sharedPreff.getVideoQuality()) {
            case 0:
                mButtonQualityLow.setBackground(getDrawable(R.drawable.rect_white_black_border));
                mButtonQualityLow.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                mButtonQualityHigh.setBackground(getDrawable(R.drawable.rect_white_black_border));
                mButtonQualityHigh.setTextColor(getResources().getColor(R.color.black));
                break;
            case 4:
                mButtonQualityNormal.setBackground(getDrawable(R.drawable.rect_white_black_border));
                mButtonQualityNormal.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbLow:
                setVideoQuality(0, mButtonQualityLow);
                break;
            case R.id.rbNormal:
                // Normal maps to 4 and High to 1, matching the codes read in setPreviousSetting.
                setVideoQuality(4, mButtonQualityNormal);
                break;
            case R.id.rbHigh:
                setVideoQuality(1, mButtonQualityHigh);
                break;

            case R.id.rbFlashNo:
                setFlash(false, mButtonFlashNo);
                break;

            case R.id.rbFlashYes:
                setFlash(true, mButtonFlashYes);
                break;

            case R.id.rbFront:
                setCamera(1, mButtonCameraFront);
                break;
            case R.id.rbRear:
                setCamera(0, mButtonCameraRear);
                break;

            case R.id.rbLockNo:
                setLock(0, mButtonLockNo);
                break;

            case R.id.rbLockYes:
                // Lock on is taken directly only when the admin is already active; otherwise the
                // dialog starts the admin flow and the lock field keeps its old value until
                // onActivityResult.
                if (!mDPM.isAdminActive(mAdminName)) {
                    requestPermissionDialog();
                } else {
                    setLock(1, mButtonLockYes); //means screen off
                }
                break;
            case R.id.rbAudioNo:
                setAudio(false, mButtonAudioNo);

                break;
            case R.id.rbAudioYes:
                setAudio(true, mButtonAudioYes);
                break;

            case R.id.rbPreviewNo:
                setPreview(false, mButtonPreviewNo);
                break;
            case R.id.rbPreviewYes:
                setPreview(true, mButtonPreviewYes);
                break;
            case R.id.btnSave:
                // All six fields are written, even untouched ones, so a Save with no clicks
                // rewrites the stored values unchanged.
                sharedPreff.setVideoQuality(video);
                sharedPreff.setFlash(flash);
                sharedPreff.setCamera(camera);
                sharedPreff.setLock(lock);
                sharedPreff.setSilentMode(audio);
                sharedPreff.setPreview(preview);
                Utility.showInterstitialAd(SettingActivity.this);
                finish();
                break;
            case R.id.ivBack:
                // Same writes as Save but without the ad; the system back key isn't handled in
                // this class, so leaving that way stores nothing.
                sharedPreff.setVideoQuality(video);
                sharedPreff.setFlash(flash);
                sharedPreff.setCamera(camera);
                sharedPreff.setLock(lock);
                sharedPreff.setSilentMode(audio);
                sharedPreff.setPreview(preview);
                onBackPressed();
                break;
        }
    }

    /**
     * Each option setter resets both buttons of its group to white text on the violet style and
     * then marks the pressed one, so one button per group shows as chosen after any click.
     */
    private void setAudio(boolean audio, Button button) {
        mButtonAudioNo.setTextColor(getResources().getColor(R.color.white));
        mButtonAudioYes.setTextColor(getResources().getColor(R.color.white));

        mButtonAudioNo.setBackground(getDrawable(R.drawable.rect_violet_white_border));
        mButtonAudioYes.setBackground(getDrawable(R.drawable.rect_violet_white_border));

        button.setBackground(getDrawable(R.drawable.rect_white_black_border));
        button.setTextColor(getResources().getColor(R.color.black));
        this.audio = audio;
    }

    private void setPreview(boolean preview, Button button) {
        mButtonPreviewNo.setTextColor(getResources().getColor(R.color.white));
        mButtonPreviewYes.setTextColor(getResources().getColor(R.color.white));

        mButtonPreviewNo.setBackground(getDrawable(R.drawable.rect_violet_white_border));
        mButtonPreviewYes.setBackground(getDrawable(R.drawable.rect_violet_white_border));

        button.setBackground(getDrawable(R.drawable.rect_white_black_border));
        button.setTextColor(getResources().getColor(R.color.black));
        this.preview = preview;
    }

    private void setCamera(int camera, Button button) {
        mButtonCameraFront.setTextColor(getResources().getColor(R.color.white));
        mButtonCameraRear.setTextColor(getResources().getColor(R.color.white));

        mButtonCameraFront.setBackground(getDrawable(R.drawable.rect_violet_white_border));
        mButtonCameraRear.setBackground(getDrawable(R.drawable.rect_violet_white_border));

        button.setBackground(getDrawable(R.drawable.rect_white_black_border));
        button.setTextColor(getResources().getColor(R.color.black));
        this.camera = camera;
    }

    /**
     * Called from clicks and from onActivityResult; it only updates the field and styles, and
     * preferences are written on Save or the back icon.
     */
    private void setLock(int lock, Button button) {
        mButtonLockNo.setTextColor(getResources().getColor(R.color.white));
        mButtonLockYes.setTextColor(getResources().getColor(R.color.white));

        mButtonLockNo.setBackground(getDrawable(R.drawable.rect_violet_white_border));
        mButtonLockYes.setBackground(getDrawable(R.drawable.rect_violet_white_border));

        button.setBackground(getDrawable(R.drawable.rect_white_black_border));
        button.setTextColor(getResources().getColor(R.color.black));
        this.lock = lock;
    }

    private void setFlash(boolean flash, Button button) {
        mButtonFlashNo.setTextColor(getResources().getColor(R.color.white));
        mButtonFlashYes.setTextColor(getResources().getColor(R.color.white));

        mButtonFlashNo.setBackground(getDrawable(R.drawable.rect_violet_white_border));
        mButtonFlashYes.setBackground(getDrawable(R.drawable.rect_violet_white_border));

        button.setBackground(getDrawable(R.drawable.rect_white_black_border));
        button.setTextColor(getResources().getColor(R.color.black));
        this.flash = flash;
    }

    /**
     * This group has three buttons, so all three are reset before the pressed one is marked.
     */
    private void setVideoQuality(int videoQuality, Button button) {
        mButtonQualityLow.setTextColor(getResources().getColor(R.color.white));
        mButtonQualityNormal.setTextColor(getResources().getColor(R.color.white));
        mButtonQualityHigh.setTextColor(getResources().getColor(R.color.white));

        mButtonQualityLow.setBackground(getDrawable(R.drawable.rect_violet_white_border));
        mButtonQualityNormal.setBackground(getDrawable(R.drawable.rect_violet_white_border));
        mButtonQualityHigh.setBackground(getDrawable(R.drawable.rect_violet_white_border));

        button.setBackground(getDrawable(R.drawable.rect_white_black_border));
        button.setTextColor(getResources().getColor(R.color.black));

        this.video = videoQuality;
    }

    private void requestPermissionDialog() {
        // Any failure while building the dialog is caught and reported with a toast.
        try {
            final Dialog dialog = new Dialog(SettingActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.permission_dialog_view);
            RelativeLayout rootView = dialog.findViewById(R.id.rootView);
            Utility.setFontStyle(this, rootView);
            TextView okView, cancelView;
            okView = dialog.findViewById(R.id.tvOk);
            cancelView = dialog.findViewById(R.id.tvCancel);
            okView.setOnClickListener(v -> {
                setAdmin();
                dialog.dismiss();
            });
            cancelView.setOnClickListener(v -> {
                // Cancel writes lock 0 straight to preferences and leaves the lock field
                // unchanged; a later Save or back icon press writes that field over it.
                sharedPreff.setLock(0);
                dialog.dismiss();
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.smoething_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    // Request Admin Permission
    private void setAdmin() {
        // Opens the system screen that asks the user to activate the admin receiver. The request
        // code must match onActivityResult.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminName);
        startActivityForResult(intent, Const.REQUEST_ENABLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case Const.REQUEST_ENABLE:

                // RESULT_OK means the admin was activated, so lock on is selected; any other
                // result, such as the user backing out, selects lock off.
                if (resultCode == Activity.RESULT_OK) {
                    setLock(1, mButtonLockYes);
                } else {
                    setLock(0, mButtonLockNo);
                }
                break;
        }
    }
}
