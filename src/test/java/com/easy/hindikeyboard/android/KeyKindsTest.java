/*
 * Tests of SoftKeyboard's less common keys: special codes that join the composing word, long
 * presses that send a key's alternate character, a long press on the close key that changes
 * nothing, and the hint characters drawn on Hindi keys. Results are read from the editor text and
 * composing span through KbBase.check.
 */
package com.easy.hindikeyboard.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

public class KeyKindsTest extends KbBase {
    private void longPress(String labels) {
        for (char c : labels.toCharArray()) {
            Keyboard.Key k = null;
            // Keeps the last key whose label is exactly that character; if none matches, k stays
            // null.
            for (Keyboard.Key x : shown().getKeys()) if (x.label != null && x.label.toString().equals("" + c)) k = x;
            assertTrue(labels, keyboardView().onLongPress(k));
        }
        idle();
    }

    @Test
    public void specialKeysJoinComposingWord() {
        startText();
        type(2325, -10001, -10002, -10003, 1567);
        // All five codes stay in one composing word that starts at index 0.
        check("क\u200C\u1E8B\u1E8A\u061F", 0);
    }

    @Test
    public void longPressSendsAlternateCodes() {
        startText();
        longPress("1234567890कपचटॉ.");
        // The long-pressed alternates are committed, so no composing span remains.
        check("१२३४५६७८९०खफछठढ?", -1);
        // After -101 the shown layout has an "s" key, and after -101 and -1 one with ॐ and ॅ,
        // since longPress looks each label up on the shown keyboard.
        type(-101);
        longPress("s");
        type(-101, -1);
        longPress("ॐॅ");
        // The later long presses leave a composing span starting at 16, right after the sixteen
        // characters committed before.
        check("१२३४५६७८९०खफछठढ?ϐऱऩ", 16);
    }

    @Test
    public void longPressOnCloseKeyDoesNothing() {
        startText();
        type(-1, 2325);
        // The long press reports handled, yet the text and the shifted Hindi layout stay as they
        // were.
        assertTrue(keyboardView().onLongPress(key(shown(), Keyboard.KEYCODE_CANCEL)));
        idle();
        check("क", 0);
        assertShown("hindiShiftKeyboard");
    }

    @Test
    public void onDrawDrawsHintsOnHindiKeys() {
        startText();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        keyboardView().onDraw(canvas);
        ShadowCanvas sc = shadowOf(canvas);
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < sc.getTextHistoryCount(); i++) drawn.append(sc.getDrawnTextEvent(i).text);
        // Drawn text is joined in draw order, so this string pins both the hint characters and the
        // order the keys are drawn in.
        assertEquals("१२३४५६७८९०ञधफऋखथछठढँङष्...", drawn.toString());
    }
}
