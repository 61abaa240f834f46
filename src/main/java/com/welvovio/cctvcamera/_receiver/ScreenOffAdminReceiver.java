package com.welvovio.cctvcamera._receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin. While it is active, recording with the screen-lock setting can turn
 * the screen off (res/xml/device_admin asks for force-lock).
 */
public class ScreenOffAdminReceiver extends DeviceAdminReceiver {
}
