package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the Mobile Ads SDK's reward (see MobileAds).
 */
public interface RewardItem {
}
