package com.brabevia.a.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.brabevia.a.library.R;
import com.brabevia.a.library.utils.AppManager;

/**
 * The one "loading" dialog of the app: shown over a screen until closeDialog.
 */
public class LoadingDialog {
    private static Dialog dialog;

    /** Shows it over the screen opened last. */
    public static void showLoading() {
        showLoading(AppManager.getInstance().currentActivity());
    }

    public static void showLoading(Context context) {
        closeDialog();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
