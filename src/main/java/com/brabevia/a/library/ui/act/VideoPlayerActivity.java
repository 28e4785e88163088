/*
 * Plays the video at the "url" extra as soon as the screen is built. It stops playback before
 * finishing when the back icon is tapped.
 */
package com.brabevia.a.library.ui.act;

import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;

/**
 * Plays a video record (extra "url"); opened by the route /app/TRLLethalBalladryUnclogActivity.
 */
public class VideoPlayerActivity extends YABaseActivity {
    VideoView player_vv;

    @Override
    protected int initRootView() {
        return R.layout.video_player_activity;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        player_vv = findViewById(R.id.player_vv);
    }

    @Override
    protected void initData() {
        // Uri.parse throws on a null string, so whoever opens this screen must pass "url".
        player_vv.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start may be called before the video is prepared; VideoView begins playing once it is.
        player_vv.start();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Releases the player before the screen goes.
        player_vv.stopPlayback();
        finish();
    }
}
