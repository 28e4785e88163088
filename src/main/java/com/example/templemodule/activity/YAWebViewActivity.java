/*
 * Shows a title and loads a url in a WebView, both read from the starting intent's extras, with a
 * back button that finishes the screen.
 */
package com.example.templemodule.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.templemodule.R;

/**
 * A page (extra "url") under its title (extra "title").
 */
public class YAWebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // Back only finishes this screen; the WebView's own page history is not walked.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
