/*
 * Drives one prize-wheel row. The TurntableView is given the option texts, and a tap on the node
 * image asks it to spin. The wheel reports a target angle at the start, which this holder animates
 * on the pointer image. At the end it reports the chosen name, which is passed to the caller,
 * counted and shown in a toast. The "LookNum" count written here is the spin total that Fragment3
 * displays.
 */
package com.brabevia.a.library.ui.houlder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.brabevia.a.library.R;
import com.brabevia.a.library.ui.intfac.ITurntableListener;
import com.brabevia.a.library.ui.intfac.OnClickStringListener;
import com.brabevia.a.library.views.TurntableView;

import java.util.ArrayList;

public class TrueWOrdHoulderDetailAdapter extends RecyclerView.ViewHolder {
    ImageView rv_iv_node;
    ImageView rv_turn_iv;
    TurntableView rv_turntable;
    /**
     * The angle the pointer rests at, so each new animation starts from where the previous spin
     * visually stopped.
     */
    private float startDegree = 0;
    /**
     * This list is passed to the wheel together with the texts; nothing in this holder adds to it.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public TrueWOrdHoulderDetailAdapter(@NonNull View itemView) {
        super(itemView);
        rv_iv_node = itemView.findViewById(R.id.rv_iv_node);
        rv_turntable = itemView.findViewById(R.id.rv_turntable);
        rv_turn_iv = itemView.findViewById(R.id.rv_turn_iv);
    }

    public void showTrueWOrdHoulderDetailAdapter(OnClickStringListener clickStringListener, ArrayList<String> textArr) {
        // The slice count is the size of the text list, so the wheel gets one slice per string.
        rv_turntable.setDatas(textArr.size(), textArr, bitmaps);
        // Each bind replaces the click listener, so a recycled row spins with the callback of its
        // current bind.
        rv_iv_node.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始转动
                rv_turntable.startRotate(new ITurntableListener() {
                    @Override
                    /**
                     * 转盘开始转动那一刻 必须给一个旋转的角度数 degree
                     */
                    public void onStart(Float degree) {
                        //旋转效果显示 fromDegrees 开始的值  toDegrees结束值
                        RotateAnimation animation = new RotateAnimation(startDegree, degree, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        // The pointer rests at degree, where the next spin starts.
                        startDegree = degree % 360;
                        // Because the rest angle is reduced modulo 360, a spin to 1000 leaves
                        // startDegree at 280, and the next animation starts from 280, which looks
                        // the same as 1000. The animation runs for two seconds.
                        animation.setDuration(2000);
                        // fillAfter keeps the pointer at the final angle instead of snapping back
                        // to where it started.
                        animation.setFillAfter(true);
                        //设置旋转速度效果
                        animation.setInterpolator(itemView.getContext(), android.R.anim.accelerate_decelerate_interpolator);
                        rv_turn_iv.startAnimation(animation);
                    }

                    @Override
                    public void onEnd(int index, String name, Float degree) {
                        // The result goes to the caller first. The counter is then read with a
                        // default of 0 and written back plus one.
                        clickStringListener.onItemClick(name);
                        int looknum = MMKV.defaultMMKV().decodeInt("LookNum",0);
                        MMKV.defaultMMKV().encode("LookNum",looknum+1);
                        Toast.makeText(itemView.getContext(), "转盘选择结果为：" + name, Toast.LENGTH_SHORT).show();
                    }

                });
            }
        });
    }
}
