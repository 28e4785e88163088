/*
 * Shows a full-screen, non-focusable popup centred on parent as soon as it is constructed. Its OK
 * button dismisses the popup and then calls the listener.
 */
package com.example.templemodule.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brabevia.a.library.ui.intfac.OnClickVoidListener;
import com.example.templemodule.R;

/**
 * Tells that the feedback was submitted; its button closes it and calls the listener.
 */
public class FeedBack_PopupWindows extends PopupWindow {
    private OnClickVoidListener onClickListener;

    public FeedBack_PopupWindows(Activity activity, View parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_feedback, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        getContentView().findViewById(R.id.feedback_ok_tv).setOnClickListener(v -> {
            dismiss();
            // The listener must be set before the button is tapped.
            onClickListener.onItemClick();
        });
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setOnClickListener(OnClickVoidListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
