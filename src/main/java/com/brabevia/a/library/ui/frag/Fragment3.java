/*
 * Shows the signed-in user's profile screen and sends its entries to other screens. The profile
 * fields are read from the default MMKV store once, in initData. The "LookNum" counter is read
 * again whenever the fragment becomes visible, because the wheel holder increases it elsewhere.
 * onClick dispatches on the view id. Five entries open activities through AppManager. Logout and
 * account cancellation both confirm in a dialog, clear stored preferences, set "is_login" to false
 * and then call isSignIn, which sends the user to the code-login screen once that flag is cleared.
 */
package com.brabevia.a.library.ui.frag;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseFragment;
import com.brabevia.a.library.db.PreferencesUtils;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.dialog.LoadingDialog;
import com.brabevia.a.library.ui.act.RecordListActivity;
import com.brabevia.a.library.ui.act.YALogInCode;
import com.brabevia.a.library.ui.act.YA_HistoryActivity;
import com.example.templemodule.ISkill;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.GlideRoundTransUtils;
import com.example.templemodule.activity.AboutActivity;
import com.example.templemodule.activity.FeedbackActivity;

import java.util.List;

/**
 * initView fills every view field, and initListener then registers this fragment as their click
 * listener, so initView must run first or the fields are still null when listeners are attached.
 */
public class Fragment3 extends YABaseFragment {
    ImageView head_iv;
    TextView sex_tv;
    TextView  name_tv;
    LinearLayout used_layout;
    TextView i_crete_tv;
    TextView history_tv;
    TextView fk_tv,login_out_tv,cancel_tv;
    TextView version_tv;TextView f3_num_tv;

    @Override
    protected int initRootView() {
        return R.layout.fragment3;
    }

    @Override
    protected void initView() {
        fk_tv = getActivity().findViewById(R.id.fk_tv);
        version_tv = getActivity().findViewById(R.id.version_tv);
        login_out_tv = getActivity().findViewById(R.id.login_out_tv);
        cancel_tv = getActivity().findViewById(R.id.cancel_tv);
        history_tv = getActivity().findViewById(R.id.history_tv);
        head_iv = getActivity().findViewById(R.id.head_iv);
        i_crete_tv = getActivity().findViewById(R.id.i_crete_tv);
        name_tv = getActivity().findViewById(R.id.name_tv);
        sex_tv = getActivity().findViewById(R.id.sex_tv1);
        f3_num_tv = getActivity().findViewById(R.id.f3_num_tv);
        used_layout = getActivity().findViewById(R.id.used_layout);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
    // When "is_login" is false nothing is filled in, and the views keep whatever the layout gives
    // them.
    if (MMKV.defaultMMKV().decodeBool("is_login") ) {
        GlideRoundTransUtils.loadHeadImg(getActivity(), head_iv, MMKV.defaultMMKV().decodeString("head_url"));
        name_tv.setText(MMKV.defaultMMKV().decodeString("nick_name"));
        // A stored sex of "1" shows 男 (male); any other value shows 女 (female).
        sex_tv.setText(MMKV.defaultMMKV().decodeString("sex").equals("1") ? "男" : "女");
        // The counter is read with a default of 0, so a user who has never spun sees a count of
        // zero.
        f3_num_tv.setText("已转\n"+MMKV.defaultMMKV().decodeInt("LookNum",0)+"次");
    }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible needs a refresh; being hidden needs no work.
        if (hidden){
            return;
        }
        // Only the count is refreshed here. The wheel holder adds one to "LookNum" for each
        // finished spin, so this picks up spins made while the fragment was hidden. The other
        // profile fields keep the values initData set.
        if (MMKV.defaultMMKV().decodeBool("is_login") ) {
            f3_num_tv.setText("已转\n"+MMKV.defaultMMKV().decodeInt("LookNum",0)+"次");
        }
    }

    @Override
    protected void initListener() {
        fk_tv.setOnClickListener(this);
        version_tv.setOnClickListener(this);
        login_out_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        history_tv.setOnClickListener(this);
        i_crete_tv.setOnClickListener(this);
        used_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fk_tv) {//意见反馈
            AppManager.getInstance().jumpActivity(getActivity(), FeedbackActivity.class, null);
        } else if (v.getId() == R.id.version_tv) {//关于版本
            AppManager.getInstance().jumpActivity(getActivity(), AboutActivity.class, null);
        } else if (v.getId() == R.id.i_crete_tv) {//我的存档
            AppManager.getInstance().jumpActivity(getActivity(), YA_HistoryActivity.class, null);
        } else if (v.getId() == R.id.history_tv) {//历史成交
            AppManager.getInstance().jumpActivity(getActivity(), RecordListActivity.class, null);
        } else if (v.getId() == R.id.used_layout) {//已转次数----》历史成交
            AppManager.getInstance().jumpActivity(getActivity(), RecordListActivity.class, null);
        } else if (v.getId() == R.id.login_out_tv) {//退出登录
            DialogUtils.getInstance().showToastDialog(getContext(), "温馨提示", "确定登出当前登录吗？", "取消", "退出登录", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnRightBtnClick(List<String> stringList) {
                    // The flag is cleared before isSignIn runs, so isSignIn takes its login-screen
                    // branch instead of signing in again.
                    MMKV.defaultMMKV().encode("is_login",false);
                    PreferencesUtils.clear(getActivity());
                    isSignIn(getActivity());
                }

                @Override
                public void OnLeftBtnClick(List<String> stringList) {

                }
            });

        } else if (v.getId() == R.id.cancel_tv) {//注销
            DialogUtils.getInstance().showToastDialog(getContext(), "温馨提示", "申请注销后，180内未登录即完成账号注销，180天内登录该账号可解绑注销申请。", "取消", "注销", true, new DialogUtils.DialogTwoBtnClickListener() {
                @Override
                public void OnRightBtnClick(List<String> stringList) {
                    // The loading dialog stays up through the 3000 ms delay below. After that
                    // delay, the same clear-and-redirect steps as logout run.
                    LoadingDialog.showLoading();
                    // Kept for the delayed Runnable: by then this fragment may have left it.
                    Activity activity = getActivity();
                    // new Handler() binds to the looper of the calling thread, which here is the
                    // UI thread delivering the click, so the delayed Runnable runs on that thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.closeDialog();
                            CustomToast.INSTANCE.showToast(activity, "注销申请已提交!");
                            // Preferences are cleared and the flag is reset before isSignIn, in
                            // the same order as logout, so the redirect goes to the login screen.
                            PreferencesUtils.clear(activity);
                            MMKV.defaultMMKV().encode("is_login",false);
                            isSignIn(activity);
                        }
                    }, 3000);


                }

                @Override
                public void OnLeftBtnClick(List<String> stringList) {

                }
            });

        }
    }

    /**
     * With "is_login" true, this signs in through the "/app/ISkillImpl" route with the stored
     * "phone". Otherwise it opens YALogInCode.
     */
    public static void isSignIn(Activity activity) {
        // Both dialog callbacks above set "is_login" to false just before calling this, so from
        // this fragment they reach the else branch.
        if (MMKV.defaultMMKV().decodeBool("is_login") ) {
            ISkill signIn = (ISkill) ARouter.getInstance().build("/app/ISkillImpl").navigation();
            signIn.Login(MMKV.defaultMMKV().decodeString("phone"),"LOGIN_CODE_PLACEHOLDER");
        }else {
            AppManager.getInstance().jumpActivity(activity, YALogInCode.class, null);
        }

    }

    @Override
    protected void initArguments(Bundle b) {

    }
}
