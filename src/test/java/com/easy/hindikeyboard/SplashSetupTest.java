/*
 * Robolectric tests of the launch path: the splash screen's five-second wait and start button,
 * then SetupActivity's enable and select steps, its input-method-changed receiver and its moves to
 * the landing screen. Device state comes from Screens: which keyboard is default, whether this
 * keyboard is enabled, and a clock that only idle advances.
 */
package com.easy.hindikeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.easy.hindi.keyboard.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

public class SplashSetupTest extends Screens {
    /**
     * Shared splash steps: progress shows at once, the start button stays hidden until exactly
     * 5000 ms, then appears as the progress bar goes; the click finishes the splash, whose shadow
     * still holds the started intent.
     */
    LaunchingActivity splashStarted() {
        LaunchingActivity a = open(LaunchingActivity.class);
        View bar = a.findViewById(R.id.progressBar), start = a.findViewById(R.id.startBtn);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Idling 4999 ms and then 1 ms pins the switch to 5000 ms: one millisecond earlier the
        // start button is still hidden.
        idle(4999);
        assertEquals(View.GONE, start.getVisibility());
        idle(1);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick(); // no interstitial loaded: AdManager navigates straight on
        assertTrue(a.isFinishing());
        return a;
    }

    @Test
    public void splashStartOpensLandingWhenThisKeyboardIsDefault() {
        ime(THIS);
        // With this keyboard default before the splash opens, start leads to the landing screen;
        // Screens' default of another keyboard leads to setup instead.
        next(splashStarted(), Landing_Activity.class);
    }

    @Test
    public void splashStartOpensSetupOtherwise() {
        next(splashStarted(), SetupActivity.class);
    }

    SetupActivity setup(boolean enabled) {
        enabled(enabled);
        return open(SetupActivity.class);
    }

    @Test
    public void setupNotEnabledPulsesEnableWhichOpensSettings() {
        SetupActivity a = setup(false);
        // Only the step still to do pulses: enable animates while select has no animation.
        assertNotNull(a.btnEnable.getAnimation());
        assertNull(a.btnSelect.getAnimation());
        a.btnSelect.performClick();
        // Select before enabling is refused with a toast and never reaches the picker.
        assertEquals("Please enable keyboard first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Picker.shown);
        a.btnEnable.performClick();
        // Enable opens the system input-method settings through a start-for-result call.
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, i.getAction());
    }

    @Test
    public void setupEnabledDimsEnableAndPulsesSelectWhichShowsPicker() {
        SetupActivity a = setup(true);
        // Once enabled, the enable button is dimmed to half alpha, disabled and still, and the
        // pulse moves to select.
        assertEquals(0.5f, a.btnEnable.getAlpha(), 0f);
        assertFalse(a.btnEnable.isEnabled());
        assertNull(a.btnEnable.getAnimation());
        assertNotNull(a.btnSelect.getAnimation());
        a.btnSelect.performClick();
        assertEquals(1, Picker.shown);
        // Showing the picker starts no activity.
        assertNull(next(a));
    }

    @Test
    public void resumeRechecksAfterEnablingInSettings() {
        enabled(false);
        ActivityController<SetupActivity> c = Robolectric.buildActivity(SetupActivity.class).setup();
        enabled(true); // done in the system settings
        // Pausing and resuming re-reads the enabled list, so a change made after creation shows
        // without reopening the screen.
        c.pause().resume();
        assertFalse(c.get().btnEnable.isEnabled());
        assertNotNull(c.get().btnSelect.getAnimation());
    }

    /** The pulsing views hold a sync barrier until the next frame: the receiver runs after it. */
    void imeChanged() {
        app.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
        // One frame delay plus 1 ms lets the pending frame lift the barrier, and the receiver runs
        // after it.
        idle(ShadowChoreographer.getFrameDelay().toMillis() + 1);
    }

    @Test
    public void imeChangedToThisOpensLandingAfterOneSecond() {
        SetupActivity a = setup(true);
        ime(THIS);
        imeChanged();
        // Idling 900 ms and then 100 ms brackets the one-second delay before landing opens.
        idle(900);
        assertNull(next(a));
        idle(100);
        next(a, Landing_Activity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void setupListensOnlyWhileResumedAndOnce() {
        enabled(true);
        ActivityController<SetupActivity> c = Robolectric.buildActivity(SetupActivity.class).setup();
        // The pause and resume before the broadcast check that the receiver is registered again on
        // resume.
        c.pause().resume();
        ime(THIS);
        imeChanged();
        idle(1000);
        next(c.get(), Landing_Activity.class);
        // No second intent may follow, so one broadcast causes one navigation.
        assertNull(next(c.get()));
        c.pause();
        // After pause no receiver for the action is left registered.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED)).isEmpty());
    }

    @Test
    public void imeChangedToAnotherRestartsSetup() {
        SetupActivity a = setup(true);
        // With another keyboard still default, the broadcast restarts setup without the one-second
        // wait.
        imeChanged();
        next(a, SetupActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void setupGoesStraightToLandingWhenAlreadyDefault() {
        ime(THIS);
        SetupActivity a = setup(true);
        // Already default on open, the screen forwards to landing and finishes without waiting for
        // any broadcast.
        next(a, Landing_Activity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void setupPrivacyOpensItsLink() {
        SetupActivity a = setup(false);
        a.btnPrivacy.performClick();
        view("https://policy.example/privacy-policy.html", next(a));
    }
}
