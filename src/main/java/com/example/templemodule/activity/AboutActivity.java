/*
 * Shows an about screen: the app version twice, the app icon with rounded corners, and buttons
 * that go back, show an update notice, open the user agreement or privacy policy page in
 * YAWebViewActivity, or open FeedbackActivity. onCreate sets up the bars, binds views, fills them
 * and then wires listeners; initViews must run before the version text and icon are set, because
 * the view fields are null until it does.
 */
package com.example.templemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brabevia.a.library.dialog.DialogUtils;
import com.example.templemodule.R;
import com.example.templemodule.utils.AppUtils;
import com.gyf.immersionbar.ImmersionBar;

public class AboutActivity extends AppCompatActivity {
    //当前版本号
    private TextView tv_version;
    //检测更新
    private TextView tv_upadeBtn;
    // logo
    private ImageView rv_logoImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_temple);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .keyboardEnable(false)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .init();
        // fitsSystemWindows(false) lets content draw under the system bar, so the status_bar
        // placeholder view is given the status bar height to push the rest of the layout below it.
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(this);
        initViews();
        tv_version.setText("V" + AppUtils.getVersionName(this));
        tv_upadeBtn.setText("当前版本V:" + AppUtils.getVersionName(this));
        // Glide applies the transforms in the listed order: CenterCrop first fills the ImageView,
        // then RoundedCorners rounds the cropped image with a 10-pixel radius.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(10));
        Glide.with(this).load(AppUtils.getAppIcon(this)).apply(requestOptions).into(rv_logoImg);
        initListener();
    }

    private void initViews() {
        tv_version = findViewById(R.id.tv_version);
        tv_upadeBtn = findViewById(R.id.tv_upadeBtn);
        rv_logoImg = findViewById(R.id.rv_logoImg);
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The tap shows a fixed message dialog with two buttons; both button callbacks below are
        // empty, so neither choice runs any code here.
        tv_upadeBtn.setOnClickListener(v -> {
            //检查更新
            DialogUtils.getInstance().showToastDialog(AboutActivity.this, "温馨提示", "当前已是最新版本，无需更新升级!", "取消", "确定", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnLeftBtnClick(List<String> list) {
                }

                @Override
                public void OnRightBtnClick(List<String> list) {
                }
            });

        });
        //用户协议
        findViewById(R.id.tv_xyBtn).setOnClickListener(v -> {
            startActivity(new Intent(AboutActivity.this, YAWebViewActivity.class).putExtra("title", "用户协议").putExtra("url","file:///android_asset/user_protocol.html"));
        });
        //隐私政策
        findViewById(R.id.tv_ysBtn).setOnClickListener(v -> {
            startActivity(new Intent(AboutActivity.this, YAWebViewActivity.class).putExtra("title", "隐私政策").putExtra("url","file:///android_asset/比心隐私政策.html"));
        });
        //意见反馈
        findViewById(R.id.tv_fkBtn).setOnClickListener(v -> {
            startActivity(new Intent(AboutActivity.this, FeedbackActivity.class));
        });
    }
}
