/*
 * Entry screen with three choices, each opening TrueWOrdDetailActivity with a type extra of 1, 2
 * or a random one of the two. The back icon finishes the screen.
 */
package com.brabevia.a.library.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.AppManager;

import java.util.Random;

public class TrueWordsActivity extends YABaseActivity {
    ImageView ya_dmx_iv, ya_change_other_iv, ya_zxh_iv, iv_back;

    @Override
    protected int initRootView() {
        return R.layout.truewordsactivity;
    }

    @Override
    protected void initViews() {
        ya_dmx_iv = findViewById(R.id.ya_dmx_iv);
        ya_change_other_iv = findViewById(R.id.ya_change_other_iv);
        ya_zxh_iv = findViewById(R.id.ya_zxh_iv);
        iv_back = findViewById(R.id.iv_back);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        ya_dmx_iv.setOnClickListener(this);
        ya_change_other_iv.setOnClickListener(this);
        ya_zxh_iv.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A new bundle is made for each click, so no type carries over between taps.
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.ya_dmx_iv) {
            bundle.putInt("type", 1);
            AppManager.getInstance().jumpActivity(this, TrueWOrdDetailActivity.class, bundle);
        } else if (v.getId() == R.id.ya_change_other_iv) {
            // nextInt(2) returns 0 or 1, so adding 1 gives type 1 or 2 with equal chance. These
            // are the same values the two fixed buttons send.
            bundle.putInt("type", new Random().nextInt(2) + 1);
            AppManager.getInstance().jumpActivity(this, TrueWOrdDetailActivity.class, bundle);
        } else if (v.getId() == R.id.ya_zxh_iv) {
            bundle.putInt("type", 2);
            AppManager.getInstance().jumpActivity(this, TrueWOrdDetailActivity.class, bundle);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initTitle() {

    }

}
