/*
 * Final sign-up step: takes sex and phone from the launching extras, lets the user pick an avatar
 * and enter a nickname, then registers and logs in through DbUtils and stores the session in MMKV.
 * phone is set only in initTitle, and initViews already passes it to ISkill.Login, so initTitle
 * must run first. The avatar path goes to ISkill.getQNTk, and confirming reads the header image
 * from the head_url key. After a fixed delay the screen closes the earlier sign-up screens, opens
 * the main screen if it is missing, and finishes itself.
 */
package com.brabevia.a.library.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.bean.RegisterBean;
import com.brabevia.a.library.bean.UserInfoBean;
import com.brabevia.a.library.db.DbUtils;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.example.templemodule.ISkill;
import com.brabevia.a.library.ui.pictureselection.PictureSelectorConfig;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.GlideRoundTransUtils;
import com.brabevia.a.library.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息
 *
 */
public class YACompleteinformation extends YABaseActivity {
    private EditText et_text1;
    private TextView tv_okBtn;
    private ImageView iv_back;
    private ImageView iv_img;
    private List<LocalMedia> selectList = new ArrayList<>();
    private String path = "";
    private String phone;
    /**
     * Starts at 1 but is overwritten from the sex extra in initTitle, where a missing extra gives
     * 0.
     */
    private int sex=1;
    /**
     * Read from head_url on confirm and replaced with a fixed default picture address when blank.
     */
    private String header_img;
    Bundle bundle;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1880:
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    // Takes the cut path of the first picked item, so the result list must not be
                    // empty.
                    path =PictureSelector.obtainMultipleResult(intent).get(0).getCutPath();
                    // Shows the picked image at once, then hands the same path to getQNTk on the
                    // ISkill service fetched through ARouter, with true as the second argument.
                    GlideRoundTransUtils.loadHeadImg(this, iv_img, path);
                    ((ISkill)ARouter.getInstance().build("/app/ISkillImpl").navigation()).getQNTk(path,true);
                    break;
            }
        }
    }
    @Override
    protected int initRootView() {
        return R.layout.activity_ya_completeinformation;
    }

    @Override
    protected void initTitle() {
        // getExtras must not be null. The sex and phone read here are used later by registration
        // and by the Login call in initViews.
        bundle=getIntent().getExtras();
        sex=bundle.getInt("sex");
        phone=bundle.getString("phone");
    }

    @Override
    protected void initViews() {
        iv_back=findViewById(R.id.iv_back);
        iv_img=findViewById(R.id.iv_img);
        et_text1 = findViewById(R.id.et_text1);
        // Once the views are found, ISkill.Login is called with phone, which therefore has to be
        // set already.
        tv_okBtn = findViewById(R.id.tv_okBtn);
        ((ISkill)ARouter.getInstance().build("/app/ISkillImpl").navigation()).Login(phone,"PASSWORD_PLACEHOLDER");

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        iv_img.setOnClickListener(this);
        tv_okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            onBackPressedAct(this);
        } else if (i == R.id.iv_img) {
            selectList.clear();
            PictureSelectorConfig.openGallery(this, selectList);
        } else if (i == R.id.tv_okBtn) {
            //判断
            if (StringUtils.isTxtNull(et_text1.getText().toString())){
                // A blank nickname stops here, before any loading dialog or database call.
                CustomToast.INSTANCE.showToast(this,"请输入您的昵称");
                return;
            }
            // The avatar URL comes from the head_url key, not from path.
            header_img=MMKV.defaultMMKV().decodeString("head_url");
            if (StringUtils.isTxtNull(header_img)){
                header_img="http://cdn.avatar-host.example/man1.jpg";
            }
            LoadingDialog.showLoading();
            RegisterBean register=new RegisterBean();
            register.setNick_name(et_text1.getText().toString());
            register.setPhone(phone);
            // sex is stored as its decimal text, so 1 becomes "1".
            register.setSex(String.valueOf(sex));
            register.setHeader_img(header_img);
            //注册
            DbUtils dbUtils=new DbUtils(this);
            dbUtils.register(register);
            //登录
            LoadingDialog.showLoading();
            // login looks the user up by phone alone, and its s_user_id is saved into the session
            // below.
            UserInfoBean info=dbUtils.login(phone);
            // The session keys written are is_login, phone, head_url, nick_name, s_user_id and
            // sex, with the last two stored as strings.
            MMKV.defaultMMKV().encode("is_login",true);
            MMKV.defaultMMKV().encode("phone",phone);
            MMKV.defaultMMKV().encode("head_url",header_img);
            MMKV.defaultMMKV().encode("nick_name",et_text1.getText().toString());
            MMKV.defaultMMKV().encode("s_user_id",String.valueOf(info.getS_user_id()));
            MMKV.defaultMMKV().encode("sex",String.valueOf(sex));
            // After 3000 ms the loading dialog closes and the YALogInCode, YARegisterCode and
            // Y_ChangeSex_Activity screens are finished. YAMainActivity is opened only if it is
            // not already present, and this activity finishes last.
            new Handler().postDelayed(() -> {
                LoadingDialog.closeDialog();
                AppManager.getInstance().finishActivity(YALogInCode.class);
                AppManager.getInstance().finishActivity(YARegisterCode.class);
                AppManager.getInstance().finishActivity(Y_ChangeSex_Activity.class);
                if (!AppManager.getInstance().isExistMainActivity("YAMainActivity")) {
                    AppManager.getInstance().jumpActivity(this, YAMainActivity.class,null);
                }
                AppManager.getInstance().finishActivity(YACompleteinformation.class);
            }, 3000);
        }
    }
}
