/*
 * Static helpers that screens call for storage paths, ads, dialogs, saved history and system
 * queries. The storage helpers read the storage choice kept in MySharedPreff (0 selects the first
 * volume, 1 the second) and build paths under the matching directory; the storage dialog writes
 * that choice back. The ad helpers share two static fields: the request built by
 * loadGoogleAdRequest is reused by the interstitial, banner and native loaders, and a loaded
 * interstitial is kept until it is shown. Most dialogs pass their root layout to setFontStyle, so
 * the text views in them use the bundled font.
 */
package com.welvovio.cctvcamera._utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._activity.VideoAdsActivity;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Utility {

    /**
     * One shared Gson instance, used by saveArrayList and getArrayList to write and read the
     * notification history list.
     */
    private static final Gson gson = new Gson();

    /**
     * Starts as true and turns false only if a process with foreground importance lists this app's
     * package. If no process qualifies, the method reports background.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * Non-cancelable dialog, so the install button and the cancel icon are the only ways out. Both
     * of them dismiss it.
     */
    public static void showProAppDialog(Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pro_dialog_view);
        setFontStyle(context, dialog.findViewById(R.id.rootView));
        dialog.findViewById(R.id.btnInstall).setOnClickListener(v -> {
            // This opens the store listing for the package "welvovio.cctvcamerapro".
            launchMarket(context, "welvovio.cctvcamerapro");
            dialog.dismiss();
        });

        dialog.findViewById(R.id.ivProDialogCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Builds a market: URI for the given package. NEW_TASK lets a non-activity Context start it.
     * If no app can handle the intent, the thrown exception is caught and a toast is shown.
     */
    public static void launchMarket(Context mContext, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(myAppLinkToMarket);
        } catch (Exception e) {
            Toast.makeText(mContext, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the last interstitial loaded by loadInterstitialAd. A failed load sets it to null, and
     * showInterstitialAd checks it.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * Set only by loadGoogleAdRequest and passed to every ad load in this class.
     * loadGoogleAdRequest must therefore run before the interstitial, banner or native loaders.
     */
    private static AdRequest adRequest;

    /**
     * Builds a fresh request each time, replacing the shared one, and returns it so callers can
     * also use it directly.
     */
    public static AdRequest loadGoogleAdRequest() {
        adRequest = new AdRequest.Builder().build();
        return adRequest;
    }

    /**
     * The load runs asynchronously. The callback stores the ad on success and clears it on
     * failure, so a show call made before the callback fires finds the older value or null.
     */
    public static void loadInterstitialAd(Context context) {
        InterstitialAd.load(context, context.getString(R.string.ad_id_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("TAG", loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows whatever ad was last stored. Nothing here resets the field after showing, so a new ad
     * appears only after another loadInterstitialAd call stores one.
     */
    public static void showInterstitialAd(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Acts only on API 23 and above, and only when overlay permission is missing. Otherwise the
     * method does nothing.
     */
    public static void showScreenOverLayDialog(Activity activity) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(activity)) {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.permission_dialog_view);
                    Utility.setFontStyle(activity, dialog.findViewById(R.id.rootView));
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                    TextView tvMsg = dialog.findViewById(R.id.tvMsg);
                    tvTitle.setText("Screen Overlay Detected");
                    tvMsg.setText("Please allow this permission to record video while screen is lock");
                    TextView tvOk = dialog.findViewById(R.id.tvOk);
                    tvOk.setText("Allow");
                    TextView tvCancel = dialog.findViewById(R.id.tvCancel);
                    // Hiding cancel and making the dialog non-cancelable leaves Allow as the only
                    // way to close it.
                    tvCancel.setVisibility(View.GONE);
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks the permission again at click time, because it may have been
                            // granted while the dialog was open. The result of the settings screen
                            // returns to the activity's onActivityResult with request code 232.
                            if (!Settings.canDrawOverlays(activity)) {
                                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(myIntent, 232);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.smoething_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps 0 to the first app-specific "Videos" directory and 1 to the second. Any other value
     * maps to a "CCTV Camera" folder under the external storage root. Wrapping the path in a File
     * only normalizes it; nothing is created here.
     */
    public static String getDataFolderPath(Context context, int storageType) {
        String dir_path = "";
        switch (storageType) {

            case 0:
                dir_path = context.getExternalFilesDirs("Videos")[0].getPath();
                break;
            case 1:
                dir_path = context.getExternalFilesDirs("Videos")[1].getPath();
                break;
            default:
                dir_path = Environment.getExternalStorageDirectory().getPath() + "/CCTV Camera";
        }

        File folder = new File(dir_path);
        return folder.getPath();
    }

    /**
     * Uses the stored storage type only when more than one media volume exists. With a single
     * volume it always uses index 0.
     */
    public static String getDataFilePath(Context context) {
        String filepath = "";
        if (context.getExternalMediaDirs().length > 1) {
            int storageType = new MySharedPreff(context).getStorageType();
            switch (storageType) {
                // The default branch covers 0 and any value other than 1, so only 1 selects the
                // second volume.
                default:
                    filepath = context.getExternalFilesDirs("Videos")[0].getPath();
                    break;
                case 1:
                    filepath = context.getExternalFilesDirs("Videos")[1].getPath();
                    break;
            }
        } else {
            filepath = context.getExternalFilesDirs("Videos")[0].getPath();
        }

        File folder = new File(filepath);
        Log.d("TAG", "getDataFilePath: " + folder.getPath());
        if (!folder.exists()) {
            // mkdir creates only the final path segment, and its boolean result is not checked.
            folder.mkdir();
        }
        // Names each recording after the current millisecond, for example "Video1234.mp4" when the
        // time reads 1234 ms. Two calls in the same millisecond would produce the same name.
        return filepath + "/Video" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Same selection rules as getDataFilePath, but the path sits under the media directories
     * inside a "CCTV Camera" subfolder.
     */
    public static String getMediaFilePath(Context context) {
        String filepath = "";
        if (context.getExternalMediaDirs().length > 1) {
            int storageType = new MySharedPreff(context).getStorageType();
            switch (storageType) {
                default:
                    filepath = context.getExternalMediaDirs()[0].getPath() + "/CCTV Camera";
                    break;
                case 1:
                    filepath = context.getExternalMediaDirs()[1].getPath() + "/CCTV Camera";
                    break;
            }
        } else {
            filepath = context.getExternalMediaDirs()[0].getPath() + "/CCTV Camera";
        }

        File folder = new File(filepath);
        Log.d("TAG", "getMediaFilePath: " + folder.getPath());
        if (!folder.exists()) {
            folder.mkdir();
        }
        return filepath + "/Video" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * With only one media volume there is nothing to choose, so the method returns without showing
     * a dialog.
     */
    public static void showStorageOptionDialog(final Context context) {

        if (context.getExternalMediaDirs().length == 1) {
            return;
        }
        final MySharedPreff sharedPreff = new MySharedPreff(context);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.storage_option_dialog);
        setFontStyle(context, dialog.findViewById(R.id.rootView));
        dialog.setCancelable(false);
        final ImageView checkBoxInternal = dialog.findViewById(R.id.checkBoxInternal);
        final ImageView checkBoxSdCard = dialog.findViewById(R.id.checkBoxSdCard);

        // The dialog is shown before its listeners and texts are set. This works because all of it
        // runs on the same thread before any click can be handled.
        dialog.show();

        // OK records that a storage choice has been made. When the choice is the SD card and its
        // session has lapsed (see isSDStorageExpired), it opens VideoAdsActivity before closing.
        dialog.findViewById(R.id.btnOkStorage).setOnClickListener(v -> {
            sharedPreff.setStorageSet(true);

            if (sharedPreff.getStorageType() == 1 && isSDStorageExpired(context)) {
                context.startActivity(new Intent(context, VideoAdsActivity.class));
            }
            dialog.dismiss();
        });

        TextView tvInternalSpace = dialog.findViewById(R.id.tvInternalSpace);
        tvInternalSpace.setText(getAvailableSpace(context, 0));

        TextView tvExternalSpace = dialog.findViewById(R.id.tvSDCardSpace);
        tvInternalSpace.setText(getAvailableSpace(context, 0));
        tvExternalSpace.setText(getAvailableSpace(context, 1));

        // Preselects the saved choice. Any stored value other than 0 is shown as the SD card and
        // rewritten as 1, so the preference ends up as exactly 0 or 1.
        if (sharedPreff.getStorageType() == 0) {
            checkBoxInternal.setVisibility(View.VISIBLE);
            checkBoxSdCard.setVisibility(View.GONE);
            sharedPreff.setStorageType(0);

        } else {
            checkBoxInternal.setVisibility(View.GONE);
            checkBoxSdCard.setVisibility(View.VISIBLE);
            sharedPreff.setStorageType(1);
        }

        // The row clicks write the preference immediately, so the last row tapped is already saved
        // before OK is pressed.
        dialog.findViewById(R.id.llInternal).setOnClickListener(v -> {
            checkBoxInternal.setVisibility(View.VISIBLE);
            checkBoxSdCard.setVisibility(View.GONE);
            sharedPreff.setStorageType(0);
        });

        dialog.findViewById(R.id.llSDCard).setOnClickListener(v -> {
            checkBoxInternal.setVisibility(View.GONE);
            checkBoxSdCard.setVisibility(View.VISIBLE);
            sharedPreff.setStorageType(1);
        });

    }

    /**
     * Type 0 measures the external storage root. Any other value measures the second media
     * directory, which exists only on devices with more than one volume.
     */
    public static long getSpace(Context context, int storageType) {
        StatFs statFs = null;
        if (storageType == 0) {
            File path = Environment.getExternalStorageDirectory();
            statFs = new StatFs(path.getPath());
        } else {
            statFs = new StatFs(context.getExternalMediaDirs()[1].getPath());
        }
        /* (statFs.getAvailableBlocksLong()) : To get number of available blocks */
        /* (statFs.getBlockSizeLong()) : To get size of a single block (in byte) */
        return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    }

    /**
     * Example: 5,368,709,120 free bytes become 5,242,880 KB after integer division, which is
     * 5120.0 MB as a double. That is above 1024, so the GB branch applies and gives "5.00 GB". 500
     * MB gives "500.00 MB".
     */
    public static String getAvailableSpace(Context context, int storageType) {
        try {

            String s = "";
            double d1 = (double) (getSpace(context, storageType) / 1024) / 1024;
            if (d1 <= 1) {
                // For 1 MB or less the value is recomputed in KB with long division. For example,
                // 524,288 bytes gives 512, shown as "512.00 KB".
                d1 = getSpace(context, storageType) / 1024;
                s = String.format("%.2f", d1) + " KB";
            } else if (d1 > 1 && d1 <= 1024) {
                s = String.format("%.2f", d1) + " MB";
            } else if (d1 > 99) {
                d1 = d1 / 1024;
                s = String.format("%.2f", d1) + " GB";
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing second volume, is shown to the user as an empty
            // string.
            return "";
        }
    }

    /**
     * Only storage type 1 can expire. The session counts as expired when the saved time is the
     * string "0" or when at least 86,400,000 ms (24 hours) have passed since it.
     */
    public static boolean isSDStorageExpired(Context context) {
        boolean flag = false;
        MySharedPreff sharedPreff = new MySharedPreff(context);
        if (sharedPreff.getStorageType() == 1) {
            if (sharedPreff.getCurrentTime().equals("0") || ((System.currentTimeMillis() - (Long.parseLong(sharedPreff.getCurrentTime()))) >= (24 * 60 * 60 * 1000))) {
                flag = true;
            }

        }
        return flag;
    }

    public static void showSDStorageExpiredDialog(final Context context) {

        // Non-cancelable, so one of the three buttons must be chosen. OK opens VideoAdsActivity
        // and clears the "never" flag. Cancel switches storage back to type 0. Never sets the
        // session-cancel flag.
        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.sd_card_session_expired))
                .setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, VideoAdsActivity.class));
                        new MySharedPreff(context).setSDSessionCancel(false);
                        dialog.dismiss();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MySharedPreff(context).setStorageType(0);
                dialog.dismiss();
            }
        }).setNeutralButton(context.getResources().getString(R.string.never), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new MySharedPreff(context).setSDSessionCancel(true);
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * Forces a black background and white text. The text view is found through the Material
     * snackbar_text id inside the snackbar's own view.
     */
    public static void showSnackBar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
        View sb = snackbar.getView();
        sb.setBackgroundColor(Color.BLACK);
        TextView tvSnackbar = sb.findViewById(R.id.snackbar_text);
        tvSnackbar.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Puts the new entry at index 0, followed by the stored history, so the list runs newest
     * first. The whole list is then written back as one JSON string.
     */
    public static void saveArrayList(Context context, JSONObject jsonObject) {
        ArrayList<JSONObject> list = new ArrayList<JSONObject>();
        list.add(jsonObject);
        // Each getArrayList call reads and parses the preference again, so this line can parse the
        // stored history up to three times.
        if (getArrayList(context) != null && getArrayList(context).size() > 0) {
            list.addAll(getArrayList(context));
        }

        String json = gson.toJson(list);
        MySharedPreff sharedPreff = new MySharedPreff(context);
        sharedPreff.setNotificationHistory(json);
    }

    public static ArrayList<JSONObject> getArrayList(Context context) {
        MySharedPreff sharedPreff = new MySharedPreff(context);
        String json = sharedPreff.getNotificationHistory();
        // An empty stored string means no history yet, and an empty list is returned instead of
        // parsing.
        if (json.equals("")) {
            return new ArrayList<JSONObject>();
        }
        // The TypeToken keeps the generic ArrayList<JSONObject> type, so Gson can rebuild the list
        // of objects and not a raw type.
        Type type = new TypeToken<ArrayList<JSONObject>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Cancels the notification posted with this id. The null check covers a missing system
     * service.
     */
    public static void clearNotification(final Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancel the notification
            notificationManager.cancel(id);
        }
    }

    /**
     * Forces internal storage when only one media volume exists. With more volumes, the stored
     * choice is left unchanged.
     */
    public static void setDefaultStorageType(Context context) {
        if (context.getExternalMediaDirs().length == 1) {
            new MySharedPreff(context).setStorageType(0);
        }
    }

    /**
     * Returns true on the first call ever, when the stored time is 0, and then again at most once
     * every 259,200,000 ms (3 days). Each true result also resets the stored time to now.
     */
    public static boolean checkAppUpdate(final Context context) {
        MySharedPreff sharedPreff = new MySharedPreff(context);
        boolean flag = false;
        if (sharedPreff.getAppUpdateTime() == 0L) {
            sharedPreff.setAppUpdateTime(System.currentTimeMillis());
            flag = true;
        } else if ((System.currentTimeMillis() - (sharedPreff.getAppUpdateTime())) >= (3 * 24 * 60 * 60 * 1000)) {
            sharedPreff.setAppUpdateTime(System.currentTimeMillis());
            flag = true;
        }
        return flag;
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Clearing the container first keeps repeated calls from stacking banners. The size is set
     * before loadAd, which needs it.
     */
    public static void showBannerAds(Activity activity, FrameLayout adContainer) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.ad_id_banner));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdSize(getAdSize(activity));
        adView.loadAd(adRequest);
    }

    /**
     * The template becomes visible only when a native ad arrives. No failure listener is
     * registered, so a failed load leaves the template as it was.
     */
    public static void showNativeAds(Context context, TemplateView templateView) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.ad_id_native))
                .forNativeAd(
                        nativeAd -> {
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.WHITE)).build();

                            templateView.setVisibility(View.VISIBLE);
                            templateView.setStyles(styles);
                            templateView.setNativeAd(nativeAd);
                        })
                .build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Unlike the other dialogs, this one keeps the window title feature. It is non-cancelable, so
     * OK is its only exit.
     */
    public static void showInfoDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.info_dialog);
        Utility.setFontStyle(context, dialog.findViewById(R.id.rootView));
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Returns the display width in pixels, as reported by Display.getSize.
     */
    public static int getDeviceWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    /**
     * Returns the display height in pixels, as reported by Display.getSize.
     */
    public static int getDeviceHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.y;
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to email apps. If none is installed, the
     * exception is caught and a toast is shown.
     */
    public static void setFeedback(final Context mContext) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setFlags replaces all flags set earlier, so only NEW_TASK and RESET_TASK_IF_NEEDED
            // remain on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra(Intent.EXTRA_SUBJECT, "CCTV Camera Recorder -");
            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getString(R.string.app_not_available), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Sends plain text made of the share message followed by this app's store listing address,
     * through a chooser.
     */
    public static void shareApp(final Context context) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_app_subject));
            sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_message) + "https://play.google.com/store/apps/details?id=com.welvovio.cctvcamera");
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.choose_one)));
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the delete dialog layout. OK opens this app's own store listing through launchMarket,
     * using the runtime package name.
     */
    public static void showUninstallDialog(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_dialog_view);
        setFontStyle(context, dialog.findViewById(R.id.rootView));

        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(R.string.unistall_msg);

        TextView tvOk = dialog.findViewById(R.id.tvOk);
        tvOk.setText(R.string.ok);

        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        tvCancel.setText(R.string.cancel);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.launchMarket(context, context.getPackageName());
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Walks the view tree depth first. ViewGroups are checked first and recursed into, and leaf
     * TextViews (Buttons included, since they extend TextView) get the font.
     */
    public static void setFontStyle(Context context, final ViewGroup viewTree) {

        for (int i = 0; i < viewTree.getChildCount(); i++) {
            View child = viewTree.getChildAt(i);
            if (child instanceof ViewGroup) {

                setFontStyle(context, (ViewGroup) child);

            } else if (child instanceof TextView) {

                ((TextView) child).setTypeface(getFont(context));
            }
        }
    }

    /**
     * Loads the typeface from assets again on every call, so each text view styled causes its own
     * asset load.
     */
    private static Typeface getFont(Context c) {
        return Typeface.createFromAsset(c
                .getAssets(), "nexabold.otf");
    }

    /**
     * Mutes or unmutes the whole system stream, not only a shutter sound. Failures are only
     * logged.
     */
    public static void setShutterSound(Activity mActivity, boolean mute) {

        try {
            AudioManager audio = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamMute(AudioManager.STREAM_SYSTEM, mute);
        } catch (Exception e) {
            Log.d("TAG", "setShutterSound: " + e.getMessage());
        }
    }

    /**
     * Integer.MAX_VALUE asks for every running service. The match is by fully qualified class
     * name.
     */
    public static boolean isMyServiceRunning(Context context, final Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the app-details settings page for a fixed package name, not for
     * context.getPackageName().
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.welvovio.cctvcamera", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
