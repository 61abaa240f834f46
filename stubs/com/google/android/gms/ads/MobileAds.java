package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry serves. There is no ad network here:
 * every load of an interstitial, rewarded or native ad reports "no fill", and banners stay empty.
 * Only a test's own call to fillForTest lets ads arrive.
 */
public class MobileAds {
    private static int testFills;

    public static void initialize(Context context) {
    }

    /**
     * Lets the next count loads deliver an ad.
     */
    public static void fillForTest(int count) {
        testFills = count;
    }

    /**
     * Takes one of the ads that a test made available, if any is left.
     */
    public static boolean takeFill() {
        if (testFills == 0) {
            return false;
        }
        testFills--;
        return true;
    }
}
