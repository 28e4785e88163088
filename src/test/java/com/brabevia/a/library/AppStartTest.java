/*
 * Checks how the launcher screen starts depending on the stored sign-in state. Signed out, the
 * wheel tab alone is shown and a sign-in screen opens on top. Signed in with a sex value stored,
 * nothing else opens, and tapping the third tab shows that tab alone and selects it.
 */
package com.brabevia.a.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brabevia.a.library.base.YABaseFragment;
import com.brabevia.a.library.ui.act.YALogInCode;
import com.brabevia.a.library.ui.frag.Fragment1;
import com.brabevia.a.library.ui.frag.Fragment3;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AppStartTest extends AppTestSupport {

    /**
     * Asserts that the manifest's launcher is YAMainActivity before starting it with that same
     * intent, so a changed launcher fails here rather than in later checks.
     */
    private static YAMainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(YAMainActivity.class.getName(), launcher.getComponent().getClassName());
        return start(YAMainActivity.class, launcher);
    }

    private static List<Fragment> tabs(YAMainActivity main) {
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Keeps only YABaseFragment tabs, leaving out any other fragments the manager holds.
        tabs.removeIf(fragment -> !(fragment instanceof YABaseFragment));
        return tabs;
    }

    @Test
    public void signedOutStartShowsTheWheelTabWithSignInOnTop() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YAApplication);
        YAMainActivity main = launch();
        List<Fragment> fragments = tabs(main);
        assertEquals(3, fragments.size());
        for (Fragment fragment : fragments) {
            // Fragment1 must be the only tab that is not hidden.
            assertEquals(!(fragment instanceof Fragment1), fragment.isHidden());
        }
        assertTrue(main.findViewById(R.id.turntable).isShown());
        assertEquals(YALogInCode.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void signedInStartStaysOnTheMainScreenAndTabsSwitch() {
        // The keys are written before launch because the screen reads them while it starts.
        mmkv().encode("is_login", true);
        mmkv().encode("sex", "1");
        YAMainActivity main = launch();
        assertNull(next(main));
        click(main, R.id.main_tab3);
        for (Fragment fragment : tabs(main)) {
            assertEquals(!(fragment instanceof Fragment3), fragment.isHidden());
        }
        assertTrue(main.findViewById(R.id.main_tab3).isSelected());
        assertFalse(main.findViewById(R.id.turntable).isShown());
    }
}
