/*
 * Typed getters and setters over one private SharedPreferences file named "myPreff", with one key
 * per setting. Setters write with apply, which updates the in-memory values at once and saves to
 * disk in the background. Each getter supplies its own default for a key never written. Settings
 * cover recording (camera side, flash, silent mode, quality, last file path), storage, locks, ads,
 * dialogs, and the push notification history and token.
 */
package com.welvovio.cctvcamera._utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreff {
    private SharedPreferences sharedPreferences;
    private Context mContext;

    public MySharedPreff(Context mContext) {
        this.mContext = mContext;
        // getSharedPreferences hands back the same instance for a given name within the process,
        // so values written through one MySharedPreff are seen by any other right away.
        sharedPreferences = mContext.getSharedPreferences("myPreff", Context.MODE_PRIVATE);
    }

    public void setCamera(int camera) {
        sharedPreferences.edit().putInt("camera", camera).apply();
    }

    /**
     * Default 0; VideoRecoderService opens the front camera only for 1 and also passes this value
     * to CamcorderProfile.get as the camera id.
     */
    public int getCamera() {
        return sharedPreferences.getInt("camera", 0);
    }

    public void setFlash(boolean flash) {
        sharedPreferences.edit().putBoolean("flash", flash).apply();
    }

    public boolean getFlash() {
        return sharedPreferences.getBoolean("flash", false);
    }


    /**
     * Silent mode is stored under the key "audio"; true makes the recorder skip its audio source.
     */
    public void setSilentMode(boolean audio) {
        sharedPreferences.edit().putBoolean("audio", audio).apply();
    }

    public boolean isSilentMode() {
        return sharedPreferences.getBoolean("audio", false);
    }

    public void setVideoQuality(int videoQuality) {
        sharedPreferences.edit().putInt("videoQuality", videoQuality).apply();
    }

    /**
     * The value is passed to CamcorderProfile.get as the quality level; it defaults to 4 when
     * never set.
     */
    public int getVideoQuality() {
        return sharedPreferences.getInt("videoQuality", 4);
    }

    public void setTokenID(String tokenId) {
        sharedPreferences.edit().putString("tokenId", tokenId).apply();
    }

    public  String getTokenId() {
        return sharedPreferences.getString("tokenId", "");
    }

    public void setPath(String path) {
        sharedPreferences.edit().putString("path", path).apply();
    }

    /**
     * Holds the output path of the latest recording, written by VideoRecoderService before it
     * starts.
     */
    public  String getPath() {
        return sharedPreferences.getString("path", "");
    }
    public void setLock(int lock) {
        sharedPreferences.edit().putInt("lock", lock).apply();
    }

    public int getLock() {
        return sharedPreferences.getInt("lock", 0);
    }
    public void setRating(boolean rate) {
        sharedPreferences.edit().putBoolean("rate", rate).apply();
    }
    public boolean getRating() {
        // Unlike most booleans here, rating, show-ad and pro-dialog default to true.
        return sharedPreferences.getBoolean("rate", true);
    }

    public void setAudio(int audioShutter) {
        sharedPreferences.edit().putInt("audioshutter", audioShutter).apply();
    }

    public int getAudio() {
        return sharedPreferences.getInt("audioshutter", 0);
    }

    public void setShowAd(boolean showAd) {
        sharedPreferences.edit().putBoolean("addShow", showAd).apply();
    }

    public boolean getShowAd() {
        return sharedPreferences.getBoolean("addShow", true);
    }

    public void setPinLock(int pin) {
        sharedPreferences.edit().putInt("pin", pin).apply();
    }

    public int getPinLock() {
        return sharedPreferences.getInt("pin", 0);
    }

    public void setShowProAppDialog(boolean showProDialog) {
        sharedPreferences.edit().putBoolean("showProDialog", showProDialog).apply();
    }

    public boolean getShowProAppDialog() {
        return sharedPreferences.getBoolean("showProDialog", true);
    }

    public void setStorageType(int location) {
        sharedPreferences.edit().putInt("location", location).apply();
    }

    public int getStorageType() {
        return sharedPreferences.getInt("location", 0);
    }

    public void setStorageSet(boolean isLocSet) {
        sharedPreferences.edit().putBoolean("isLocSet", isLocSet).apply();
    }

    public boolean isStorageSet() {
        return sharedPreferences.getBoolean("isLocSet", false);
    }

    public void setCurrentTime(String currentTime) {
        sharedPreferences.edit().putString("currentTime", currentTime).apply();
    }

    public String getCurrentTime() {
        // The time is kept as a string and defaults to "0".
        return sharedPreferences.getString("currentTime", "0");
    }

    public void setSDSessionCancel(boolean sdSession) {
        sharedPreferences.edit().putBoolean("SDSession", sdSession).apply();
    }

    public boolean isSDSessionCancel() {
        return sharedPreferences.getBoolean("SDSession", false);
    }

    public void setNotificationHistory(String notificationHistory) {
        sharedPreferences.edit().putString("NotificationHistory", notificationHistory).apply();
    }

    public String getNotificationHistory() {
        return sharedPreferences.getString("NotificationHistory", "");
    }

    /**
     * Removing the key makes getNotificationHistory fall back to its default again.
     */
    public void clearNotification() {
        sharedPreferences.edit().remove("NotificationHistory").apply();
    }

    public void setNewNotification(boolean newNotification) {
        sharedPreferences.edit().putBoolean("newNotification", newNotification).apply();
    }

    /**
     * Set true by the messaging service each time a data message is handled.
     */
    public boolean isNewNotification() {
        return sharedPreferences.getBoolean("newNotification", false);
    }

    public void setAppUpdateTime(long appUpdateTime) {
        sharedPreferences.edit().putLong("appUpdateTime", appUpdateTime).apply();
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public long getAppUpdateTime() {
        return sharedPreferences.getLong("appUpdateTime", 0);
    }

    public void setSubscribeTopic(boolean topic) {
        sharedPreferences.edit().putBoolean("topic", topic).apply();
    }

    public boolean isSubscribeTopic() {
        return sharedPreferences.getBoolean("topic", false);
    }

    public void setPreview(boolean preview) {
        sharedPreferences.edit().putBoolean("preview", preview).apply();
    }

    public boolean isPreview() {
        return sharedPreferences.getBoolean("preview", false);
    }

}
