/*
 * Reads the phone from the "phoneTxt" extra and takes the code. It hands both to the ISkill
 * provider's Login, then looks the phone up in the local users table. A known phone is signed in
 * by writing its user fields to MMKV, where DbUtils and other screens read them. An unknown phone
 * goes on to Y_ChangeSex_Activity with the same extra. After signing in, step one and this screen
 * close, and the main screen opens when isExistMainActivity reports it absent.
 */
package com.brabevia.a.library.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.bean.UserInfoBean;
import com.brabevia.a.library.db.DbUtils;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StringUtils;
import com.example.templemodule.ISkill;
import com.tencent.mmkv.MMKV;

/**
 * Sign-in, step two: the code sent to the number. A registered number is signed in; a new one
 * goes on to registration.
 */
public class YARegisterCode extends YABaseActivity {
    String phoneTxt;
    EditText code_edt;

    @Override
    protected int initRootView() {
        return R.layout.ya_register_code;
    }

    @Override
    protected void initTitle() {
        // Read in initTitle because that runs before initViews, which displays the phone.
        phoneTxt = getIntent().getStringExtra("phoneTxt");
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.phone_tv)).setText(phoneTxt);
        code_edt = findViewById(R.id.code_edt);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.login_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.login_tv) {
            String code = code_edt.getText().toString().trim();
            if (StringUtils.isTxtNull(code)) {
                CustomToast.INSTANCE.showToast(this, "请输入验证码");
                return;
            }
            ((ISkill) ARouter.getInstance().build("/app/ISkillImpl").navigation()).Login(phoneTxt, code);
            // A new DbUtils is made on each tap. login returns null when no users row has this
            // phone.
            UserInfoBean info = new DbUtils(this).login(phoneTxt);
            if (info == null) {
                Bundle bundle = new Bundle();
                bundle.putString("phoneTxt", phoneTxt);
                AppManager.getInstance().jumpActivity(this, Y_ChangeSex_Activity.class, bundle);
                return;
            }
            MMKV.defaultMMKV().encode("is_login", true);
            // phone, head_url, nick_name, s_user_id and sex are the keys that
            // PreferencesUtils.clear blanks on sign-out.
            MMKV.defaultMMKV().encode("phone", phoneTxt);
            MMKV.defaultMMKV().encode("head_url", info.getHeader_img());
            MMKV.defaultMMKV().encode("nick_name", info.getNick_name());
            // Stored as text because DbUtils passes it as a string argument against s_user_id;
            // user 2 is stored as "2".
            MMKV.defaultMMKV().encode("s_user_id", String.valueOf(info.getS_user_id()));
            MMKV.defaultMMKV().encode("sex", info.getSex());
            AppManager.getInstance().finishActivity(YALogInCode.class);
            if (!AppManager.getInstance().isExistMainActivity("YAMainActivity")) {
                AppManager.getInstance().jumpActivity(this, YAMainActivity.class, null);
            }
            finish();
        }
    }
}
