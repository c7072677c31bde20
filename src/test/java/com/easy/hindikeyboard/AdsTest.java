/*
 * Robolectric tests of how AdManager behaves when no ad is on hand or an ad fails: banner screens
 * after a no-fill, interstitial show calls that must still navigate, and the stored-ad slot being
 * emptied after a failed show. Each test builds real activities and idles the main looper, so the
 * callbacks posted by the ad calls run before the views and started intents are checked.
 */
package com.easy.hindikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.easy.hindi.keyboard.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Runs every task queued on the main looper, so load callbacks from the ad calls finish before
     * anything is asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noFillHidesTheAdFrameAndTheSplashAlsoHidesItsShimmer() {
        // Both screens are built before the single idle, so their ad requests settle together;
        // afterwards the settings screen keeps its shimmer while the splash hides both the frame
        // and the shimmer.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Activity splash = Robolectric.buildActivity(LaunchingActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, settings.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.shimmer).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.shimmer).getVisibility());
    }

    @Test
    public void withoutALoadedInterstitialTheNextScreenOpensAtOnce() {
        Activity screen = Robolectric.buildActivity(HindiTextTranslateActivity.class).setup().get();
        AdManager ads = AdManager.getInstance(screen);
        ads.loadInterstitialAd();
        ads.loadInterstitialAd2();
        idle();
        Intent next = new Intent(screen, SettingsActivity.class);

        // A null next intent with the finish flag set is asserted to start nothing and leave the
        // screen running, so the flag only acts together with an intent.
        ads.showInterstitialAd(screen, null, true);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The third argument decides whether the current screen finishes after navigating: false
        // keeps it running, true (below) finishes it.
        ads.showInterstitialAd2(screen, next, false);
        assertEquals(next, shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        ads.showInterstitialAd(screen, next, true);
        assertEquals(next, shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    /** A stored interstitial that the ad service fails to show. */
    static class Unshowable extends InterstitialAd {
        /**
         * Holds the callback AdManager registers, so the test can fire the failure itself.
         */
        FullScreenContentCallback callback;

        /**
         * Does nothing, so no ad appears and only the failure fired by the test moves the flow on.
         */
        @Override
        public void show(Activity activity) {
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    @Test
    public void anInterstitialThatFailsToShowStillOpensTheNextScreenAndLeavesTheSlot() {
        Activity screen = Robolectric.buildActivity(HindiTextTranslateActivity.class).setup().get();
        AdManager ads = AdManager.getInstance(screen);
        Intent next = new Intent(screen, SettingsActivity.class);
        for (int unit = 1; unit <= 2; unit++) {
            Unshowable ad = new Unshowable();
            // Puts the fake ad into the private slot before each of the two show methods, so both
            // are asserted to read and clear that same field.
            ReflectionHelpers.setField(ads, "interstitialAd", ad);
            if (unit == 1) ads.showInterstitialAd(screen, next, false);
            else ads.showInterstitialAd2(screen, next, false);
            // Reports a show failure through the captured callback; the error code and message are
            // arbitrary.
            ad.callback.onAdFailedToShowFullScreenContent(new AdError(0, "Internal error."));
            assertEquals(next, shadowOf(screen).getNextStartedActivity());
            // After the failure the slot must be null, so a later show call does not reuse the
            // failed ad.
            assertNull(ReflectionHelpers.getField(ads, "interstitialAd"));
        }
    }
}
