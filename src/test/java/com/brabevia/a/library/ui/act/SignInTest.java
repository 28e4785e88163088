/*
 * Covers sign-in by phone and code, registration (sex, then nickname and avatar), the "mine" tab,
 * logging out and account cancellation. askCode walks from the sign-in screen to a submitted code
 * for a phone. signedOutMain keeps a main screen in the background under the sign-in screens, and
 * backOnMine brings it back to check the shown user. All state is shared through MMKV keys such as
 * is_login, nick_name, sex, head_url, LookNum, s_user_id and phone. signIn writes these keys
 * directly so the mine-tab tests can skip the UI. Phone 13800000002 is expected to be a known
 * user, while 13900000009 is not.
 */
package com.brabevia.a.library.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brabevia.a.library.AppTestSupport;
import com.brabevia.a.library.R;
import com.brabevia.a.library.YAMainActivity;
import com.brabevia.a.library.db.DbUtils;
import com.example.templemodule.activity.AboutActivity;
import com.example.templemodule.activity.FeedbackActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class SignInTest extends AppTestSupport {

    private static String screen(Intent intent) {
        // Returns the target class name of a started intent, or null when nothing was started, so
        // tests can assert that no screen opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** From the sign-in screen over the main screen to the code screen for that phone. */
    private static YARegisterCode askCode(YAMainActivity main, String phone) {
        // The sign-in screen is started from the intent the main screen fired. With no phone
        // entered, getting a code only shows a toast.
        YALogInCode login = start(YALogInCode.class, next(main));
        click(login, R.id.get_code_tv);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phone_edt, phone);
        click(login, R.id.get_code_tv);
        // The code screen shows the phone it was given, and refuses to log in until a code is
        // typed.
        YARegisterCode code = start(YARegisterCode.class, next(login));
        assertEquals(phone, text(code, R.id.phone_tv));
        click(code, R.id.login_tv);
        assertEquals("请输入验证码", toast());
        type(code, R.id.code_edt, "2468");
        click(code, R.id.login_tv);
        return code;
    }

    /** The main screen opened signed out: the sign-in screens cover it until they close. */
    private static ActivityController<YAMainActivity> signedOutMain() {
        // setup runs create, start and resume. pause and stop then leave the screen in the
        // background, as it would be while the sign-in screens cover it.
        return started(Robolectric.buildActivity(YAMainActivity.class).setup()).pause().stop();
    }

    /** Back on the main screen after signing in, its "mine" tab shows that user. */
    private static YAMainActivity backOnMine(ActivityController<YAMainActivity> main) {
        // Restarting and resuming makes the screen show again, so it can re-read the stored user
        // before the mine tab is opened.
        main.restart().resume();
        click(main.get(), R.id.main_tab3);
        return main.get();
    }

    @Test
    public void aKnownPhoneSignsInAndANewOneGoesOnToRegister() {
        YAMainActivity main = start(YAMainActivity.class, (Intent) null);
        // An unknown phone goes on to the sex screen, carrying the phone as "phoneTxt", and
        // is_login stays false.
        YARegisterCode code = askCode(main, "13900000009");
        Intent sex = next(code);
        assertEquals(Y_ChangeSex_Activity.class.getName(), screen(sex));
        assertEquals("13900000009", sex.getStringExtra("phoneTxt"));
        assertFalse(mmkv().decodeBool("is_login"));

        // A known phone signs in directly. User 2's profile is stored, with sex "0" shown as 女,
        // and the code screen finishes without opening another screen.
        ActivityController<YAMainActivity> signedOut = signedOutMain();
        code = askCode(signedOut.get(), "13800000002");
        assertTrue(mmkv().decodeBool("is_login"));
        assertEquals("橘子汽水", mmkv().decodeString("nick_name"));
        assertEquals("2", mmkv().decodeString("s_user_id"));
        assertEquals("0", mmkv().decodeString("sex"));
        assertEquals("13800000002", mmkv().decodeString("phone"));
        assertTrue(code.isFinishing());
        assertNull(next(code));
        YAMainActivity mine = backOnMine(signedOut);
        assertEquals("橘子汽水", text(mine, R.id.name_tv));
        assertEquals("女", text(mine, R.id.sex_tv1));
    }

    @Test
    public void sexMustBeChosenAndGoesOnWithThePhone() {
        // The sex screen receives the phone as "phoneTxt" but passes it on as "phone".
        Y_ChangeSex_Activity sex = start(Y_ChangeSex_Activity.class, extras("phoneTxt", "13900000009"));
        click(sex, R.id.next_tv);
        assertEquals("请选择性别", toast());
        // Each pair holds the view to tap and the sex value expected in the next intent: woman
        // gives 0 and man gives 1.
        int[][] choices = {{R.id.y_woman_tv, 0}, {R.id.y_man_tv, 1}};
        for (int[] choice : choices) {
            click(sex, choice[0]);
            click(sex, R.id.next_tv);
            Intent next = next(sex);
            assertEquals(YACompleteinformation.class.getName(), screen(next));
            assertEquals(choice[1], next.getIntExtra("sex", -1));
            assertEquals("13900000009", next.getStringExtra("phone"));
        }
    }

    @Test
    public void completingInformationUploadsTheAvatarRegistersAndReturnsToTheMainScreen() throws Exception {
        ActivityController<YAMainActivity> signedOut = signedOutMain();
        YAMainActivity main = signedOut.get();
        YARegisterCode code = askCode(main, "13900000009");
        Y_ChangeSex_Activity sex = start(Y_ChangeSex_Activity.class, next(code));
        click(sex, R.id.y_man_tv);
        click(sex, R.id.next_tv);
        YACompleteinformation complete = start(YACompleteinformation.class, next(sex));
        click(complete, R.id.iv_img);
        // The avatar picker uses request code 1880 with cropping on, so the picked item carries a
        // cut path.
        ShadowActivity.IntentForResult gallery = gallery(complete);
        assertEquals(1880, gallery.requestCode);
        assertTrue(PictureSelectionConfig.getInstance().enableCrop);
        File photo = userFile("me.jpg");
        LocalMedia media = media(photo);
        media.setCutPath(photo.getAbsolutePath());
        pick(complete, gallery, media);
        String head = mmkv().decodeString("head_url");
        assertTrue(head, head.startsWith("file://") && new File(head.substring(7)).isFile());

        // The nickname is required. Once it is given, the user is written to the database under
        // the phone and marked signed in with sex "1".
        click(complete, R.id.tv_okBtn);
        assertEquals("请输入您的昵称", toast());
        type(complete, R.id.et_text1, "新朋友");
        click(complete, R.id.tv_okBtn);
        assertEquals("新朋友", new DbUtils(complete).login("13900000009").getNick_name());
        assertTrue(mmkv().decodeBool("is_login"));
        assertEquals("1", mmkv().decodeString("sex"));
        assertEquals(head, mmkv().decodeString("head_url"));
        // The return to the main screen only completes after this wait. By then the code, sex and
        // form screens have all finished, while the main screen stays and nothing new is started.
        waitMs(3000);
        for (android.app.Activity screen : new android.app.Activity[]{code, sex, complete}) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
        assertFalse(main.isFinishing());
        assertNull(next(complete));
        backOnMine(signedOut);
        assertEquals("新朋友", text(main, R.id.name_tv));
        assertEquals("男", text(main, R.id.sex_tv1));
    }

    private static void signIn(String nick, String sex, int spins) {
        // Writes a signed-in user straight into MMKV. The head url points at a file that does not
        // exist, and LookNum is the spin count the mine tab shows.
        mmkv().encode("is_login", true);
        mmkv().encode("nick_name", nick);
        mmkv().encode("sex", sex);
        mmkv().encode("head_url", "file:///none.jpg");
        mmkv().encode("LookNum", spins);
    }

    private static YAMainActivity mine() {
        // Starts a fresh main screen and opens its third tab.
        YAMainActivity main = start(YAMainActivity.class, (Intent) null);
        click(main, R.id.main_tab3);
        return main;
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() {
        signIn("晴天小猪", "1", 3);
        YAMainActivity main = mine();
        assertEquals("晴天小猪", text(main, R.id.name_tv));
        assertEquals("男", text(main, R.id.sex_tv1));
        assertEquals("已转\n3次", text(main, R.id.f3_num_tv));
        // A spin on the first tab, plus the wait for it to end, raises the shown count from 3 to
        // 4.
        click(main, R.id.main_tab1);
        click(main, R.id.iv_node);
        waitMs(2000);
        click(main, R.id.main_tab3);
        assertEquals("已转\n4次", text(main, R.id.f3_num_tv));
        // Parallel arrays pair each entry with the screen it opens. The history and used entries
        // both open the record list.
        int[] entries = {R.id.fk_tv, R.id.version_tv, R.id.i_crete_tv, R.id.history_tv, R.id.used_layout};
        Class<?>[] screens = {FeedbackActivity.class, AboutActivity.class, YA_HistoryActivity.class, RecordListActivity.class, RecordListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i].getName(), screen(next(main)));
        }
        // Rewriting MMKV and starting a new main screen shows the other user.
        signIn("橘子汽水", "0", 0);
        main = mine();
        assertEquals("橘子汽水", text(main, R.id.name_tv));
        assertEquals("女", text(main, R.id.sex_tv1));
    }

    @Test
    public void logOutAndAccountCancellationSignOut() {
        signIn("晴天小猪", "1", 3);
        YAMainActivity main = mine();
        click(main, R.id.login_out_tv);
        // The left button cancels: the user stays signed in and no screen opens. The right button
        // signs out and opens the sign-in screen.
        click(dialogView(R.id.dialog_update_left_btn));
        assertTrue(mmkv().decodeBool("is_login"));
        assertNull(next(main));
        click(main, R.id.login_out_tv);
        click(dialogView(R.id.dialog_update_right_btn));
        assertFalse(mmkv().decodeBool("is_login"));
        assertEquals(YALogInCode.class.getName(), screen(next(main)));

        signIn("橘子汽水", "0", 0);
        // A controller is kept here so the screen can be recreated while the cancellation request
        // is pending.
        ActivityController<YAMainActivity> turning = started(Robolectric.buildActivity(YAMainActivity.class).setup());
        main = turning.get();
        click(main, R.id.main_tab3);
        click(main, R.id.cancel_tv);
        click(dialogView(R.id.dialog_update_right_btn));
        // A dialog stays up, and the user stays signed in, until the request ends.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(mmkv().decodeBool("is_login"));
        // The phone turns while the request is sent: the old screen still completes it.
        turning.recreate();
        // After the wait the dialog is gone, a toast confirms the request and the user is signed
        // out. The sign-in screen is started from the original main instance.
        waitMs(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("注销申请已提交!", toast());
        assertFalse(mmkv().decodeBool("is_login"));
        assertEquals(YALogInCode.class.getName(), screen(next(main)));
    }
}
