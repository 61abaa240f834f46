/*
 * Shows a fixed, hand-written catalogue of other apps in a vertical list through MoreAppAdapter,
 * together with a banner ad and an interstitial. The public static isClick flag links this screen
 * to other code: when it is true at onRestart, one interstitial is shown and the flag is cleared.
 * Nothing in this class sets it to true. The back icon just delegates to onBackPressed.
 */
package com.welvovio.cctvcamera._activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._adapter.MoreAppAdapter;
import com.welvovio.cctvcamera._models.MoreAppModel;
import com.welvovio.cctvcamera._utils.Utility;

import java.util.ArrayList;

public class MoreAppsActivity extends AppCompatActivity {
    /**
     * Public and static so another class can raise it; this class only reads it and clears it
     * after one interstitial.
     */
    public static boolean isClick;
    ArrayList<MoreAppModel> mArrayList;
    RecyclerView mRecyclerView;
    ImageView mImageViewBack;
    RelativeLayout mLayout;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new);
        getReferences();
        Utility.loadGoogleAdRequest();
        Utility.showBannerAds(this, adContainerView);
        Utility.loadInterstitialAd(this);
        // Fonts are applied from the root layout down, after the views are bound.
        Utility.setFontStyle(this,mLayout);

        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getReferences() {
        mLayout = findViewById(R.id.rootView);
        adContainerView = findViewById(R.id.ad_view_container);
        mImageViewBack = findViewById(R.id.ivBackNewApp);
        mRecyclerView = findViewById(R.id.rvNewApp);
        // The layout manager is set before the adapter, so the list can lay out as soon as the
        // adapter is attached.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mArrayList=new ArrayList<>();
        // Each entry holds a title, a package id, an icon resource, a description and a rating;
        // this order is the order handed to MoreAppAdapter.
        mArrayList.add(new MoreAppModel("Smart Screen Lock","com.smartscreensleepmode",R.drawable.sleep,"A convenient alternative to your power button for turning your screen off to save battery.",5f));
        mArrayList.add(new MoreAppModel("Advance QR Scanner Barcode Scanner","welvovio.qrcodescanner",R.drawable.playstore,"Advance QR & Barcode Scanner can scan and read all QR / barcode types including text, url, ISBN, product, contact, calendar, email, location, Wi-Fi and many other formats.",5f));
        mArrayList.add(new MoreAppModel("Smart Voice Recorder","com.welvovio.soundrecorder",R.drawable.sound_record,"Sound recording with high quality with simple interface.",4.5f));
        mArrayList.add(new MoreAppModel("Blackboard for Kids","com.welvovio.painting",R.drawable.blackboard,"A simple blackboard where you can draw anything you want with different colors.",5f));
        mArrayList.add(new MoreAppModel("Bullet Wallpapers","com.welvovio.sample.wallpaper",R.drawable.wallpaper,"Bullet wallpapers is a waller that provides user unique," +
                " top wallpapers, quality wallpapers",5f));
        mArrayList.add(new MoreAppModel("Chidiya Udd","com.welvovio.chidyaudd",R.drawable.chidiya_udd,"Fun game just to refresh your old memory.Refresh your memories by playing it with your your mates",5f));
        mArrayList.add(new MoreAppModel("Apps Uninstaller","com.sampledev.uninstallchineaseapp",R.drawable.app_uninstaller,"App Uninstaller is a tool to uninstall apps for android phones and free up space.",5f));
        mArrayList.add(new MoreAppModel("TODO List","com.bocode.todolist",R.drawable.todo_list,"TODO List is and easy online to-do list manager and schedule planner app which can be used to manage your time.",5f));
        mArrayList.add(new MoreAppModel("BMI Calculator","welvovio.bmicalculator",R.drawable.bmi,"BMI Calculator is free app that allows you to monitor BMI and percentage of fat in your body.",5f));
        mRecyclerView.setAdapter(new MoreAppAdapter(this,mArrayList));
    }

    /**
     * onRestart runs only when the activity returns from the stopped state, not on first creation,
     * so a raised isClick produces one interstitial on return and is then cleared so one click
     * yields at most one ad.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isClick) {
            Utility.showInterstitialAd(this);
            isClick = false;
        }
    }
}
