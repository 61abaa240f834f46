/*
 * Feeds a RecyclerView with MoreAppModel entries, binding name, rating, description and icon into
 * each row. The whole row opens the store listing named by the entry's app URL. A tap that
 * launches the store also raises MoreAppsActivity.isClick. Any exception while binding, or a
 * missing activity to handle the store link, ends in a short toast.
 */
package com.welvovio.cctvcamera._adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvovio.cctvcamera.R;
import com.welvovio.cctvcamera._activity.MoreAppsActivity;
import com.welvovio.cctvcamera._models.MoreAppModel;
import com.welvovio.cctvcamera._utils.Utility;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MyHolder> {

    Context mContext;
    ArrayList<MoreAppModel> mList;

    public MoreAppAdapter(Context mContext, ArrayList<MoreAppModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.more_app_item_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The whole bind is wrapped so that any exception from the model or the views shows a
        // toast instead of stopping the list.
        try {

            Utility.setFontStyle(mContext, holder.mLayout);

            holder.mTextName.setText(mList.get(position).getAppName());
            // Concatenation with a String turns the rating into text before it is passed to
            // setText.
            holder.mTextRating.setText("" + mList.get(position).getRating());
            holder.mTextDesc.setText(mList.get(position).getAppDesc());
            holder.mImageIcon.setImageResource(mList.get(position).getAppIcon());

            holder.mLayout.setOnClickListener(view -> {
                try {
                    // The market: scheme takes getAppURL() as the package id; position is captured
                    // by the lambda, so it is the position at bind time.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mList.get(position).getAppURL())));
                    // Set only after startActivity returns, so a failed launch leaves the flag
                    // unchanged.
                    MoreAppsActivity.isClick = true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row views once per inflated item so later binds reuse them.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView mTextName, mTextDesc, mTextRating;
        ImageView mImageIcon;
        ConstraintLayout mLayout;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            mTextName = itemView.findViewById(R.id.tvAppName);
            mTextDesc = itemView.findViewById(R.id.tvAppDesc);
            mTextRating = itemView.findViewById(R.id.tvAppRating);
            mImageIcon = itemView.findViewById(R.id.ivAppIcon);
            mLayout = itemView.findViewById(R.id.clRoot);

        }
    }
}
