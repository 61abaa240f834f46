package com.welvovio.cctvcamera._activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Starts a 24-hour SD-card session for a rewarded ad. Without an ad, recording goes back to
 * internal storage. Either way the screen then closes.
 */
public class VideoAdsActivity extends AppCompatActivity {
    private MySharedPreff mySharedPreff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout only holds the progress bar (pbVideoAds) shown while the ad loads.
        setContentView(R.layout.activity_video_ads);
        mySharedPreff = new MySharedPreff(this);
        RewardedAd.load(this, getString(R.string.ad_id_reward), Utility.loadGoogleAdRequest(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // The session starts only once the reward is earned; the time is what
                // Utility.isSDStorageExpired measures the 24 hours from.
                rewardedAd.show(VideoAdsActivity.this, rewardItem ->
                        mySharedPreff.setCurrentTime(String.valueOf(System.currentTimeMillis())));
                finish();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Toast.makeText(VideoAdsActivity.this, getString(R.string.no_internet_internal_storage), Toast.LENGTH_LONG).show();
                mySharedPreff.setStorageType(0);
                finish();
            }
        });
    }
}
