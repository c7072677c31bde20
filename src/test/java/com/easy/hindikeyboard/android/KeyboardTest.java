/*
 * Drives the keyboard service through KbBase helpers and checks the editor and the shown layout.
 * startText or startInput opens a field, type feeds key codes in order, and check compares the
 * editor text and where the composing word starts, or -1 when nothing is composing. assertShown
 * names the layout in view. The tests cover composing and committing, backspace, cursor placement,
 * the language, mode, shift and 11109 keys with the easy_urdu preference, layouts chosen by field
 * class, and the enter key per editor action.
 */
package com.easy.hindikeyboard.android;

import static org.junit.Assert.*;

import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.easy.hindi.keyboard.R;

import org.junit.Test;

public class KeyboardTest extends KbBase {
    @Test
    public void textFieldTypesHindiWordsAndSeparators() {
        startText();
        assertShown("hindiKeyboard");
        // Each letter joins the composing word, so after three keys all of कमल is still composing
        // from index 0.
        type(2325, 2350, 2354);
        check("कमल", 0);
        // Space (32), comma (44) and newline (10) each end the composing word, and the digit 1
        // (49) ends the last क, so nothing is composing at the end.
        type(32, 2325, 44, 10);
        type(2325, 49);
        check("कमल क,\nक1", -1);
    }

    @Test
    public void backspaceShrinksEndsAndThenDeletes() {
        startText();
        // -5 is Keyboard.KEYCODE_DELETE; while a word is composing it drops the word's last
        // character, so कमल becomes a still-composing कम.
        type(2325, 2350, 2354, -5);
        check("कम", 0);
        // Once the word is empty, no composing region is left.
        type(-5, -5);
        check("", -1);
        // After a space has committed क, delete removes only that space and does not reopen क for
        // composing.
        type(2325, 32, -5);
        check("क", -1);
    }

    @Test
    public void committedTextLeavesTheCursorRightAfterIt() {
        editText.setText("xyz");
        editText.setSelection(0);
        startText();
        type(2325, 2350, 32);
        check("कम xyz", -1);
        // The composing start 5 is the 3 characters of 'कम ' plus the 2 inserted here, so the
        // committed text and the new क all land before xyz, at the cursor.
        ime.onText("।।");
        type(2325);
        check("कम ।।कxyz", 5);
    }

    @Test
    public void compactLayoutRestoresTheModeAndLanguageKeys() {
        ActionKeyboard hindi = new ActionKeyboard(ime, R.xml.hindi);
        int mode = key(hindi, -2).width, language = key(hindi, -101).width;
        // Calling false and then true must bring back both widths read above.
        hindi.adjustKeyWidths(false);
        hindi.adjustKeyWidths(true);
        assertEquals(mode, key(hindi, -2).width);
        assertEquals(language, key(hindi, -101).width);
    }

    @Test
    public void languageKeyCyclesHindiAndQwerty() {
        startText();
        type(-101);
        assertShown("qwertyKeyboard");
        type(-101);
        assertShown("hindiKeyboard");
    }

    @Test
    public void easyKeyTogglesAndSavesEasyEnglish() {
        startText();
        // From the qwerty layout, key 11109 shows urduKeyboard and saves easy_urdu as true.
        type(-101, 11109);
        assertShown("urduKeyboard");
        assertTrue(prefs().getBoolean("easy_urdu", false));
        // Two language presses come back to urduKeyboard, so with the preference on it stays in
        // the language cycle.
        type(-101, -101);
        assertShown("urduKeyboard");
        // A second 11109 turns it off: qwertyKeyboard returns and false is saved.
        type(11109);
        assertShown("qwertyKeyboard");
        assertFalse(prefs().getBoolean("easy_urdu", true));
    }

    @Test
    public void modeKeyTogglesSymbolsAndHindi() {
        startText();
        type(-2);
        assertShown("symbolsKeyboard");
        type(-2);
        assertShown("hindiKeyboard");
    }

    @Test
    public void shiftSwapsHindiAndSymbolsPairs() {
        startText();
        // -1 is Keyboard.KEYCODE_SHIFT; on Hindi and on symbols it swaps to a separate shifted
        // layout.
        type(-1);
        assertShown("hindiShiftKeyboard");
        type(-1);
        assertShown("hindiKeyboard");
        type(-2, -1);
        assertShown("symbolsShiftKeyboard");
        type(-1);
        assertShown("symbolsKeyboard");
    }

    @Test
    public void shiftOnQwertyTogglesCaseAndCapsIcon() {
        startText();
        // On qwerty, shift keeps the layout and sets the view's shifted state; the key has no
        // label, only an icon that follows the state.
        type(-101, -1);
        Keyboard.Key shift = key(shown(), -1);
        assertTrue(keyboardView().isShifted());
        assertNull(shift.label);
        assertEquals(R.drawable.ic_baseline_keyboard_capslock_on_24, resId(shift.icon));
        type(-1);
        assertFalse(keyboardView().isShifted());
        assertEquals(R.drawable.ic_baseline_keyboard_capslock__24, resId(shift.icon));
    }

    @Test
    public void fieldClassPicksLayout() {
        startInput(InputType.TYPE_CLASS_NUMBER, 0, "p");
        assertShown("numbersKeyboard");
        startInput(InputType.TYPE_CLASS_PHONE, 0, "p");
        assertShown("phoneKeyboard");
        startInput(InputType.TYPE_CLASS_DATETIME, 0, "p");
        assertShown("symbolsKeyboard");
    }

    @Test
    public void enterKeyFollowsImeAction() {
        int[] actions = {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE};
        // Go, Next and Send are text with no icon (expected 0); search and done are an icon with
        // no label. 10 is the enter key's code.
        String[] labels = {"Go", "Next", "Send", null, null};
        int[] icons = {0, 0, 0, R.drawable.ic_baseline_search_24, R.drawable.ic_baseline_keyboard_return_24};
        for (int i = 0; i < actions.length; i++) {
            startInput(TEXT, actions[i], "p");
            Keyboard.Key enter = key(shown(), 10);
            assertEquals(labels[i], enter.label == null ? null : enter.label.toString());
            assertEquals(icons[i], enter.icon == null ? 0 : resId(enter.icon));
        }
    }
}
