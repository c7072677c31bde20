/*
 * Checks the suggestion strip on the Latin layouts: typed words are looked up in the dictionary
 * database, shown in the strip, and a tap commits one. The strip and its word list are private
 * fields of the service and of CandidateView read by reflection, so renaming candidateView or
 * candidates fails these tests at run time rather than at compile time.
 */
package com.easy.hindikeyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SuggestionsTest extends KbBase {
    @Before
    public void lookUpInLine() {
        // The dictionary lookup runs where the AsyncTask executor runs it: here, at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void typeWord(String word) {
        for (char c : word.toCharArray()) {
            // Each char is widened to its code and pressed like a key with that code.
            type(c);
        }
    }

    private CandidateView strip() {
        return ReflectionHelpers.getField(ime, "candidateView");
    }

    private List<String> shownWords() {
        return ReflectionHelpers.getField(strip(), "candidates");
    }

    private void openLatinLayout(boolean easyEnglish) {
        // The preference is committed before startText; one language press then moves from the
        // Hindi layout to the Latin one it selects.
        prefs().edit().putBoolean("easy_urdu", easyEnglish).commit();
        startText();
        type(-101);
    }

    @Test
    public void englishWordIsSuggestedAndATapCommitsItWithASpace() {
        openLatinLayout(false);
        assertTrue(ime.getDatabasePath("dictionary.db").isFile());
        typeWord("hello");
        assertEquals(Collections.singletonList("hello"), shownWords());
        assertEquals(View.VISIBLE, ((View) strip().getParent()).getVisibility());
        // The lookup's cursor must already be closed once the suggestions are shown.
        Cursor lastLookup = ReflectionHelpers.getField(ReflectionHelpers.getField(ime, "dictionary"), "cursor");
        assertTrue(lastLookup.isClosed());

        CandidateView strip = strip();
        // Nothing lays the strip out here, so it is sized by hand and the tap at (50, 40) falls
        // inside its 1000 by 100 area.
        strip.layout(0, 0, 1000, 100);
        long now = SystemClock.uptimeMillis();
        strip.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 40, 0));
        strip.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        strip.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 40, 0));
        idle();
        // The tapped word is committed with a trailing space and the strip is emptied.
        assertEquals("hello ", text());
        assertTrue(shownWords().isEmpty());
    }

    @Test
    public void easyEnglishShowsTheHindiWordsByFrequencyAtMostFour() {
        openLatinLayout(true);
        typeWord("main");
        assertEquals(Arrays.asList("मैं", "में", "मेन", "मैन"), shownWords());
    }

    @Test
    public void rareUnknownAndHindiWordsShowNothing() {
        openLatinLayout(true);
        typeWord("ghar");
        assertEquals(Collections.singletonList("घर"), shownWords());
        // A space ends ghar first; dil then shows nothing, although ghar found a match.
        type(32);
        typeWord("dil");
        assertTrue(shownWords().isEmpty());
        type(32);
        typeWord("xyz");
        assertTrue(shownWords().isEmpty());

        // On the Hindi layout, typed letters get no suggestions.
        startText();
        type(2325, 2350);
        assertTrue(shownWords().isEmpty());
    }
}
