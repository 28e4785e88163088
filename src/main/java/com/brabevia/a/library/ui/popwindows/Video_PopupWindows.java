/*
 * Plays a local video file in a full-screen, focusable popup that is started and shown as soon as
 * it is constructed. Closing it stops playback, dismisses it and then notifies the optional
 * listener.
 */
package com.brabevia.a.library.ui.popwindows;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.ui.intfac.OnClickVoidListener;

import java.io.File;

/**
 * Plays the picked video over the screen until it is closed.
 */
public class Video_PopupWindows extends PopupWindow {
    private OnClickVoidListener onClickVoidListener;

    public Video_PopupWindows(Activity activity, View parent, File file) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_video, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        VideoView videoView = view.findViewById(R.id.pop_video_vv);
        // Playback uses the file's absolute path, so the file must still exist when the VideoView
        // opens it.
        videoView.setVideoPath(file.getAbsolutePath());
        videoView.start();
        view.findViewById(R.id.pop_video_close_tv).setOnClickListener(v -> {
            // Playback is stopped before dismiss so the video doesn't keep running after its
            // window is gone. The listener may be null.
            videoView.stopPlayback();
            dismiss();
            if (onClickVoidListener != null) {
                onClickVoidListener.onItemClick();
            }
        });
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setOnClickListener(OnClickVoidListener onClickVoidListener) {
        this.onClickVoidListener = onClickVoidListener;
    }
}
