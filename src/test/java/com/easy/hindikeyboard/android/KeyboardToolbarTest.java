/*
 * Checks the toolbar buttons, the ad banner, vibration, theme, close and swipe gestures, and
 * hardware keys against the running service through KbBase helpers, with Robolectric shadows to
 * see started activities and the vibrator. assertOpens clicks a toolbar button and reads the next
 * activity the application started. hardKey sends a key-down straight to onKeyDown and returns
 * whether the service consumed it.
 */
package com.easy.hindikeyboard.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.easy.hindi.keyboard.R;
import com.easy.hindikeyboard.SettingsActivity;
import com.easy.hindikeyboard.ThemeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

public class KeyboardToolbarTest extends KbBase {
    private void assertOpens(int button, Class<?> screen) {
        ime.inputView.findViewById(button).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // A service is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity from such a context.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private boolean hardKey(int code) {
        long t = SystemClock.uptimeMillis();
        return ime.onKeyDown(code, new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
    }

    @Test
    public void toolbarButtonsOpenSettingsAndThemes() {
        startText();
        assertOpens(R.id.btn_settings, SettingsActivity.class);
        assertOpens(R.id.btn_theme, ThemeActivity.class);
    }

    @Test
    public void bannerHiddenOnlyForListedPackages() {
        // Only the package differs between the two fields: com.android.chrome hides the banner,
        // com.example.editor shows it.
        startInput(TEXT, 0, "com.android.chrome");
        assertEquals(View.GONE, ime.inputView.findViewById(R.id.adlayout).getVisibility());
        startInput(TEXT, 0, "com.example.editor");
        assertEquals(View.VISIBLE, ime.inputView.findViewById(R.id.adlayout).getVisibility());
    }

    @Test
    public void vibrationFollowsSetting() {
        startText();
        ShadowVibrator v = shadowOf((Vibrator) ime.getSystemService(Context.VIBRATOR_SERVICE));
        type(2325);
        assertFalse(v.isVibrating());
        // The preferences are committed at once, and the very next key picks them up without
        // restarting input, vibrating for 45 ms.
        prefs().edit().putBoolean("vibration", true).putBoolean("sound", true).commit();
        type(2350);
        assertTrue(v.isVibrating());
        assertEquals(45, v.getMilliseconds());
        check("कम", 0);
    }

    @Test
    public void savedThemePicksInputLayout() {
        startText();
        assertEquals(ime.getColor(R.color.theme1_bg), ((ColorDrawable) keyboardView().getBackground()).getColor());
        // theme_key counts from 0, so 6 selects theme7_bg; it takes effect when startText opens
        // input again.
        prefs().edit().putInt("theme_key", 6).commit();
        startText();
        assertEquals(ime.getColor(R.color.theme7_bg), ((ColorDrawable) keyboardView().getBackground()).getColor());
    }

    @Test
    public void closeKeyAndSwipeDownCommitAndClose() {
        startText();
        PopupWindow popup = openPopup();
        // -3 is Keyboard.KEYCODE_CANCEL; it commits the composing क and dismisses the popup.
        type(2325, -3);
        check("क", -1);
        assertFalse(popup.isShowing());
        type(2350);
        ime.swipeDown();
        check("कम", -1);
    }

    @Test
    public void swipeLeftIsBackspace() {
        startText();
        type(2325, 2350);
        ime.swipeLeft();
        check("क", 0);
    }

    @Test
    public void hardwareBackClosesOpenPopupOnly() {
        startText();
        // With no popup the back key is not consumed and stays with the system; with one open it
        // is consumed and closes it.
        assertFalse(hardKey(KeyEvent.KEYCODE_BACK));
        PopupWindow popup = openPopup();
        assertTrue(hardKey(KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
    }

    @Test
    public void hardwareDelEditsComposingWordOnly() {
        startText();
        type(2325, 2350);
        // Hardware delete is consumed only while a word is composing; after the space it returns
        // false and the text is left as is.
        assertTrue(hardKey(KeyEvent.KEYCODE_DEL));
        check("क", 0);
        type(32);
        assertFalse(hardKey(KeyEvent.KEYCODE_DEL));
        check("क ", -1);
    }

    @Test
    public void cursorMoveAwayDropsComposingWord() {
        startText();
        type(2325, 2350, 2354);
        // The arguments are old and new selection, then the composing span 0 to 3; a cursor at 3,
        // the span's end, keeps कमल composing.
        ime.onUpdateSelection(2, 2, 3, 3, 0, 3);
        check("कमल", 0);
        // A cursor at 1, inside the span, finishes the word as it is; the editor's own cursor was
        // never moved, so the space goes at the end.
        ime.onUpdateSelection(3, 3, 1, 1, 0, 3);
        check("कमल", -1);
        type(32);
        check("कमल ", -1);
    }
}
