/*
 * Robolectric tests drive the temple module's screens through their views. They cover the about
 * page with its update dialog and asset web pages, the feedback form with its type tabs, photo
 * grid and delayed submit, and registering users on the information screen. They also cover saving
 * the nickname and signature, posting a comment, and the DialogUtils dialogs calling their
 * listeners. Within a test, MMKV values and the DbUtils database carry over from step to step, so
 * later assertions depend on what earlier clicks stored. Starting screens, clicking, typing,
 * reading toasts and picking media go through AppTestSupport helpers.
 */
package com.example.templemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevia.a.library.AppTestSupport;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.db.DbUtils;
import com.brabevia.a.library.dialog.CustomDialog;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.ui.act.PushActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TempleScreensTest extends AppTestSupport {

    @Test
    public void aboutShowsTheVersionAndOpensItsPages() throws Exception {
        AboutActivity about = start(AboutActivity.class, (Intent) null);
        assertEquals("V1.0.0", text(about, R.id.tv_version));
        // Tapping the update button must open the dialog saying no update is needed, and its right
        // button must dismiss it.
        click(about, R.id.tv_upadeBtn);
        assertEquals("当前已是最新版本，无需更新升级!", ((TextView) dialogView(R.id.dialog_update_tips_text)).getText().toString());
        click(dialogView(R.id.dialog_update_right_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Titles and asset names are indexed in step with the buttons array. Each page is checked
        // both by the URL it loaded and by the asset's text containing the title, so a swapped
        // file fails.
        String[][] pages = {{"用户协议", "user_protocol.html"}, {"隐私政策", "比心隐私政策.html"}};
        int[] buttons = {R.id.tv_xyBtn, R.id.tv_ysBtn};
        for (int i = 0; i < buttons.length; i++) {
            click(about, buttons[i]);
            // The intent About fired is reused to start the web page, so the title and file must
            // travel in its extras.
            YAWebViewActivity page = start(YAWebViewActivity.class, next(about));
            assertEquals(pages[i][0], text(page, R.id.tv_title));
            assertEquals("file:///android_asset/" + pages[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            try (InputStream asset = page.getAssets().open(pages[i][1])) {
                assertTrue(new String(asset.readAllBytes(), "UTF-8").contains(pages[i][0]));
            }
        }
        // Only the target class of the intent is checked; the feedback screen itself is exercised
        // in its own test.
        click(about, R.id.tv_fkBtn);
        assertEquals(FeedbackActivity.class.getName(), next(about).getComponent().getClassName());
    }

    private static GridView grid(FeedbackActivity feedback) {
        // Waits 100 ms before the lookup so the grid's children match the latest adapter data when
        // they are counted.
        waitMs(100);
        return feedback.findViewById(R.id.gridView);
    }

    /**
     * The last cell is the one that opens the gallery. With two photos the grid holds 3 children,
     * so last = 2 is passed as both position and id.
     */
    private static void tapLastCell(FeedbackActivity feedback) {
        GridView grid = grid(feedback);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
    }

    @Test
    public void feedbackChoosesATypePicksAndDropsPhotosAndSubmits() throws Exception {
        ActivityController<FeedbackActivity> screen = started(Robolectric.buildActivity(FeedbackActivity.class).setup());
        FeedbackActivity feedback = screen.get();
        // After choosing the third tab, only it may be white and every other tab grey.
        click(feedback, R.id.y_feed_tv3);
        int[] tabs = {R.id.y_feed_tv1, R.id.y_feed_tv2, R.id.y_feed_tv3, R.id.y_feed_tv4};
        for (int tab : tabs) {
            assertEquals(tab == R.id.y_feed_tv3 ? Color.WHITE : Color.parseColor("#999999"),
                    ((TextView) feedback.findViewById(tab)).getCurrentTextColor());
        }
        // Submitting with no description is refused with a toast.
        click(feedback, R.id.title_more_tv);
        assertEquals("请输入反馈类型描述", toast());

        tapLastCell(feedback);
        ShadowActivity.IntentForResult gallery = gallery(feedback);
        // With no photos yet, the picker opens with request code 99 and a limit of 9.
        assertEquals(99, gallery.requestCode);
        assertEquals(9, PictureSelectionConfig.getInstance().maxSelectNum);
        pick(feedback, gallery, media(userFile("1.jpg")), media(userFile("2.jpg")));
        // Two photos plus the gallery cell give 3 children.
        assertEquals(3, grid(feedback).getChildCount());
        afterAWhile();
        tapLastCell(feedback);
        gallery(feedback);
        // The limit shrinks by what is already chosen: 9 - 2 = 7.
        assertEquals(7, PictureSelectionConfig.getInstance().maxSelectNum);

        GridView grid = grid(feedback);
        // A long press on the first photo asks for confirmation; confirming removes it, so 3
        // children become 2.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        click(dialogView(R.id.dialog_update_right_btn));
        assertEquals(2, grid(feedback).getChildCount());

        type(feedback, R.id.et_txt, "希望增加更多转盘");
        click(feedback, R.id.title_more_tv);
        // The phone turns while it sends: the old screen shows nothing more.
        screen.recreate();
        // After 3000 ms on the recreated screen, neither the popup nor the progress dialog may
        // appear.
        waitMs(3000);
        assertNull(popup());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        feedback = screen.get();
        // Submitting again on the new screen shows the dialog, which closes after 3 s; the popup's
        // OK button then finishes the screen.
        click(feedback, R.id.title_more_tv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitMs(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(popup().getContentView().findViewById(R.id.feedback_ok_tv));
        assertTrue(feedback.isFinishing());
    }

    /**
     * Registers one phone number. When an avatar is given it is picked with its compress path
     * pointing at the file itself, and the upload result lands in head_url. An empty nickname must
     * first be refused.
     */
    private static void complete(String phone, File avatar, String nick) throws Exception {
        CompleteinformationActivity complete = start(CompleteinformationActivity.class, extras("phone", phone));
        if (avatar != null) {
            click(complete, R.id.iv_head);
            ShadowActivity.IntentForResult gallery = gallery(complete);
            assertEquals(99, gallery.requestCode);
            LocalMedia media = media(avatar);
            media.setCompressPath(avatar.getAbsolutePath());
            pick(complete, gallery, media);
        }
        // head_url is read before saving; saving must keep a non-empty value and write the default
        // avatar URL only when it was empty.
        String head = mmkv().decodeString("head_url");
        click(complete, R.id.btn_in);
        assertEquals("请输入您的昵称", toast());
        type(complete, R.id.et_nickname, nick);
        click(complete, R.id.btn_in);
        assertEquals(nick, new DbUtils(complete).login(phone).getNick_name());
        assertTrue(mmkv().decodeBool("is_login"));
        // s_user_id in MMKV must match the id the database gave the new row.
        assertEquals(String.valueOf(new DbUtils(complete).login(phone).getS_user_id()), mmkv().decodeString("s_user_id"));
        assertEquals(head.isEmpty() ? "http://cdn.avatar-store.example/man1.jpg" : head, mmkv().decodeString("head_url"));
        // The main screen is started only after the 3 s wait, and the information screen then
        // finishes.
        waitMs(3000);
        assertEquals(YAMainActivity.class.getName(), next(complete).getComponent().getClassName());
        assertTrue(complete.isFinishing());
    }

    @Test
    public void completingInformationRegistersTwoUsersAfterTheServerAgrees() throws Exception {
        complete("13900000010", userFile("head.jpg"), "小明");
        assertTrue(mmkv().decodeString("head_url").startsWith("file://"));
        afterAWhile();
        // The second user has no avatar, so the image steps are skipped.
        complete("13900000011", null, "小红");
    }

    @Test
    public void editInfoShowsAndSavesTheNicknameAndTheSignature() {
        // User id "1" selects the database row whose nickname the screen shows first.
        mmkv().encode("s_user_id", "1");
        EditInfoActivity nick = start(EditInfoActivity.class, extras("type", 1));
        assertEquals("昵称", text(nick, R.id.tv_title));
        assertEquals("晴天小猪", text(nick, R.id.et_content));
        type(nick, R.id.et_content, "一二三四五六七八九十一二三四五六七");
        // Input is capped at 15 characters: 17 typed, 15 kept.
        assertEquals(15, text(nick, R.id.et_content).length());
        // A lone space counts as empty, so saving is refused and the screen stays open.
        type(nick, R.id.et_content, " ");
        click(nick, R.id.btn_save);
        assertEquals("请输入昵称", toast());
        assertFalse(nick.isFinishing());
        type(nick, R.id.et_content, "小猪佩奇");
        click(nick, R.id.btn_save);
        // Saving returns result code 1 and finishes before the row is read back.
        assertEquals(1, shadowOf(nick).getResultCode());
        assertTrue(nick.isFinishing());
        assertEquals("小猪佩奇", new DbUtils(nick).userInfo("1").getNick_name());

        EditInfoActivity sign = start(EditInfoActivity.class, extras("type", 2));
        assertEquals("个性签名", text(sign, R.id.tv_title));
        // Type 2 edits the signature; with nothing entered, saving is refused.
        click(sign, R.id.btn_save);
        assertEquals("请输入个性签名", toast());
        type(sign, R.id.et_content, "今天也要开心");
        click(sign, R.id.btn_save);
        assertEquals("今天也要开心", new DbUtils(sign).userInfo("1").getSign());
        // Saving the signature must leave the nickname saved earlier unchanged.
        assertEquals("小猪佩奇", new DbUtils(sign).userInfo("1").getNick_name());
    }

    @Test
    public void aCommentNeedsTextAndThenCloses() {
        PushActivity push = start(PushActivity.class, (Intent) null);
        // An empty comment is refused; with text, it reports success and closes.
        click(push, R.id.y_push_iv);
        assertEquals("输入你对此电影的评价", toast());
        type(push, R.id.y_push_edt, "好看");
        click(push, R.id.y_push_iv);
        assertEquals("评价成功，请等待审核", toast());
        assertTrue(push.isFinishing());
    }

    @Test
    public void dialogsCallTheirListenersAndClose() {
        // Serves only as the host activity for the dialogs.
        Activity screen = start(PushActivity.class, (Intent) null);
        List<String> calls = new ArrayList<>();
        DialogUtils.DialogTwoBtnClickListener two = new DialogUtils.DialogTwoBtnClickListener() {
            @Override
            public void OnLeftBtnClick(List<String> list) {
                calls.add("left");
            }

            @Override
            public void OnRightBtnClick(List<String> list) {
                calls.add("right");
            }
        };
        int[] buttons = {R.id.dialog_update_left_btn, R.id.dialog_update_right_btn};
        // Each pass opens a fresh dialog, so the left and then the right button each record one
        // call and close their dialog.
        for (int button : buttons) {
            CustomDialog dialog = DialogUtils.getInstance().showToastDialog(screen, "温馨提示", "内容", "取消", "确定", true, two);
            assertEquals("内容", text(dialog.findViewById(R.id.dialog_update_tips_text), R.id.dialog_update_tips_text));
            click(dialog.findViewById(button));
            assertFalse(dialog.isShowing());
        }
        CustomDialog tips = DialogUtils.getInstance().showTipsToastDialog(screen, "提示", "只能点按钮", "知道了", true, () -> calls.add("one"));
        // The tips dialog ignores the back key and taps outside; only its button closes it and
        // records "one".
        tips.onBackPressed();
        assertTrue(tips.isShowing());
        assertFalse(shadowOf(tips).isCancelableOnTouchOutside());
        click(tips.findViewById(R.id.tv_btn));
        assertFalse(tips.isShowing());
        DialogUtils.DialogThreeBtnClickListener three = new DialogUtils.DialogThreeBtnClickListener() {
            @Override
            public void OnTopClick() {
                calls.add("top");
            }

            @Override
            public void OnCenterClick() {
                calls.add("center");
            }

            @Override
            public void OnBottomClick() {
                calls.add("bottom");
            }
        };
        int[] userButtons = {R.id.btn2, R.id.btn3};
        for (int button : userButtons) {
            CustomDialog user = DialogUtils.getInstance().showSetUserToastDialog(screen, "拍照", "相册", three);
            // With two labels, the top button stays hidden and the labels fill btn2 and btn3.
            assertEquals(View.GONE, user.findViewById(R.id.btn1).getVisibility());
            assertEquals("相册", text(user.findViewById(R.id.btn2), R.id.btn2));
            // Waits so the dialog is laid out; a positive width shows the button is really on
            // screen before it is clicked.
            waitMs(100);
            assertTrue(user.findViewById(button).getWidth() > 0);
            click(user.findViewById(button));
            assertFalse(user.isShowing());
        }
        // btn2 maps to the centre callback and btn3 to the bottom one. "top" never appears because
        // btn1 is hidden.
        assertEquals(List.of("left", "right", "one", "center", "bottom"), calls);
    }
}
