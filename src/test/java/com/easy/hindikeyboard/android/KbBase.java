/*
 * Helpers shared by the keyboard tests: start a plain text field, read SoftKeyboard's private
 * keyboards by field name, compare the editor's text and composing span, find keys by code and
 * open the keyboard view's popup window. It extends ImeTestBase, so the input method is already
 * bound to the editor when these run.
 */
package com.easy.hindikeyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

abstract class KbBase extends ImeTestBase {
    static final int TEXT = InputType.TYPE_CLASS_TEXT;

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * A text field with IME_ACTION_DONE in a package outside the app, used as the ordinary field.
     */
    EditorInfo startText() { return startInput(TEXT, EditorInfo.IME_ACTION_DONE, "com.example.editor"); }

    Keyboard kb(String field) { return ReflectionHelpers.getField(ime, field); }

    /**
     * assertSame compares identity, so another Keyboard instance with the same keys still fails;
     * the field name is the failure message.
     */
    void assertShown(String field) { assertSame(field, kb(field), shown()); }

    /** Editor text and the start of its composing span (-1: none). */
    void check(String text, int composingStart) {
        assertEquals(text, text());
        // -1 means no composing span; 0 means the composing word starts at the beginning of the
        // text.
        assertEquals(composingStart, BaseInputConnection.getComposingSpanStart(editText.getText()));
    }

    static Keyboard.Key key(Keyboard k, int code) {
        // Matches only the primary code, the first entry of codes; throws when no key has it.
        for (Keyboard.Key x : k.getKeys()) if (x.codes[0] == code) return x;
        throw new AssertionError("no key " + code);
    }

    /**
     * Resource id the drawable was inflated from, so tests can tell key icons apart.
     */
    static int resId(Drawable d) { return shadowOf(d).getCreatedFromResId(); }

    /** Opens the keyboard view's own popup window over the editor. */
    PopupWindow openPopup() {
        // The popup is private to the view and needs content before it can show; it is anchored to
        // the editor at the origin.
        PopupWindow p = ReflectionHelpers.getField(keyboardView(), "mPopupKeyboard");
        p.setContentView(new View(ime));
        p.showAtLocation(editText, 0, 0, 0);
        return p;
    }
}
