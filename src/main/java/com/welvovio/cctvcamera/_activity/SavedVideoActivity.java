/*
 * Builds a list of recorded videos and shows it in a RecyclerView, with banner and interstitial
 * ads and a rating prompt. onCreate shows a progress dialog, then a worker thread gathers entries
 * from the media store and from one or two app data folders into mVideoList. Back on the UI
 * thread, setData sorts and binds them, the dialog is dismissed and the rating prompt may appear.
 * Each entry carries path, name, size in bytes, a mini thumbnail, the duration text from the file
 * metadata and a formatted last-modified date, and files with no thumbnail are left out. The
 * interstitial loaded in loadAds is kept in a static field and shown through the public
 * showInterstitialAd.
 */
package com.welvovio.cctvcamera._activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._adapter.SavedVideoAdapter;
import com.welvovio.cctvcamera._models.VideoModel;
import com.welvovio.cctvcamera._service.VideoRecoderService;
import com.welvovio.cctvcamera._utils.MySharedPreff;
import com.welvovio.cctvcamera._utils.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SavedVideoActivity extends AppCompatActivity {

    public RecyclerView mRecyclerView;
    public TextView mTextHistory, mTextNote;
    private SavedVideoAdapter adapter;
    /**
     * Shown before the worker thread starts and dismissed on the UI thread once setData has bound
     * the list.
     */
    Dialog progressDialog;
    RelativeLayout mLayout;
    MySharedPreff mySharedPreff;
    /**
     * Static, so the last loaded ad outlives this activity instance; it is set by the load
     * callback and read by showInterstitialAd.
     */
    private static InterstitialAd mInterstitialAd;
    private static AdRequest adRequest;
    FrameLayout mBannerAdsFrame;

    /**
     * Created fresh in each onCreate, filled on the worker thread by getVideoData, then the same
     * list is handed to setData on the UI thread.
     */
    private ArrayList<VideoModel> mVideoList;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video);
        // Must run before anything below touches views, since it binds mLayout, mRecyclerView and
        // the text views and starts the ad loads.
        getReferences();
        progressDialog = CustomDialogBox.createDialog(SavedVideoActivity.this);
        progressDialog.show();
        Utility.setFontStyle(SavedVideoActivity.this, mLayout);
        mVideoList = new ArrayList<>();
        // Thumbnail and metadata reads block, so gathering runs off the main thread, and only the
        // result is passed back through runOnUiThread, where views may be touched.
        new Thread(() -> {
            final ArrayList<VideoModel> data = getVideoData();
            runOnUiThread(() -> {
                setData(data);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Runs after the list is shown; the prompt itself only appears when the stored
                // rating flag is true.
                showRatingDialog();
            });
        }).start();
    }

    /**
     * Gathers media store matches first, then the first app video folder, then the second one if a
     * second external media dir exists. Each source skips a video that can't be read; any other
     * exception stops the later sources but keeps entries already added.
     */
    private ArrayList<VideoModel> getVideoData() {
        try {
            mVideoList.addAll(getCCTVVideos());

            mVideoList.addAll(getDataFolderVideos(0));

            // Folder index 1 is read only when a second external media dir exists, so with one dir
            // only index 0 is asked for.
            if (getExternalMediaDirs().length > 1) {
                mVideoList.addAll(getDataFolderVideos(1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mVideoList;
    }

    // get cctv videos
    private ArrayList<VideoModel> getCCTVVideos() {
        ArrayList<VideoModel> list = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE};
        // The LIKE pattern matches any video whose stored path contains the text CCTV at any
        // position.
        String selection = MediaStore.Video.Media.DATA + " like?";
        String[] selectionArgs = new String[]{"%CCTV%"};
        // Rows come back by title here, but setData re-sorts by file name on API 24 and up.
        final String sortOrder = MediaStore.Video.VideoColumns.TITLE + " ASC";
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        // A null cursor gives an empty list, so the folder sources still run.
        if (cursor == null)
            return list;
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA);
            // Each row is visited by index, and the DATA column read here is the file path from
            // the projection.
            cursor.moveToPosition(i);
            String path = cursor.getString(columnIndex);

            try {
                File file = new File(path);

                // bitmap
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.toString(), MediaStore.Images.Thumbnails.MINI_KIND);
                // A null thumbnail drops the file from the list, and any exception for one row is
                // caught so the other rows still load.
                if (bitmap != null) {
                    VideoModel videoModel = new VideoModel();
                    videoModel.setPath(file.getPath());
                    videoModel.setDuration(getLengthOfVideo(file));
                    videoModel.setName(file.getName());
                    videoModel.setSize(String.valueOf(file.length()));
                    videoModel.setBitmap(bitmap);
                    videoModel.setDate(getDateOfFile(file));
                    list.add(videoModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Notification 111 is cleared only when the recording service isn't running, so a live
        // recording keeps its notification.
        if (!Utility.isMyServiceRunning(this, VideoRecoderService.class)) {
            Utility.clearNotification(this, 111);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setData(ArrayList<VideoModel> data) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (data != null && data.size() > 0) {
            mTextHistory.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // List.sort needs API 24; on older versions the list keeps the gathered order, with
            // media store rows by title followed by folder files in listFiles order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Sorts descending by name, so names a.mp4, c.mp4 and b.mp4 are shown as c, b, a.
                data.sort((o1, o2) -> o2.getName().compareTo(o1.getName()));
            }
            adapter = new SavedVideoAdapter(this, data, SavedVideoActivity.this);
            mRecyclerView.setAdapter(adapter);
        } else {
            mTextHistory.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }


    // get the saved videos of one app folder
    private ArrayList<VideoModel> getDataFolderVideos(int storageType) {
        ArrayList<VideoModel> list = new ArrayList<>();
        try {
            // The folder path for the storage index comes from Utility; a missing folder, or a
            // null or empty listing, gives an empty list.
            String videoDir = Utility.getDataFolderPath(this, storageType);
            File folder = new File(videoDir);
            if (folder.exists()) {
                File[] data = folder.listFiles();
                if (data != null && data.length > 0) {
                    for (File f : data) {
                        try {
                            // Every file in the folder is tried, whatever its extension, and files
                            // that yield no thumbnail are dropped.
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(f.toString(), MediaStore.Images.Thumbnails.MINI_KIND);
                            if (bitmap != null) {
                                VideoModel videoModel = new VideoModel();
                                videoModel.setPath(f.getPath());
                                videoModel.setDuration(getLengthOfVideo(f));
                                videoModel.setName(f.getName());
                                videoModel.setSize(String.valueOf(f.length()));
                                videoModel.setBitmap(bitmap);
                                videoModel.setDate(getDateOfFile(f));
                                list.add(videoModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private String getDateOfFile(File f) {
        // The pattern gives a two-digit day, short month name, a comma and the year, then 12-hour
        // time with an AM/PM marker, in the default locale and time zone.
        String pattern = "dd MMM,yyyy hh:mm a";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(f.lastModified());
    }

    /**
     * Returns the duration in milliseconds as text, or null when the file has no duration key. The
     * retriever is released in finally even when setDataSource throws, and that exception reaches
     * the caller's per-file catch.
     */
    private String getLengthOfVideo(File f) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(String.valueOf(f));
            return mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    // initialize
    @SuppressLint("SetTextI18n")
    private void getReferences() {
        mySharedPreff = new MySharedPreff(this);
        mLayout = findViewById(R.id.rlRootVideos);
        mRecyclerView = findViewById(R.id.recyclerForVideo);
        mTextHistory = findViewById(R.id.tvHistory);
        mTextNote = findViewById(R.id.tvNote);
        mBannerAdsFrame = findViewById(R.id.ad_view_container);
        mTextHistory.setVisibility(View.GONE);
        loadAds();
    }

    // load ad
    private void loadAds() {
        // The request is kept in a static field and reused for the interstitial load below.
        adRequest = Utility.loadGoogleAdRequest();
        Utility.showBannerAds(this, mBannerAdsFrame);
        InterstitialAd.load(this, getString(R.string.ad_id_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                        // Cleared on failure so showInterstitialAd only logs instead of showing an
                        // old ad.
                        mInterstitialAd = null;
                    }
                });
    }

    // show rating dialog
    private void showRatingDialog() {
        // The dialog is built on every call but shown only when getRating is true. No thanks and
        // Rate store false, while Later stores true so the prompt comes back on a later visit.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rating_dailog);
        // Not cancelable, so it only closes through one of its three buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tvNoThanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mySharedPreff.setRating(false);
            }
        });
        dialog.findViewById(R.id.tvLater).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mySharedPreff.setRating(true);
            }
        });
        dialog.findViewById(R.id.tvOKRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for this package before the flag is stored as false.
                Utility.launchMarket(getApplicationContext(), getPackageName());
                dialog.dismiss();
                mySharedPreff.setRating(false);
            }
        });
        if (mySharedPreff.getRating()) {
            dialog.show();
        }
    }

    public void showInterstitialAd() {
        // When no ad has loaded, or loading failed and cleared the field, only a log line is
        // written.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(SavedVideoActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }
}
