/*
 * Lets a newly verified phone number finish sign-up by choosing an avatar and a nickname. The
 * phone arrives in the launching intent's extras; tapping the avatar opens a single-image gallery
 * picker, and the chosen file is previewed and handed to the ISkill service's getQNTk. Tapping
 * enter calls changeUser, then listens on "register_user": "1" stores the user in the local
 * database, logs them in, writes the session fields to MMKV and, after a 3-second pause, opens the
 * main screen; "2" shows a retry message. The avatar URL reaches the submit step through the MMKV
 * key "head_url".
 */
package com.example.templemodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.templemodule.ISkill;
import com.example.templemodule.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.bean.RegisterBean;
import com.brabevia.a.library.bean.UserInfoBean;
import com.brabevia.a.library.db.DbUtils;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.utils.CustomToast;
import com.example.templemodule.utils.GlideEngine;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 完善个人信息
 */
public class CompleteinformationActivity extends AppCompatActivity implements View.OnClickListener {
    //头像
    private ImageView iv_head;
    //昵称
    private EditText et_nickname;
    //进入
    private TextView btn_in;
    //完善信息bd
    Bundle bundle;
    //手机号
    private String phone;
    //储存图片路径。
    private String path="";
    /**
     * Avatar URL sent to changeUser and saved with the local record; on submit it is read from
     * MMKV "head_url", or set to the default image URL when that is empty.
     */
    private String header_img;
    /**
     * Never reassigned in this class, so every registration here stores sex "1".
     */
    private int sex=1;
    /**
     * Local user database helper, created in onCreate; used to insert the new user and to read it
     * back by phone.
     */
    private DbUtils dbUtils;

    //等待CHANGE_USER写入后完成注册
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            boolean ts = true;
            while(ts){
                if (MMKV.defaultMMKV().decodeInt("CHANGE_USER",-1)!=-1){
                    ts=false;

                    //注册成功
                    RegisterBean bean=new RegisterBean();
                    bean.setNick_name(et_nickname.getText().toString());
                    bean.setPhone(phone);
                    bean.setSex(String.valueOf(sex));
                    bean.setHeader_img(header_img);
                    boolean isRegister=dbUtils.register(bean);
                    if (isRegister){
                        UserInfoBean userInfoBean = dbUtils.login(phone);
                        if (userInfoBean != null){
                            MMKV.defaultMMKV().encode("is_login",true);
                            MMKV.defaultMMKV().encode("phone",phone);
                            MMKV.defaultMMKV().encode("head_url",header_img);
                            MMKV.defaultMMKV().encode("nick_name",et_nickname.getText().toString());
                            MMKV.defaultMMKV().encode("s_user_id",String.valueOf(userInfoBean.getS_user_id()));
                            MMKV.defaultMMKV().encode("sex",String.valueOf(sex));
                        }
                        new Handler().postDelayed(()-> {
                            LoadingDialog.closeDialog();
                            startActivity(new Intent(CompleteinformationActivity.this, YAMainActivity.class));
                            finish();
                        }, 3000);
                    }
                }else{
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ya_completeinformation_temple);
        bundle = getIntent().getExtras();
        dbUtils = new DbUtils(this);
        // The launching intent must carry extras with a "phone" entry; with no extras at all
        // getExtras returns null and this call throws.
        phone = bundle.getString("phone");
        initView();
    }

    private void initView() {
        iv_head = findViewById(R.id.iv_head);
        et_nickname = findViewById(R.id.et_nickname);
        btn_in = findViewById(R.id.btn_in);
        // Clears any avatar URL left from before, so on submit head_url is non-empty only if
        // something writes it after this screen opens; otherwise the default avatar is used.
        MMKV.defaultMMKV().encode("head_url","");
        findViewById(R.id.btn_back).setOnClickListener(this);
        iv_head.setOnClickListener(this);
        btn_in.setOnClickListener(this);
    }

                @Override
                protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(requestCode, resultCode, data);
                    // Request code 99 matches forResult(99) in onClick; a cancelled picker does
                    // not return RESULT_OK, so nothing changes.
                    if (resultCode == RESULT_OK && requestCode == 99) {
                        if (data == null) {
                            return;
                        }
                        final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() != 0) {
                            // An item with no real path is ignored entirely, even when it has a
                            // compressed path.
                            if (TextUtils.isEmpty(selectList.get(0).getRealPath())) {
                                return;
                            }
                            LocalMedia media = selectList.get(0);
                            // Prefers the compressed copy, which exists because compress(true) was
                            // set on the picker, and falls back to the original file when no
                            // compressed path was produced.
                            if (TextUtils.isEmpty(media.getCompressPath())) {
                                path = media.getRealPath();
                            }else {
                                path = media.getCompressPath();
                            }
                            // CircleCrop shows the local file as a round preview at once, before
                            // anything is uploaded.
                            Glide.with(CompleteinformationActivity.this)
                                    .load(path)
                                    .apply(new RequestOptions().transform(new CircleCrop()))
                                    .into(iv_head);

                            // The implementation is looked up by its route path on each pick; the
                            // local file path goes in as getQNTk's first argument, with
                            // compression turned on.
                            ISkill impl = (ISkill) ARouter.getInstance().build("/app/MREPhotonovelPerishableImpl").navigation();
                            impl.getQNTk(path,true);//mode true 压缩
                        }
                    }
                }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_back){
            finish();
        }else if (v.getId()==R.id.iv_head){
            // Clears the previous selection before opening the picker, so a cancelled pick leaves
            // path empty.
            path = "";
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(com.luck.picture.lib.R.style.picture_default_style)
                    .compress(true)
                    .forResult(99);
        }else if (v.getId()==R.id.btn_in){
            // Only an empty nickname is rejected; whitespace-only text passes, because it is not
            // trimmed here.
            if (TextUtils.isEmpty(et_nickname.getText().toString())){
                CustomToast.INSTANCE.showToast(this,"请输入您的昵称");
            }else{
                header_img = MMKV.defaultMMKV().decodeString("head_url");
                if (TextUtils.isEmpty(header_img)){
                    header_img = "http://cdn.avatar-store.example/man1.jpg";
                }
                // The loading dialog stays up until one of the event outcomes below closes it.
                LoadingDialog.showLoading(this);
                ISkill impl = (ISkill) ARouter.getInstance().build("/app/MREPhotonovelPerishableImpl").navigation();
                impl.changeUser(et_nickname.getText().toString(),header_img);
                // The outcome of changeUser arrives on "register_user". The observer is bound to
                // this activity's lifecycle, and a failed attempt removes it.
                LiveEventBus.get("register_user").observe(CompleteinformationActivity.this, new Observer<Object>() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        // On "1" the account is stored locally with the same nickname, phone, sex
                        // and avatar sent to changeUser; every later step depends on register
                        // returning true.
                        if (o=="1"){
                            //注册成功
                            RegisterBean bean=new RegisterBean();
                            bean.setNick_name(et_nickname.getText().toString());
                            bean.setPhone(phone);
                            bean.setSex(String.valueOf(sex));
                            bean.setHeader_img(header_img);
                            boolean isRegister=dbUtils.register(bean);
                            if (isRegister){
                                // Reads the new record back by phone to get its s_user_id; the
                                // MMKV session keys are written only when that lookup finds a
                                // user, but navigation follows either way.
                                UserInfoBean userInfoBean = dbUtils.login(phone);
                                if (userInfoBean != null){
                                    MMKV.defaultMMKV().encode("is_login",true);
                                    MMKV.defaultMMKV().encode("phone",phone);
                                    MMKV.defaultMMKV().encode("head_url",header_img);
                                    MMKV.defaultMMKV().encode("nick_name",et_nickname.getText().toString());
                                    // The id is stored as a string; EditInfoActivity reads this
                                    // key to load the profile it edits.
                                    MMKV.defaultMMKV().encode("s_user_id",String.valueOf(userInfoBean.getS_user_id()));
                                    MMKV.defaultMMKV().encode("sex",String.valueOf(sex));
                                }
                                // After a fixed 3000 ms delay the dialog closes, the main screen
                                // opens and this activity finishes, so Back does not return to
                                // sign-up.
                                new Handler().postDelayed(()-> {
                                    LoadingDialog.closeDialog();
                                    startActivity(new Intent(CompleteinformationActivity.this, YAMainActivity.class));
                                    finish();
                                }, 3000);
                            }
                        }else if (o=="2"){
                            // A retry observes anew, so this one goes.
                            LiveEventBus.get("register_user").removeObserver(this);
                            LoadingDialog.closeDialog();
                            CustomToast.INSTANCE.showToast(CompleteinformationActivity.this,"注册失败，请重试");
                        }
                    }
                });
            }
        }
    }

}
