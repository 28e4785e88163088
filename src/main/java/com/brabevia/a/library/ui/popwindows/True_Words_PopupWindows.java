/*
 * Builds a full-screen, focusable popup showing a result text, and shows it centred over parent as
 * soon as it is constructed. Its video button dismisses the popup and then reports position 0 to
 * the listener. The close button only dismisses.
 */
package com.brabevia.a.library.ui.popwindows;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.ui.intfac.OnClickListener;

/**
 * Shows a wheel's result over the screen; its button asks for a video of it.
 */
public class True_Words_PopupWindows extends PopupWindow {
    private OnClickListener onClickListener;

    /**
     * The popup shows from the constructor, so setOnClickListener has to be called before the user
     * can tap the video button.
     */
    public True_Words_PopupWindows(Activity activity, View parent, String text) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_true_words, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        ((TextView) view.findViewById(R.id.pop_result_tv)).setText(text);
        view.findViewById(R.id.pop_video_tv).setOnClickListener(v -> {
            dismiss();
            onClickListener.onItemClick(0);
        });
        view.findViewById(R.id.pop_close_tv).setOnClickListener(v -> dismiss());
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
