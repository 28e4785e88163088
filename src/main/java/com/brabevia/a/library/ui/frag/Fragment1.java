/*
 * Drives a spinning wheel of eight labels, with four switchable label sets and two buttons that
 * open other screens. initView finds every view through the host activity and loads set 1, so it
 * must run before initData and initListener, which use those views. Tapping the go button asks
 * TurntableView to spin: its onStart callback animates turn_iv to the target angle, and onEnd
 * bumps a persisted spin counter and prints the chosen label. Category buttons go through
 * changeState, which reloads the wheel labels and moves the highlight to the tapped button.
 */
package com.brabevia.a.library.ui.frag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseFragment;
import com.brabevia.a.library.ui.act.TrueWordsActivity;
import com.brabevia.a.library.ui.act.YA_ShopActivity;
import com.brabevia.a.library.ui.intfac.ITurntableListener;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.views.TurntableView;

import java.util.ArrayList;

public class Fragment1 extends YABaseFragment {
    private ImageView mIvGo, zxh_iv, sc_iv, change_iv, youqu_iv, moren_iv, eat_iv;
    private TurntableView mTurntable;
    ImageView turn_iv;
    TextView change_end_tv;

    @Override
    protected int initRootView() {
        return R.layout.fragment1;
    }

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        mIvGo = getActivity().findViewById(R.id.iv_node);
        mTurntable = getActivity().findViewById(R.id.turntable);
        turn_iv = getActivity().findViewById(R.id.turn_iv);
        change_end_tv = getActivity().findViewById(R.id.change_end_tv);
        zxh_iv = getActivity().findViewById(R.id.zxh_iv);
        sc_iv = getActivity().findViewById(R.id.sc_iv);
        eat_iv = getActivity().findViewById(R.id.eat_iv);
        change_iv = getActivity().findViewById(R.id.change_iv);
        youqu_iv = getActivity().findViewById(R.id.youqu_iv);
        moren_iv = getActivity().findViewById(R.id.moren_iv);

        changeDatas(1);
    }

    /**
     * names is cleared and refilled in place on each changeDatas call, and bitmaps is passed to
     * the wheel as it stands.
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Refills names with the eight labels of set s and pushes them to the wheel. The clear
     * matters: without it, a second call would leave 16 labels for an 8-slot wheel. A value
     * outside 1 to 4 matches no case and leaves names empty.
     */
    private void changeDatas(int s) {
        names.clear();
        switch (s) {
            case 1:
                names.add("公园喝茶");
                names.add("公园散步");
                names.add("湖边露营");
                names.add("商城逛街");
                names.add("看书学习");
                names.add("家里躺平");
                names.add("朋友聚会");
                names.add("自驾旅游");
                break;
            case 2:
                names.add("沸腾火锅");
                names.add("汉堡西餐");
                names.add("奶茶咖啡");
                names.add("米粉面馆");
                names.add("龙虾烤肉");
                names.add("粥食面点");
                names.add("炸鸡卤味");
                names.add("日韩料理");
                break;
            case 3:
                names.add("大手大脚");
                names.add("节约存钱");
                names.add("四处潇洒");
                names.add("买房买车");
                names.add("投资");
                names.add("借钱赚利息");
                names.add("做小买卖");
                names.add("存银行吃利息");
                break;

            case 4:
                names.add("野外烧烤");
                names.add("坟头蹦迪");
                names.add("下河摸鱼");
                names.add("放烟花");
                names.add("鹅鸭杀");
                names.add("酒吧嗨皮");
                names.add("剧本杀");
                names.add("欢乐谷");
                break;
        }
        // The count 8 matches the eight labels that each case adds.
        mTurntable.setDatas(8, names, bitmaps);
    }

    @Override
    public void initData() {
        // Each tap starts a fresh spin with a new listener. The angle f handed to both callbacks
        // comes from TurntableView.
        mIvGo.setOnClickListener(v -> {
            mTurntable.startRotate(new ITurntableListener() {
                @Override
                public void onStart(Float f) {
                    // Rotates turn_iv about its own centre (pivot 0.5, 0.5 relative to itself),
                    // from where the last spin left it to f.
                    RotateAnimation animation = new RotateAnimation(startDegree, f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    // The pointer rests at f: with startDegree 0 and f 1234.5, the animation runs
                    // 0→1234.5 and the next one starts from 154.5.
                    startDegree = f % 360;
                    // Runs for two seconds with accelerate-then-decelerate easing. setFillAfter
                    // keeps the image at its final angle after the animation ends, which is the
                    // angle the next spin's startDegree assumes.
                    animation.setDuration(2000);
                    animation.setFillAfter(true);
                    animation.setInterpolator(getActivity(), android.R.anim.accelerate_decelerate_interpolator);
                    turn_iv.startAnimation(animation);
                }

                @Override
                public void onEnd(int pos, String string, Float f) {
                    // LookNum counts finished spins in the default MMKV store, so it survives
                    // restarts. The read defaults to 0, so the first spin stores 1.
                    int looknum = MMKV.defaultMMKV().decodeInt("LookNum", 0);
                    looknum = looknum + 1;
                    MMKV.defaultMMKV().encode("LookNum", looknum);
                    // Shows the label TurntableView reports for the slot the wheel stopped on.
                    change_end_tv.setText("转盘选择结果为：" + string);
                }
            });
        });
    }


    /**
     * Resting angle of turn_iv in degrees, starting at 0 before the first spin and reduced modulo
     * 360 in onStart.
     */
    float startDegree = 0;

    @Override
    protected void initListener() {
        // Only these six image views route to this fragment's onClick; the go button has its own
        // lambda in initData.
        zxh_iv.setOnClickListener(this);
        sc_iv.setOnClickListener(this);
        change_iv.setOnClickListener(this);
        youqu_iv.setOnClickListener(this);
        moren_iv.setOnClickListener(this);
        eat_iv.setOnClickListener(this);
    }

    /**
     * Maps the category buttons to sets: moren_iv 1, eat_iv 2, change_iv 3, youqu_iv 4. zxh_iv and
     * sc_iv open screens with no extras.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zxh_iv) {
            AppManager.getInstance().jumpActivity(getActivity(), TrueWordsActivity.class, null);
        } else if (v.getId() == R.id.sc_iv) {
            AppManager.getInstance().jumpActivity(getActivity(), YA_ShopActivity.class, null);
        } else if (v.getId() == R.id.change_iv) {
            changeState(3);
        } else if (v.getId() == R.id.youqu_iv) {
            changeState(4);
        } else if (v.getId() == R.id.eat_iv) {
            changeState(2);
        } else if (v.getId() == R.id.moren_iv) {
            changeState(1);
        }
    }

    /**
     * Reloads the wheel first, then gives the tapped category button the ff546dee_26_bg drawable
     * and the other three gradient_ffd0d6f7; zxh_iv and sc_iv keep theirs. A state outside 1 to 4
     * still calls changeDatas but changes no background.
     */
    void changeState(int state) {
        changeDatas(state);
        switch (state) {
            case 1:
                moren_iv.setBackground(getActivity().getDrawable(R.drawable.ff546dee_26_bg));
                eat_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                change_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                youqu_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                break;
            case 2:
                moren_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                eat_iv.setBackground(getActivity().getDrawable(R.drawable.ff546dee_26_bg));
                change_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                youqu_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                break;
            case 3:
                moren_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                eat_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                change_iv.setBackground(getActivity().getDrawable(R.drawable.ff546dee_26_bg));
                youqu_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                break;

            case 4:
                moren_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                eat_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                change_iv.setBackground(getActivity().getDrawable(R.drawable.gradient_ffd0d6f7));
                youqu_iv.setBackground(getActivity().getDrawable(R.drawable.ff546dee_26_bg));
                break;
        }
    }
}
