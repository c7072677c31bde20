/*
 * Shared base for the app-screen tests: sets the device state each test relies on (default input
 * method, enabled input methods, a paused frame clock) and offers helpers to open activities,
 * advance the main looper clock and read started intents. The Picker shadow, installed through
 * @Config for every subclass, replaces the system input-method picker with a counter.
 */
package com.easy.hindikeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.time.Duration;
import java.util.List;

/** Plays the device: default and enabled input methods, clock, a picker that counts its showings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Screens.Picker.class)
public abstract class Screens {
    /**
     * Component id of this keyboard as written to DEFAULT_INPUT_METHOD; OTHER is the id of another
     * keyboard.
     */
    static final String THIS = "com.easy.hindi.keyboard/com.easy.hindikeyboard.android.SoftKeyboard";
    static final String OTHER = "com.android.inputmethod.latin/.LatinIME";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // With the choreographer paused, frames run only as idle moves the clock, so an endless
        // animation cannot keep the looper busy.
        ShadowChoreographer.setPaused(true); // SetupActivity pulses forever
        // Static, so it must be reset here or counts would carry over between tests.
        Picker.shown = 0;
        ime(OTHER);
    }

    void ime(String id) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * True lists one InputMethodInfo, for this keyboard's service, as enabled; false lists none.
     */
    void enabled(boolean on) {
        shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(on
                ? List.of(new InputMethodInfo("com.easy.hindi.keyboard",
                        "com.easy.hindikeyboard.android.SoftKeyboard", "Hindi", null))
                : List.of());
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Moves the main looper clock forward by ms and runs the delayed tasks due by then; with
     * frames paused, this is also what advances animations.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Consumes the oldest started intent, returning null when none is left.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static Intent next(Activity a, Class<?> screen) {
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    static void view(String uri, Intent i) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri, i.getDataString());
    }

    /** The input-method picker: counts calls instead of asking the system. */
    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        static int shown;

        /**
         * Only the picker call is replaced; the rest of InputMethodManager behaves as
         * ShadowInputMethodManager does.
         */
        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }
}
