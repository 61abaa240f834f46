package com.welvovio.cctvcamera._models;

import android.graphics.Bitmap;

/**
 * One saved recording. A new model's name is "", which marks the ad rows of SavedVideoAdapter.
 * Duration is in milliseconds and size in bytes, both as text.
 */
public class VideoModel {
    private String path;
    private String duration;
    private String name = "";
    private String size;
    private Bitmap bitmap;
    private String date;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
