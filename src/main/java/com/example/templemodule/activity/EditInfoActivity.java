/*
 * Edits one profile field of the logged-in user, chosen by the intent's "type" extra: 1 for
 * nickname, 2 for signature. It loads the user by the "s_user_id" saved in MMKV, shows the current
 * value with a matching title, hint and length limit, and on save writes the trimmed text through
 * DbUtils, then returns result code 1 and closes.
 */
package com.example.templemodule.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.templemodule.R;
import com.brabevia.a.library.bean.UserInfoBean;
import com.brabevia.a.library.db.DbUtils;
import com.example.templemodule.utils.AppUtils;
import com.brabevia.a.library.utils.CustomToast;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;

public class EditInfoActivity extends AppCompatActivity {
    private int type = 1;//1昵称 2 签名
    private TextView tv_title;
    private EditText et_content;
    private UserInfoBean userInfo;
    private DbUtils dbUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .init();
        // Sets the status_bar placeholder to the system status bar height, since
        // fitsSystemWindows(false) lets content draw under the bar.
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(this);
        dbUtils = new DbUtils(this);
        // Overwrites the field's initial 1; without the extra, type is 0, so no field is prefilled
        // and save writes nothing but still returns result 1.
        type = getIntent().getIntExtra("type",0);
        tv_title = findViewById(R.id.tv_title);
        et_content = findViewById(R.id.et_content);
        getUserInfo();
        // Text is trimmed before both the empty check and the save, so " Tom " is stored as "Tom"
        // and all-space input is rejected.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (type == 1) {
                //修改昵称
                if (TextUtils.isEmpty(et_content.getText().toString().trim())){
                    CustomToast.INSTANCE.showToast(this,"请输入昵称");
                    return;
                }
                dbUtils.updateUserName(et_content.getText().toString().trim());
            } else if (type == 2) {
                if (TextUtils.isEmpty(et_content.getText().toString().trim())){
                    CustomToast.INSTANCE.showToast(this,"请输入个性签名");
                    return;
                }
                dbUtils.updateUserSign(et_content.getText().toString().trim());
            }
            //更新完成，返回结果码
            setResult(1);
            finish();
        });
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // With no stored id the lookup gets an empty string; if no user is found, the title, hint
        // and length limit keep their layout defaults and the text box starts empty.
        userInfo = dbUtils.userInfo(MMKV.defaultMMKV().decodeString("s_user_id", ""));
        if (userInfo != null){
            if (type == 1){
                tv_title.setText("昵称");
                et_content.setText(!TextUtils.isEmpty(userInfo.getNick_name()) ? userInfo.getNick_name() : "");
                et_content.setHint("请输入昵称");
                // LengthFilter caps what can be typed at 15 characters for a nickname; the
                // signature branch below allows 50.
                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }else if (type == 2){
                tv_title.setText("个性签名");
                et_content.setText(!TextUtils.isEmpty(userInfo.getSign()) ? userInfo.getSign() : "");
                et_content.setHint("请输入个性签名");
                et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            }
        }
    }
}
