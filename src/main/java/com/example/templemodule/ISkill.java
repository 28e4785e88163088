/*
 * Declares the service contract that screens fetch by route through ARouter (it extends IProvider)
 * and call for login, verification codes, user updates, Qiniu upload tokens, customer service and
 * policy URLs. The void methods give the caller no result; CompleteinformationActivity waits for
 * the changeUser outcome on an event bus channel instead.
 */
package com.example.templemodule;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.File;

public interface ISkill extends IProvider {
    /**
     * 获取包名
     */
    String getPackageName();

    /**
     * 获取应用图标
     */
    int getAppIcon();

    /**
     * 跳转客服页面
     */
    void goToCustomerService(Activity context);

    /**
     * 登录-注册
     */
    void Login(String phone, String code);

    /**
     * 获取验证码
     */
    void getPhoneCode(String phone);

    /**
     * 更改用户信息
     */
    void changeUser(String nickName, String headImg);

    /**
     * 获取七牛云token
     *
     * @param compress 是否压缩
     */
    void getQNTk(String flag_id, boolean compress);

    /**
     * 获取七牛云token（文件）
     */
    void getFileQNTk(String flag_id, String fileName, File file);

    /**
     * 用户协议url
     */
    String getUserAgreement_URL();

    /**
     * 隐私政策url
     */
    String getPrivacyPolicy_URL();
}
