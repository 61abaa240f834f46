/*
 * Lists saved recordings in a RecyclerView, with native ad rows at every fifth position, and lets
 * the user play or delete each one. The constructor inserts blank VideoModel entries into the
 * caller's list, and an empty name marks an entry as an ad row in both getItemViewType and
 * onBindViewHolder. Video rows format the duration and byte size and open PlayerActivity on tap,
 * but a static click counter diverts some taps to the activity's interstitial ad. A long press
 * starts a two-dialog confirmation, and deleting removes the file and the list entry, then toggles
 * views on SavedVideoActivity when no real videos remain.
 */
package com.welvovio.cctvcamera._adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._activity.PlayerActivity;
import com.welvovio.cctvcamera._activity.SavedVideoActivity;
import com.welvovio.cctvcamera._models.VideoModel;
import com.welvovio.cctvcamera._utils.Utility;
import com.google.android.ads.nativetemplates.TemplateView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<VideoModel> mVideoList;
    /**
     * Static, so the tap count is shared by every instance and survives the activity being
     * recreated while the process lives.
     */
    private static int count;
    /**
     * Held to show interstitial ads and to switch its note text, history text and RecyclerView
     * when the list runs out of videos.
     */
    private SavedVideoActivity savedVideoActivity;

    public SavedVideoAdapter(Context context, ArrayList<VideoModel> arrayList, SavedVideoActivity savedVideoActivity) {
        mContext = context;
        mVideoList = arrayList;
        this.savedVideoActivity = savedVideoActivity;

        // Mutates the list passed in, so the caller sees the added placeholders.
        addDataToList();
    }

    // Inserts empty placeholder entries that are shown as native ad rows
    private void addDataToList() {

        // The bound grows with each insertion. For eight videos, inserts at 0, 5 and 10 give P v1
        // v2 v3 v4 P v5 v6 v7 v8 P, so one ad precedes each group of four videos. An empty list
        // gets one placeholder.
        for (int i = 0; i <= mVideoList.size() / 5; i++) {
            mVideoList.add(i * 5, new VideoModel());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.native_ads_holder, parent, false);
            return new NativeAdsHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.video_view, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {

            // The empty-name test matches getItemViewType, so the holder cast here agrees with the
            // one created for this view type.
            if (mVideoList.get(holder.getAdapterPosition()).getName().equals("")) {
                NativeAdsHolder nativeAdsHolder = (NativeAdsHolder) holder;
                Utility.showNativeAds(mContext, nativeAdsHolder.mNativeAdsLayout);
                Utility.setFontStyle(mContext, nativeAdsHolder.mNativeAdsLayout);
            } else {
                MyHolder myHolder = (MyHolder) holder;
                Utility.setFontStyle(mContext, myHolder.mLayout);

                VideoModel videoModel = mVideoList.get(holder.getAdapterPosition());

                myHolder.mThumbnailView.setImageBitmap(videoModel.getBitmap());
                // Duration and size are stored as strings; a non-numeric value makes parseLong
                // throw, which the catch below turns into the toast.
                myHolder.mTextViewDuration.setText(convertTimeMilliToHourMinSec(Long.parseLong(videoModel.getDuration())));
                myHolder.mTextViewSize.setText(getVideoSize(videoModel.getSize()));
                myHolder.mTextViewName.setText(videoModel.getName());
                myHolder.mTextViewDate.setText(videoModel.getDate());

                // The position is read again at press time, so it reflects any shift since
                // binding; it indexes mVideoList with the placeholders included.
                myHolder.mLayout.setOnLongClickListener(view -> {
                    deleteFileDialogConfirm(holder.getAdapterPosition());
                    return true;
                });

                // Every third click shows an interstitial ad instead of opening the player
                myHolder.mLayout.setOnClickListener(view -> {

                    // Starting from 0, the first and second taps open the player and raise count
                    // to 1 and then 2. The third tap shows the ad and resets count to 0 without
                    // opening the video.
                    if (count < 2) {
                        mContext.startActivity(
                                new Intent(mContext, PlayerActivity.class).putExtra("path", videoModel.getPath()));
                        count++;
                    } else {
                        savedVideoActivity.showInterstitialAd();
                        count = 0;
                    }
                });
            }

        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Integer division drops leftover milliseconds. For example, 3,725,000 ms is 3725 s, giving 1
     * h, (3725 - 3600) / 60 = 2 min and 3725 - 3600 - 120 = 5 s, formatted "01:02:05". Hours of
     * 100 or more print with all their digits.
     */
    private String convertTimeMilliToHourMinSec(long milliseconds) {

        long secondsLong = milliseconds / 1000;

        long hrs = secondsLong / 3600;
        long mins = (secondsLong - (hrs * 3600)) / 60;
        long secs = secondsLong - (hrs * 3600) - mins * 60;

        String hours, minutes, seconds;

        if (mins < 10) {
            minutes = "0" + mins;
        } else {
            minutes = String.valueOf(mins);
        }

        if (secs < 10) {
            seconds = "0" + secs;
        } else {
            seconds = String.valueOf(secs);
        }

        if (hrs < 10) {
            hours = "0" + hrs;
        } else {
            hours = String.valueOf(hrs);
        }

        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Sizes are truncated by integer division. For example, 5,242,880 bytes is 5120 KB and 5 MB,
     * shown as "5 MB". 1,048,576 bytes gives 1 MB, which still takes the first branch and shows
     * "1024 KB". Above 1024 MB, the value is shown in whole GB.
     */
    private String getVideoSize(String size) {

        long convertToKb = Long.parseLong(size) / 1024;
        long convertToMb = convertToKb / 1024;

        String videoSize;

        if (convertToMb <= 1) {
            videoSize = convertToKb + " KB";
        } else if (convertToMb > 1 && convertToMb <= 1024) {
            videoSize = convertToMb + " MB";
        } else if (convertToMb > 99) {
            videoSize = (convertToMb / 1024) + " GB";
        } else {
            videoSize = null;
        }

        return videoSize;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView mThumbnailView;
        TextView mTextViewName, mTextViewDuration, mTextViewSize, mTextViewDate;
        ConstraintLayout mLayout;

        MyHolder(View itemView) {
            super(itemView);
            mThumbnailView = itemView.findViewById(R.id.videoView);
            mTextViewName = itemView.findViewById(R.id.tvVideoName);
            mTextViewDuration = itemView.findViewById(R.id.tvVideoDuration);
            mTextViewSize = itemView.findViewById(R.id.tvVideoSize);
            mTextViewDate = itemView.findViewById(R.id.tvVideoDate);
            mLayout = itemView.findViewById(R.id.rlForVideoList);
        }
    }

    static class NativeAdsHolder extends RecyclerView.ViewHolder {

        TemplateView mNativeAdsLayout;

        public NativeAdsHolder(@NonNull View itemView) {
            super(itemView);

            mNativeAdsLayout = itemView.findViewById(R.id.my_template);
        }
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (mVideoList.get(position).getName().equals("")) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Second step of deletion, opened only from the confirm dialog's OK button; the position it
     * receives was fixed at long-press time.
     */
    private void deleteFileDialog(int position) {

        try {

            Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_dialog_view);

            RelativeLayout rootView = dialog.findViewById(R.id.rootView);
            Utility.setFontStyle(mContext, rootView);

            TextView textTitle = dialog.findViewById(R.id.tvTitle);
            textTitle.setText(R.string.do_you_want_to_delete);

            TextView tvOk = dialog.findViewById(R.id.tvOk);
            tvOk.setText(R.string.ok);

            TextView tvCancel = dialog.findViewById(R.id.tvCancel);
            tvCancel.setText(R.string.cancel);

            tvOk.setOnClickListener(view -> {
                // The file is deleted before the entry leaves the list, because its path is read
                // from that entry.
                new File(mVideoList.get(position).getPath()).delete();
                mVideoList.remove(position);

                // Once only ad rows remain, the empty-history text replaces the list.
                boolean onlyAds = true;
                // Checks every remaining entry; a single non-empty name keeps the list visible.
                for (VideoModel videoModel : mVideoList) {
                    if (!videoModel.getName().equals("")) {
                        onlyAds = false;
                    }
                }
                if (onlyAds) {
                    savedVideoActivity.mTextNote.setVisibility(View.GONE);
                    savedVideoActivity.mTextHistory.setVisibility(View.VISIBLE);
                    savedVideoActivity.mRecyclerView.setVisibility(View.GONE);
                }

                // A full refresh is used because removing one entry shifts what every later
                // position holds.
                notifyDataSetChanged();
                Toast.makeText(mContext, "File Deleted", Toast.LENGTH_SHORT).show();
                savedVideoActivity.showInterstitialAd();

                dialog.dismiss();
            });

            tvCancel.setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * First step of deletion: the long-press handler lands here, and only its confirm button leads
     * on to deleteFileDialog, which asks again before deleting.
     */
    private void deleteFileDialogConfirm(int position) {

        try {

            Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_dialog_view);

            RelativeLayout rootView = dialog.findViewById(R.id.rootView);
            Utility.setFontStyle(mContext, rootView);

            TextView textTitle = dialog.findViewById(R.id.tvTitle);
            textTitle.setText(R.string.confirm_delete_msg);

            TextView tvOk = dialog.findViewById(R.id.tvOk);
            tvOk.setText(R.string.confirm);

            TextView tvCancel = dialog.findViewById(R.id.tvCancel);
            tvCancel.setText(R.string.cancel);

            tvOk.setOnClickListener(view -> {
                // The second dialog is opened before this one is dismissed; the two are separate
                // Dialog objects on the same context.
                deleteFileDialog(position);
                dialog.dismiss();
            });

            tvCancel.setOnClickListener(view -> dialog.dismiss());

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.smoething_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
