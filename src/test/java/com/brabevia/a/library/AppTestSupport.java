/*
 * Base for Robolectric tests that drive screens the way a user does. Every started activity is
 * tracked in a static list and destroyed after each test. Each action lets the main looper run 100
 * ms of due work, so posted UI updates are in place for the next assertion. MMKV's default store
 * holds the state the app reads at start.
 */
package com.brabevia.a.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs screens the way a user does: start, type, tap, pick from the gallery, wait. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public abstract class AppTestSupport {

    protected static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    /**
     * Takes keys and values in turn. Integer values go in with putInt and any other value is cast
     * to String; e.g. extras("id", 3, "name", "a") gives an int id and a string name. An odd count
     * or another value type throws.
     */
    protected static Bundle extras(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] instanceof Integer) {
                bundle.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
            } else {
                bundle.putString((String) keysAndValues[i], (String) keysAndValues[i + 1]);
            }
        }
        return bundle;
    }

    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(cls, intent);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return started(Robolectric.buildActivity(cls, intent).setup()).get();
    }

    /** Screens started by a test are closed after it, as the app closes them. */
    protected static <T extends Activity> ActivityController<T> started(ActivityController<T> controller) {
        controllers.add(controller);
        // The 100 ms wait lets delayed work posted during setup run before the test looks at the
        // screen.
        waitMs(100);
        return controller;
    }

    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Each test is a new run of the app: the gallery's double-tap clock starts anew. */
    @Before
    public void resetGalleryClock() throws ReflectiveOperationException {
        Field lastClickTime = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        // setLong with null targets the static field. Without this reset, a gallery opening in one
        // test could be ignored as a double tap of one in the test before.
        lastClickTime.setLong(null, 0);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        controllers.clear();
    }

    /** The gallery ignores a second opening within 800 ms, as a double tap. */
    protected static void afterAWhile() throws InterruptedException {
        // Thread.sleep waits in real time rather than advancing the looper, and 850 ms leaves 50
        // ms over the 800 ms window.
        Thread.sleep(850);
    }

    /** Lets the main thread run what is due within ms. */
    protected static void waitMs(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void click(View view) {
        // performClick fires the click listener without a touch, and the wait then lets what the
        // listener posts run.
        view.performClick();
        waitMs(100);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        // Each call takes and removes the next intent the activity started, or returns null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent nextFromApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The rows of a list, laid out. */
    protected static List<View> rows(RecyclerView list) {
        // The wait lets the list lay out its pending rows. Only attached children are returned, so
        // rows off screen are missing.
        waitMs(100);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A real file the user has on the phone. */
    protected static File userFile(String name) throws IOException {
        // The file lies in the app's cache folder and its content names it, e.g. "content of
        // a.mp4", so tests can tell files apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("content of " + name).getBytes());
        return file;
    }

    /** The gallery the screen opened, with its request code. */
    protected static ShadowActivity.IntentForResult gallery(Activity activity) {
        // Drops the plain started intent first so that a later next() call does not return the
        // gallery again.
        next(activity);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The user picks these in the gallery that the screen opened. */
    protected static void pick(Activity activity, ShadowActivity.IntentForResult gallery, LocalMedia... media) {
        // The result goes back under the same intent, so the screen sees its own request code with
        // RESULT_OK and the picked media as PictureSelector packs them.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        waitMs(100);
    }

    protected static LocalMedia media(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        // Both paths are set to the file's absolute path, so code reading either one finds the
        // real file.
        media.setRealPath(file.getAbsolutePath());
        return media;
    }
}
