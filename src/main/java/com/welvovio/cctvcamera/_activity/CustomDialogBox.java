package com.welvovio.cctvcamera._activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.welvovio.cctvcamera.R;

/**
 * Builds the progress dialog; the caller shows and dismisses it.
 */
public class CustomDialogBox {

    public static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog_view);
        dialog.setCancelable(false);
        return dialog;
    }
}
