/*
 * Tests the spinning wheels: the main screen wheel, the truth-or-dare screens, the own-wheel form,
 * the shop screen with three categories and a custom tab, and that drawn names fit inside their
 * sectors. Every wheel checked has eight 45° sectors. spin reads the rotation animation's start
 * and end angles by reflection, and the final angle picks the expected option. Saved wheels live
 * in MMKV under TrueBean, TrueBean1 and TrueBean2 as Gson TrueBean JSON, and LookNum counts spins.
 */
package com.brabevia.a.library.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;


import com.brabevia.a.library.AppTestSupport;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.bean.TrueBean;
import com.brabevia.a.library.ui.act.TrueWOrdDetailActivity;
import com.brabevia.a.library.ui.act.TrueWordsActivity;
import com.brabevia.a.library.ui.act.YA_Custom_Activity;
import com.brabevia.a.library.ui.act.YA_ShopActivity;
import com.brabevia.a.library.views.TurntableView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelTest extends AppTestSupport {
    /**
     * Option lists in sector order: the angle where the pointer rests, divided by 45, gives the
     * index. For example, a rest of 100° gives index 2.
     */
    private static final List<String> DAILY = Arrays.asList("公园喝茶", "公园散步", "湖边露营", "商城逛街", "看书学习", "家里躺平", "朋友聚会", "自驾旅游");
    private static final List<String> FOOD = Arrays.asList("沸腾火锅", "汉堡西餐", "奶茶咖啡", "米粉面馆", "龙虾烤肉", "粥食面点", "炸鸡卤味", "日韩料理");
    private static final List<String> MONEY = Arrays.asList("大手大脚", "节约存钱", "四处潇洒", "买房买车", "投资", "借钱赚利息", "做小买卖", "存银行吃利息");

    private static void saveWheels(String key, int count) {
        // Replaces the key's value with count wheels, wheel i holding "选项ia", "选项ib" and "选项ic".
        TrueBean bean = new TrueBean();
        for (int i = 0; i < count; i++) {
            bean.getLists().add(new ArrayList<>(Arrays.asList("选项" + i + "a", "选项" + i + "b", "选项" + i + "c")));
        }
        mmkv().encode(key, new Gson().toJson(bean));
    }

    private static int background(YAMainActivity main, int id) {
        // Reads the solid color of a category button's gradient background.
        return ((GradientDrawable) main.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    /** Each spin starts where the pointer rests and turns it forward, at least twice round, to where it stops. */
    private static float spin(View go, View pointer, float rest) {
        click(go);
        Animation turn = pointer.getAnimation();
        // The animation must start at the previous rest angle, read from the animation's
        // mFromDegrees field. The end angle must be more than two full turns further on.
        assertEquals(rest, ReflectionHelpers.<Float>getField(turn, "mFromDegrees"), 0.01f);
        float to = ReflectionHelpers.getField(turn, "mToDegrees");
        assertTrue(to - rest > 720);
        waitMs(2000);
        // The end angle modulo 360 becomes the next rest. An end of 1000° rests at 280°, which is
        // sector 6.
        return to % 360;
    }

    @Test
    public void mainWheelSpinsToTheSectorUnderThePointerAndCategoriesSwitch() {
        YAMainActivity main = start(YAMainActivity.class, (Intent) null);
        float rest = 0;
        for (int spin = 1; spin <= 3; spin++) {
            // Each spin starts where the last one stopped, and LookNum rises by one each time,
            // reaching 3.
            rest = spin(main.findViewById(R.id.iv_node), main.findViewById(R.id.turn_iv), rest);
            String result = text(main, R.id.change_end_tv).replace("转盘选择结果为：", "");
            assertEquals(DAILY.get((int) rest / 45), result);
            assertEquals(spin, mmkv().decodeInt("LookNum", 0));
        }
        click(main, R.id.eat_iv);
        // Choosing eat sets its background to 0xFF546DEE and resets moren_iv to 0xFFD0D6F7. Later
        // spins then draw from the food list.
        assertEquals(0xFF546DEE, background(main, R.id.eat_iv));
        assertEquals(0xFFD0D6F7, background(main, R.id.moren_iv));
        click(main, R.id.iv_node);
        waitMs(2000);
        assertTrue(FOOD.contains(text(main, R.id.change_end_tv).replace("转盘选择结果为：", "")));
    }

    @Test
    public void truthOrDareOpensByTypeAndSpinsItsSavedWheels() {
        TrueWordsActivity words = start(TrueWordsActivity.class, (Intent) null);
        // The two buttons open the detail screen with types 1 and 2. The random button is tried
        // five times and must only give one of those two.
        click(words, R.id.ya_dmx_iv);
        assertEquals(1, next(words).getIntExtra("type", 0));
        click(words, R.id.ya_zxh_iv);
        assertEquals(2, next(words).getIntExtra("type", 0));
        for (int i = 0; i < 5; i++) {
            click(words, R.id.ya_change_other_iv);
            Intent random = next(words);
            assertEquals(TrueWOrdDetailActivity.class.getName(), random.getComponent().getClassName());
            assertTrue(Arrays.asList(1, 2).contains(random.getIntExtra("type", 0)));
        }
        // Type 1 (大冒险) lists the wheels under TrueBean, here two, and type 2 (真心话) lists those
        // under TrueBean1, here one.
        saveWheels("TrueBean", 2);
        saveWheels("TrueBean1", 1);
        TrueWOrdDetailActivity dare = start(TrueWOrdDetailActivity.class, extras("type", 1));
        assertEquals("大冒险", text(dare, R.id.tv_title));
        List<View> rows = rows(dare.findViewById(R.id.ya_true_rv));
        assertEquals(2, rows.size());
        // Spinning row 1 yields one of that wheel's options as a toast and counts one spin.
        click(rows.get(1).findViewById(R.id.rv_iv_node));
        waitMs(2000);
        assertTrue(toast(), Arrays.asList("转盘选择结果为：选项1a", "转盘选择结果为：选项1b", "转盘选择结果为：选项1c").contains(toast()));
        assertEquals(1, mmkv().decodeInt("LookNum", 0));
        TrueWOrdDetailActivity truth = start(TrueWOrdDetailActivity.class, extras("type", 2));
        assertEquals("真心话", text(truth, R.id.tv_title));
        assertEquals(1, rows(truth.findViewById(R.id.ya_true_rv)).size());
    }

    @Test
    public void ownWheelFormCountsCutsChecksAndSavesIntoTheListItCameFrom() {
        // The list screen is kept in a controller so it can be brought back after the form. It is
        // stopped while the form covers it.
        ActivityController<TrueWOrdDetailActivity> list = started(Robolectric.buildActivity(TrueWOrdDetailActivity.class,
                new Intent().putExtras(extras("type", 2))).setup());
        assertEquals(0, rows(list.get().findViewById(R.id.ya_true_rv)).size());
        click(list.get(), R.id.ya_true_iv);
        Intent form = next(list.get());
        assertEquals(2, form.getIntExtra("type", 0));
        list.pause().stop();
        YA_Custom_Activity custom = start(YA_Custom_Activity.class, form);
        type(custom, R.id.name_edt, "周末");
        // Each field counts up to 8 characters. Ten typed characters are cut to the first eight,
        // with a toast.
        assertEquals("2/8", text(custom, R.id.ya_custom_num_tv));
        type(custom, R.id.name_edt1, "一二三四五六七八九十");
        assertEquals("一二三四五六七八", text(custom, R.id.name_edt1));
        assertEquals("8/8", text(custom, R.id.ya_custom_num_tv1));
        assertEquals("输入内容最多8", toast());
        // An empty wheel name is refused first. Then the options loop leaves name_edt6 (i == 4)
        // empty, which is refused as a missing option.
        type(custom, R.id.name_edt, "");
        click(custom, R.id.title_more);
        assertEquals("输入转盘名称", toast());
        type(custom, R.id.name_edt, "周末");
        int[] options = {R.id.name_edt2, R.id.name_edt3, R.id.name_edt4, R.id.name_edt5, R.id.name_edt6, R.id.name_edt7, R.id.name_edt8};
        for (int i = 0; i < options.length; i++) {
            type(custom, options[i], i == 4 ? "" : "选项" + (i + 2));
        }
        click(custom, R.id.title_more);
        assertEquals("输入选项", toast());
        type(custom, R.id.name_edt6, "选项6");
        click(custom, R.id.title_more);
        assertTrue(custom.isFinishing());
        // The form saves under TrueBean1 because it was opened with type 2. The stored wheel holds
        // the eight option fields, from name_edt1 to name_edt8, without the wheel name.
        TrueBean saved = new Gson().fromJson(mmkv().decodeString("TrueBean1"), TrueBean.class);
        assertEquals(Arrays.asList("一二三四五六七八", "选项2", "选项3", "选项4", "选项5", "选项6", "选项7", "选项8"), saved.getLists().get(0));
        // Bringing the list back reloads it from MMKV and shows the new wheel.
        list.restart().start().resume();
        assertEquals(1, rows(list.get().findViewById(R.id.ya_true_rv)).size());
    }

    @Test
    public void shopWheelSpinsThreeCategoriesAndItsCustomTabListsOwnWheels() {
        ActivityController<YA_ShopActivity> controller = started(Robolectric.buildActivity(YA_ShopActivity.class).setup());
        YA_ShopActivity shop = controller.get();
        // The add button is hidden while the wheel is showing. The first spin uses the money list,
        // and xzkn_iv switches to the daily list, carrying the rest angle across.
        assertFalse(shop.findViewById(R.id.ya_true_iv).isShown());
        float rest = spin(shop.findViewById(R.id.iv_node), shop.findViewById(R.id.turn_iv1), 0);
        assertEquals("转盘选择结果为：" + MONEY.get((int) rest / 45), toast());
        click(shop, R.id.xzkn_iv);
        for (int spin = 2; spin <= 3; spin++) {
            rest = spin(shop.findViewById(R.id.iv_node), shop.findViewById(R.id.turn_iv1), rest);
            assertEquals("转盘选择结果为：" + DAILY.get((int) rest / 45), toast());
        }
        assertEquals(3, mmkv().decodeInt("LookNum", 0));
        // The shop's custom tab lists the wheels under TrueBean2. Opening it hides the wheel
        // layout and shows the add button.
        saveWheels("TrueBean2", 1);
        click(shop, R.id.zdy_iv);
        assertEquals(View.GONE, shop.findViewById(R.id.zp_layout).getVisibility());
        assertEquals(1, rows(shop.findViewById(R.id.ya_true_rv)).size());
        assertTrue(shop.findViewById(R.id.ya_true_iv).isShown());
        click(shop, R.id.ya_true_iv);
        // The shop is paused while the form covers it. Each field gets "项" plus the last digit of
        // its id, so none is empty, and saving appends a second wheel. Resuming the shop reloads
        // its list.
        controller.pause();
        YA_Custom_Activity custom = start(YA_Custom_Activity.class, next(shop));
        int[] fields = {R.id.name_edt, R.id.name_edt1, R.id.name_edt2, R.id.name_edt3, R.id.name_edt4,
                R.id.name_edt5, R.id.name_edt6, R.id.name_edt7, R.id.name_edt8};
        for (int field : fields) {
            type(custom, field, "项" + field % 10);
        }
        click(custom, R.id.title_more);
        controller.resume();
        assertEquals(2, new Gson().fromJson(mmkv().decodeString("TrueBean2"), TrueBean.class).getLists().size());
        assertEquals(2, rows(shop.findViewById(R.id.ya_true_rv)).size());
        // re_iv returns to the wheel and hides the custom list and its add button.
        click(shop, R.id.re_iv);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.zp_layout).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.ya_true_rv).getVisibility());
        assertFalse(shop.findViewById(R.id.ya_true_iv).isShown());
    }

    /** Each name, as drawn, is narrower than its sector where it stands (0.7 radius out). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wheelNamesStayInsideTheirSectors() {
        TurntableView wheel = start(YA_ShopActivity.class, (Intent) null).findViewById(R.id.turntable1);
        // Room is the chord of a 45° sector at 0.7 of the radius: 2 · 0.7r · tan 22.5°. For a
        // width of 800, r is 400 and room is about 232 px.
        float room = 2 * 0.7f * wheel.getWidth() / 2 * (float) Math.tan(Math.toRadians(45 / 2f));
        List<String> drawn = new ArrayList<>();
        // The canvas subclass catches each drawText call, checks the measured width against the
        // room and collects the names.
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                assertTrue(text, paint.measureText(text) < room);
                drawn.add(text);
            }
        });
        // The shop wheel starts on the money category, so its eight names are drawn in that list's
        // order.
        assertEquals(MONEY, drawn);
    }
}
