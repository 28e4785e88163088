package com.brabevia.a.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brabevia.a.library.utils.AppManager;

/**
 * Every screen of the app: sets its layout, then initTitle, initViews, initData and initListener
 * in that order, and is kept in AppManager while it lives.
 */
public abstract class YABaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int initRootView();

    protected abstract void initTitle();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(initRootView());
        initTitle();
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /** Closes the given screen. */
    public void onBackPressedAct(Activity activity) {
        activity.finish();
    }
}
