package com.welvovio.cctvcamera._models;

/**
 * One app on the More apps screen; appURL is its store package name.
 */
public class MoreAppModel {
    private String appName;
    private String appURL;
    private int appIcon;
    private String appDesc;
    private float rating;

    public MoreAppModel(String appName, String appURL, int appIcon, String appDesc, float rating) {
        this.appName = appName;
        this.appURL = appURL;
        this.appIcon = appIcon;
        this.appDesc = appDesc;
        this.rating = rating;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppURL() {
        return appURL;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public float getRating() {
        return rating;
    }
}
