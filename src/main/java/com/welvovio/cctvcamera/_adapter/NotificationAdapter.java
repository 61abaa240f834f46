/*
 * Shows a list of notification JSON objects interleaved with native ad rows in a RecyclerView. The
 * constructor inserts empty JSONObjects into the caller's list. Whether an entry has a "title" key
 * then decides its view type, the holder inflated for it and how it is bound. Notification rows
 * show title, date and body, load an image with Picasso while a progress bar shows, and open a
 * non-empty "link" in a browser when tapped. Placeholder rows load a native ad into a
 * TemplateView.
 */
package com.welvovio.cctvcamera._adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._utils.Utility;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<JSONObject> mList;

    public NotificationAdapter(Context mContext, ArrayList<JSONObject> mList) {
        this.mContext = mContext;
        this.mList = mList;

        // Runs once and mutates the list passed in, so the caller's list also gains the
        // placeholders.
        addDataToList();
    }

    // Inserts empty placeholder entries that are shown as native ad rows
    private void addDataToList() {
        // The bound is re-read after each insertion as the list grows. For four entries a to d,
        // inserts land at 0, 2, 4, 6 and 8, giving P a P b P c P d P. An empty list gets a single
        // placeholder.
        for (int i = 0; i <= mList.size() / 2; i++) {
            mList.add(i * 2, new JSONObject());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 comes from getItemViewType for entries without "title"; every other type gets a
        // notification row.
        if (viewType == 1) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.native_ads_holder, parent, false);
            return new NativeAdsHolder(view);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.notification_item_view, parent, false);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {

            // Uses the same "title" test as getItemViewType, so the casts below match the holder
            // created for this position.
            if (mList.get(holder.getAdapterPosition()).has("title")) {

                MyHolder myHolder = (MyHolder) holder;
                Utility.setFontStyle(mContext, myHolder.mLayout);

                JSONObject mObject = mList.get(holder.getAdapterPosition());

                // INVISIBLE keeps the image area's space in the layout while Picasso loads; the
                // callbacks below decide whether it becomes visible.
                myHolder.mLayoutImage.setVisibility(View.INVISIBLE);

                // getString throws JSONException if "date", "image" or "body" is absent; the outer
                // catch then stops binding, leaving the later fields unset.
                myHolder.mTitle.setText(mObject.getString("title"));
                myHolder.mDate.setText(mObject.getString("date"));

                Picasso.get().load(mObject.getString("image")).into(myHolder.mImageView, new Callback() {

                    @Override
                    public void onSuccess() {
                        myHolder.mProgressBar.setVisibility(View.GONE);
                        myHolder.mLayoutImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        myHolder.mProgressBar.setVisibility(View.GONE);
                        myHolder.mLayoutImage.setVisibility(View.INVISIBLE);
                    }

                });

                myHolder.mMessage.setText(mObject.getString("body"));

                myHolder.mLayout.setOnClickListener(v -> {
                    // Tapping opens the browser only when "link" exists and is not empty;
                    // otherwise the tap does nothing.
                    if (mObject.has("link")) {

                        try {

                            String link = mObject.getString("link");

                            if (!link.equals("")) {
                                Utility.openBrowser(mContext, link);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            } else {
                NativeAdsHolder nativeAdsHolder = (NativeAdsHolder) holder;

                // Placeholder rows carry no data, so binding just asks Utility to fill the
                // template with a native ad and then restyles it.
                Utility.showNativeAds(mContext, nativeAdsHolder.mNativeAdsLayout);
                Utility.setFontStyle(mContext, nativeAdsHolder.mNativeAdsLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAds(TemplateView template) {
        AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getString(R.string.ad_id_native))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(0xFFFF6666))
                                .build();

                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Any entry carrying a "title" key is a notification (2); the empty placeholders added by
        // the constructor are ad rows (1).
        if (mList.get(position).has("title"))
            return 2;

        return 1;
    }

    static class NativeAdsHolder extends RecyclerView.ViewHolder {

        TemplateView mNativeAdsLayout;

        public NativeAdsHolder(@NonNull View itemView) {
            super(itemView);

            mNativeAdsLayout = itemView.findViewById(R.id.my_template);
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView mImageView;
        TextView mTitle, mMessage, mDate;
        RelativeLayout mLayout, mLayoutImage;
        ProgressBar mProgressBar;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.ivNotification);
            mTitle = itemView.findViewById(R.id.tvTitle);
            mMessage = itemView.findViewById(R.id.tvMessage);
            mDate = itemView.findViewById(R.id.tvDate);
            mLayout = itemView.findViewById(R.id.notiItemView);
            mLayoutImage = itemView.findViewById(R.id.llNotification);
            mProgressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
