/*
 * Takes a reason for reporting a post. Once a reason is given, it shows a confirming toast and
 * closes; the reason itself goes nowhere else in this code.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.widget.EditText;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StringUtils;

/**
 * Reporting a post: the reason, then submit.
 */
public class Y_JuBaoActivity extends YABaseActivity {
    EditText jubao_edt;

    @Override
    protected int initRootView() {
        return R.layout.y_jubao_activity;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        jubao_edt = findViewById(R.id.jubao_edt);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.jubao_submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.jubao_submit_tv) {
            // Unlike the other screens, this checks the untrimmed text, so the decision rests on
            // isTxtNull alone.
            if (StringUtils.isTxtNull(jubao_edt.getText().toString())) {
                CustomToast.INSTANCE.showToast(this, "请输入举报原因");
                return;
            }
            CustomToast.INSTANCE.showToast(this, "举报成功，我们会尽快处理");
            // Closing right after the toast returns the user to the screen that opened this one.
            finish();
        }
    }
}
