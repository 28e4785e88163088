/*
 * Takes the phone number and asks the ISkill provider behind "/app/ISkillImpl" to send a code to
 * it. It then passes the number to YARegisterCode as the "phoneTxt" extra. When
 * StringUtils.isTxtNull accepts the trimmed input, a toast asks for the number and nothing is
 * sent. This screen stays open behind the next one, which closes it after signing in.
 */
package com.brabevia.a.library.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StringUtils;
import com.example.templemodule.ISkill;

/**
 * Sign-in, step one: the phone number, to which a code is sent.
 */
public class YALogInCode extends YABaseActivity {
    EditText phone_edt;

    @Override
    protected int initRootView() {
        return R.layout.ya_login_code;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        phone_edt = findViewById(R.id.phone_edt);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.get_code_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_code_tv) {
            // Trimmed, so surrounding spaces never reach the code request or the next screen.
            String phone = phone_edt.getText().toString().trim();
            if (StringUtils.isTxtNull(phone)) {
                CustomToast.INSTANCE.showToast(this, "请输入手机号");
                return;
            }
            ((ISkill) ARouter.getInstance().build("/app/ISkillImpl").navigation()).getPhoneCode(phone);
            Bundle bundle = new Bundle();
            bundle.putString("phoneTxt", phone);
            AppManager.getInstance().jumpActivity(this, YARegisterCode.class, bundle);
        }
    }
}
