/*
 * Tests of the emoji popup SoftKeyboard opens from key code -10000: its height, typing a tapped
 * emoji after the composed word, closing when input starts again and its backspace control
 * deleting like the delete key. Each test starts a plain text field through KbBase.startText.
 */
package com.easy.hindikeyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class EmojiTest extends KbBase {
    private EditorInfo field;

    @Before
    public void openHindiLayout() {
        field = startText();
    }

    private PopupWindow openEmojiPopup() {
        // Code -10000 opens the popup, which is then read from the private emojiPopup field.
        type(-10000);
        PopupWindow popup = ReflectionHelpers.getField(ime, "emojiPopup");
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The popup's own views: the first is its backspace control, then the emoji grid. */
    private ViewGroup panel(PopupWindow popup) {
        return (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
    }

    @Test
    public void emojiKeyOpensThePopupAndATappedEmojiIsTypedAfterTheWord() {
        // Code points 2325 and 2350 are क and म, so the editor holds "कम".
        type(2325, 2350);
        PopupWindow popup = openEmojiPopup();
        // The popup takes the keyboard view's height, so it covers the keys.
        assertEquals(keyboardView().getHeight(), popup.getHeight());
        GridView grid = (GridView) panel(popup).getChildAt(1);
        String emoji = (String) grid.getAdapter().getItem(0);
        grid.performItemClick(null, 0, 0);
        assertEquals("कम" + emoji, text());

        // Starting the input view again, as for a new field, must close the popup.
        ime.onStartInputView(field, false);
        assertFalse(popup.isShowing());
    }

    @Test
    public void popupBackspaceDeletesAsTheDeleteKeyDoes() {
        // Two words joined by space 32; three backspaces remove म, क and the space, leaving the
        // first word.
        type(2325, 2350, 32, 2325, 2350);
        View backspace = panel(openEmojiPopup()).getChildAt(0);
        assertEquals("⌫", ((TextView) backspace).getText().toString());
        backspace.performClick();
        backspace.performClick();
        backspace.performClick();
        // Idles before reading the text, as type does after its keys.
        idle();
        assertEquals("कम", text());
    }
}
