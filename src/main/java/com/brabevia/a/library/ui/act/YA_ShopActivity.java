/*
 * Shows a four-tab screen: the first three tabs show a spinning wheel filled with eight fixed
 * labels, and the fourth shows a list rebuilt from JSON stored in MMKV under "TrueBean2". Tapping
 * iv_node asks turntable1 to spin. Its listener rotates turn_iv1 to the same target angle in
 * onStart, then in onEnd adds one to the stored "LookNum" count and shows the chosen label.
 * changeType remembers the active tab, so onResume reloads the list only while the fourth tab is
 * showing. The adapter is created in initData, and initAdapter dereferences it.
 */
package com.brabevia.a.library.ui.act;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.bean.TrueBean;
import com.brabevia.a.library.ui.ada.TrueWOrdDetailAdapter;
import com.brabevia.a.library.ui.intfac.ITurntableListener;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;
import com.brabevia.a.library.utils.AppManager;
import com.brabevia.a.library.views.TurntableView;

import java.util.ArrayList;

public class YA_ShopActivity extends YABaseActivity {
    ImageView iv_back;
    RecyclerView ya_true_rv;
    LinearLayout shop_layout;
    ImageView ya_true_iv;
    ImageView re_iv;
    ImageView xzkn_iv;
    ImageView xxjs_iv;
    ImageView zdy_iv;
    RelativeLayout zp_layout;
    TurntableView turntable1;
    ImageView iv_node;
    ImageView turn_iv1;
    TrueWOrdDetailAdapter adapter;
    /**
     * Receives the detail string of the last tapped list item; starts empty.
     */
    private String title = "";

    @Override
    protected int initRootView() {
        return R.layout.ya_shopactivity;
    }

    @Override
    protected void initViews() {
        iv_back = findViewById(R.id.iv_back);
        ya_true_rv = findViewById(R.id.ya_true_rv);
        shop_layout = findViewById(R.id.shop_layout);
        ya_true_iv = findViewById(R.id.ya_true_iv);
        re_iv = findViewById(R.id.re_iv);
        xzkn_iv = findViewById(R.id.xzkn_iv);
        xxjs_iv = findViewById(R.id.xxjs_iv);
        zdy_iv = findViewById(R.id.zdy_iv);
        zp_layout = findViewById(R.id.zp_layout);
        turntable1 = findViewById(R.id.turntable1);
        iv_node = findViewById(R.id.iv_node);
        turn_iv1 = findViewById(R.id.turn_iv1);
        // The layout manager is set here, and the adapter is attached later in initData.
        ya_true_rv.setLayoutManager(new LinearLayoutManager(this));
        // Fills the wheel with the first label set so it has content before any tab is tapped;
        // this needs turntable1, which is found just above.
        changeDatas(1);
    }

    /**
     * The same names list is cleared and refilled on every changeDatas call, so the turntable
     * always receives this one instance.
     */
    ArrayList<String> names = new ArrayList<>();
    ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Replaces names with one of four fixed sets of eight labels. Callers here pass 1 to 3; any
     * other index leaves names empty but still reaches setDatas.
     */
    private void changeDatas(int index) {
        names.clear();
        switch (index) {
            case 1:
                names.add("大手大脚");
                names.add("节约存钱");
                names.add("四处潇洒");
                names.add("买房买车");
                names.add("投资");
                names.add("借钱赚利息");
                names.add("做小买卖");
                names.add("存银行吃利息");
                break;
            case 2:
                names.add("公园喝茶");
                names.add("公园散步");
                names.add("湖边露营");
                names.add("商城逛街");
                names.add("看书学习");
                names.add("家里躺平");
                names.add("朋友聚会");
                names.add("自驾旅游");
                break;
            case 3:
                names.add("公园散步");
                names.add("图书馆");
                names.add("在家看书");
                names.add("视频学习");
                names.add("线下培训");
                names.add("健身房");
                names.add("绿道骑车");
                names.add("在家瑜伽");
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
        // The count of 8 matches the eight labels each case adds; bitmaps is passed as it stands.
        turntable1.setDatas(8, names, bitmaps);
    }

    @Override
    protected void initData() {
        // The listener gets onStart with the target angle when the spin begins, and onEnd with the
        // chosen position and label when it stops.
        iv_node.setOnClickListener(v -> turntable1.startRotate(new ITurntableListener() {
            @Override
            public void onStart(Float startAngle) {

                //1.参数 fromDegrees 动画起始时的旋转角度
                //2.参数 toDegrees 动画结束时的旋转角度
                //3.参数 pivotXType 动画在 X轴相对于物件位置类型
                //4.参数 pivotXValue 动画相对于物件的 X坐标的开始位置
                //5.参数 pivotYType 动画在 Y轴相对于物件位置类型
                //6.参数 pivotYValue 动画相对于物件的 Y坐标的开始位置
                RotateAnimation rotateAnimation = new RotateAnimation(startDegree,
                        startAngle,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                // turn_iv1 rests at startAngle, where the next spin starts: 725.6 leaves 5.6.
                startDegree = startAngle % 360;
                // Two seconds, with the accelerate-decelerate interpolator set below, so the
                // pointer eases in and out.
                rotateAnimation.setDuration(2000);
                // Keeps turn_iv1 at the end angle after the animation, which is what makes
                // startDegree a valid start for the next spin.
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(YA_ShopActivity.this, android.R.anim.accelerate_decelerate_interpolator);
                turn_iv1.startAnimation(rotateAnimation);
            }

            @Override
            public void onEnd(int position, String msg, Float
                    endAngle) {
                // Read-increment-write of a persistent counter, starting from 0 when nothing is
                // stored; each finished spin adds one.
                int looknum = MMKV.defaultMMKV().decodeInt("LookNum", 0);
                looknum = looknum + 1;
                MMKV.defaultMMKV().encode("LookNum", looknum);
                // msg is the label onEnd reports as the wheel's result.
                Toast.makeText(YA_ShopActivity.this, "转盘选择结果为：" + msg, Toast.LENGTH_SHORT).show();
            }
        }));
        // initAdapter dereferences this adapter, so it must exist before the fourth tab or
        // onResume reloads the list.
        adapter = new TrueWOrdDetailAdapter();
        ya_true_rv.setAdapter(adapter);
        adapter.setClickStringListener(new OnClickStringListener() {
            @Override
            public void onItemClick(String detail) {
                title = detail;
            }
        });
    }

    /**
     * Reads the JSON stored under "TrueBean2"; the empty default means nothing is stored, and the
     * adapter then keeps whatever list it had. Otherwise Gson parses a TrueBean and hands its
     * lists to the adapter.
     */
    private void initAdapter() {
        String json = MMKV.defaultMMKV().decodeString("TrueBean2", "");
        if (!json.isEmpty()) {
            Gson gson = new Gson();
            TrueBean trueBean = gson.fromJson(json, TrueBean.class);
            adapter.setLists(trueBean.getLists());
        }
    }

    /**
     * The angle turn_iv1 rests at, the start angle of the next animation.
     */
    float startDegree = 0;

    @Override
    protected void initListener() {
        // Each view uses the activity as its listener, and onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        ya_true_iv.setOnClickListener(this);
        re_iv.setOnClickListener(this);
        xzkn_iv.setOnClickListener(this);
        xxjs_iv.setOnClickListener(this);
        zdy_iv.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Holds the active tab, 1 to 4, which onResume checks for 4; it starts at 1 to match
     * changeDatas(1) in initViews.
     */
    private int changeType = 1;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.ya_true_iv) {
            // The opened screen receives type 3 in its bundle.
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            AppManager.getInstance().jumpActivity(this, YA_Custom_Activity.class, bundle);

        } else if (view.getId() == R.id.re_iv) {
            // Tabs 1 to 3 share one pattern: hide the list and its button, show the wheel, give
            // the tapped tab gradient_ffeeae54 and the others gradient_fff5ca8e, then load that
            // tab's labels.
            ya_true_iv.setVisibility(View.GONE);
            ya_true_rv.setVisibility(View.GONE);
            zp_layout.setVisibility(View.VISIBLE);
            re_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffeeae54));
            xzkn_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            xxjs_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            zdy_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            changeType = 1;
            changeDatas(1);
        } else if (view.getId() == R.id.xzkn_iv) {
            ya_true_iv.setVisibility(View.GONE);
            ya_true_rv.setVisibility(View.GONE);
            zp_layout.setVisibility(View.VISIBLE);
            re_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            xzkn_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffeeae54));
            xxjs_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            zdy_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            changeType = 2;
            changeDatas(2);
        } else if (view.getId() == R.id.xxjs_iv) {
            ya_true_iv.setVisibility(View.GONE);
            ya_true_rv.setVisibility(View.GONE);
            zp_layout.setVisibility(View.VISIBLE);
            re_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            xzkn_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            xxjs_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffeeae54));
            zdy_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            changeType = 3;
            changeDatas(3);
        } else if (view.getId() == R.id.zdy_iv) {
            // The fourth tab does the reverse and leaves the wheel's labels unchanged, since it
            // does not call changeDatas.
            ya_true_iv.setVisibility(View.VISIBLE);
            ya_true_rv.setVisibility(View.VISIBLE);
            zp_layout.setVisibility(View.GONE);
            re_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            xzkn_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            xxjs_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_fff5ca8e));
            zdy_iv.setBackground(AppCompatResources.getDrawable(this, R.drawable.gradient_ffeeae54));
            // Reloads from MMKV each time this tab is chosen, so it reflects the latest stored
            // JSON.
            initAdapter();
            changeType = 4;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the list tab is active, a return to this screen rereads the JSON, so data stored
        // under that key while another screen was in front appears.
        if (changeType == 4) {
            initAdapter();
        }
    }
}
