/*
 * Lists saved notifications, read through Utility.getArrayList as JSON objects, and shows an
 * empty-state text when there are none. Opening the screen clears the stored new-notification
 * flag. The delete icon asks for confirmation, clears stored notifications, switches to the empty
 * state, shows an interstitial and leaves. How it leaves depends on isBack: opened from the home
 * screen's bell it goes back normally, otherwise it starts MainActivity in a fresh task.
 */
package com.welvovio.cctvcamera._activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._adapter.NotificationAdapter;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {
    NotificationAdapter adapter;
    ImageView mImageDelete, mImageBack;
    TextView mTextViewNoNoti;
    RecyclerView recyclerView;
    /**
     * True only when the launching intent carries isBack as true; onBackPressed uses it to choose
     * how to leave.
     */
    boolean isBack = false;
    private FrameLayout adContainerView;
    private RelativeLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        mLayout = findViewById(R.id.rootView);
        recyclerView = findViewById(R.id.rvNotification);
        mImageBack = findViewById(R.id.ivBackNotification);
        mTextViewNoNoti = findViewById(R.id.tvNoNotification);
        adContainerView = findViewById(R.id.ad_view_container);
        mImageDelete = findViewById(R.id.ivDelete);
        mImageDelete.setOnClickListener(this);
        mImageBack.setOnClickListener(this);
        ArrayList<JSONObject> mArrayList = Utility.getArrayList(this);
        setNotificationData(mArrayList);
        // Clearing the flag here means the home screen shows the bell off on its next resume.
        new MySharedPreff(this).setNewNotification(false);
        if (getIntent().hasExtra("isBack") && getIntent().getBooleanExtra("isBack", false))
            isBack = true;
        Utility.loadGoogleAdRequest();
        Utility.showBannerAds(this, adContainerView);
        Utility.loadInterstitialAd(this);
        Utility.setFontStyle(this, mLayout);
    }

    /**
     * A null or empty list hides the list and the delete icon and shows the no-notification text.
     * After deletion it is called again with an empty list, which switches the open screen to that
     * empty state.
     */
    private void setNotificationData(ArrayList<JSONObject> mArrayList) {
        if (mArrayList != null && mArrayList.size() >= 1) {
            mTextViewNoNoti.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new NotificationAdapter(this, mArrayList);
            recyclerView.setAdapter(adapter);
        } else {
            mTextViewNoNoti.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            mImageDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                // Yes clears storage first, then the view, then shows an interstitial and calls
                // onBackPressed, so the user leaves right after deleting; No only closes the
                // dialog.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.delete_notification)
                        .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                            new MySharedPreff(this).clearNotification();
                            setNotificationData(new ArrayList<>());
                            dialog.dismiss();
                            Utility.showInterstitialAd(this);
                            onBackPressed();
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            case R.id.ivBackNotification:
                onBackPressed();
                break;
            default:
        }
    }

    /**
     * Without isBack, MainActivity starts with NEW_TASK and CLEAR_TASK, which empties the current
     * task so the home screen becomes its only activity. This screen is replaced rather than
     * popped.
     */
    @Override
    public void onBackPressed() {
        if (!isBack) {
            Intent mIntent = new Intent(this, MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } else
            super.onBackPressed();
    }
}
