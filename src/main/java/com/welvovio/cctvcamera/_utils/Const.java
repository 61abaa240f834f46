/*
 * Shared constants: the start and stop action strings matched in onStartCommand, the push payload
 * keys, request codes, a folder name and other keys.
 */
package com.welvovio.cctvcamera._utils;

public interface Const {
    String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_SERVICE";
    String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_SERVICE";
    int REQUEST_ENABLE = 555;
    int REQUEST_CODE = 1212;
    String ALERT_TITLE = "title";
    String ALERT_MESSAGE = "body";
    String LINK="link";
    String FILE_FOLDER="/CCTV Camera";
    String IMAGE="image";
    String DATE="date";
    int PERMISSION_REQUEST_CODE  = 100;
    String PLACEMENT_ID = "YOUR_PLACEMENT_ID";
}
