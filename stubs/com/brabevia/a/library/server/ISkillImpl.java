package com.brabevia.a.library.server;

import android.app.Activity;
import android.content.Context;

import com.example.templemodule.ISkill;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the app's own servers (sign-in, SMS code, user update, cloud upload), which
 * cannot be had. Sign-in and codes are accepted; an upload copies the file into the app's own
 * storage and hands its file:// URL back where the callers read it.
 */
public class ISkillImpl implements ISkill {
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public int getAppIcon() {
        return context.getApplicationInfo().icon;
    }

    @Override
    public void goToCustomerService(Activity context) {
    }

    @Override
    public void Login(String phone, String code) {
    }

    @Override
    public void getPhoneCode(String phone) {
    }

    /** Answers "1" on "register_user" once the call has returned, as the server's answer does. */
    @Override
    public void changeUser(String nickName, String headImg) {
        LiveEventBus.get("register_user").postDelay("1", 0);
    }

    /** A head image goes to "head_url", a post's photo to "UPIMage". */
    @Override
    public void getQNTk(String flag_id, boolean compress) {
        String url = upload(new File(flag_id));
        if (url != null) {
            MMKV.defaultMMKV().encode(compress ? "head_url" : "UPIMage", url);
        }
    }

    @Override
    public void getFileQNTk(String flag_id, String fileName, File file) {
        String url = upload(file);
        if (url != null) {
            MMKV.defaultMMKV().encode("voice", url);
            EventBus.getDefault().post(url);
        }
    }

    @Override
    public String getUserAgreement_URL() {
        return "file:///android_asset/user_protocol.html";
    }

    @Override
    public String getPrivacyPolicy_URL() {
        return "file:///android_asset/比心隐私政策.html";
    }

    private String upload(File file) {
        if (!file.isFile()) {
            return null;
        }
        File stored = new File(context.getFilesDir(), "uploads/" + System.currentTimeMillis() + "_" + file.getName());
        try {
            Files.createDirectories(stored.getParentFile().toPath());
            Files.copy(file.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return null;
        }
        return "file://" + stored.getAbsolutePath();
    }
}
