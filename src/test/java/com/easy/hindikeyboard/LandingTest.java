/*
 * Robolectric tests of Landing_Activity, the screen reached when this keyboard is the default
 * input method: drawer toggling, share, feedback, rate, privacy and more-apps intents, the theme
 * and settings tiles, the switch-keyboard flow and the exit dialog on back. Each test starts from
 * Screens' device state with this keyboard set as default, opens the activity and checks the
 * intent it starts next through the activity's shadow.
 */
package com.easy.hindikeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;

import com.easy.hindi.keyboard.R;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LandingTest extends Screens {
    /**
     * Store details path that share and rate links are expected to contain; the scheme is left off
     * so each test adds its own.
     */
    static final String STORE = "play.google.com/store/apps/details?id=com.easy.hindi.keyboard";
    Landing_Activity a;

    /**
     * Runs after Screens.device, which sets another keyboard as default; the override must come
     * before open so the activity starts as the default keyboard's screen.
     */
    @Before
    public void landing() {
        ime(THIS);
        a = open(Landing_Activity.class);
    }

    /**
     * Clicks a view by id and returns the intent it started, or null when it started none.
     */
    Intent click(int id) {
        a.findViewById(id).performClick();
        return next(a);
    }

    /**
     * Asserts the intent is a chooser and unwraps the intent it offers.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    /** Frames as a device draws them: the drawer slides while it is drawn. */
    void frames() {
        // Sixty frames at 16 ms each cover about 960 ms; the whole window is drawn each time so
        // the drawer's slide advances as it would on a device.
        Canvas c = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            idle(16);
            a.getWindow().getDecorView().draw(c);
        }
    }

    @Test
    public void navIconTogglesDrawerWhichShowsVersion() {
        idle(100); // laid out
        a.navIconImage.performClick();
        frames();
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals("Version: 1.0", a.versionText.getText().toString());
        a.navIconImage.performClick();
        frames();
        // isDrawerVisible rather than isDrawerOpen, so a drawer still partly on screen would fail
        // the check.
        assertFalse(a.drawerLayout.isDrawerVisible(Gravity.START));
    }

    @Test
    public void shareOffersPlainTextChooser() {
        Intent send = chosen(click(R.id.share_layout));
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void feedbackOffersMailChooserWithDeviceInfo() {
        Intent mail = chosen(click(R.id.feedback_layout));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Decoded because the mailto data carries its body percent-encoded; the check then finds
        // the device model and app version in plain text.
        String body = Uri.decode(mail.getDataString());
        assertTrue(body, body.contains("Phone model: " + Build.MODEL) && body.contains("App Version: 1.0"));
    }

    @Test
    public void rateOpensMarketLinkElseWebLink() {
        // The first tap runs with activity checking off, so the market link is started as it is.
        view("market://details?id=com.easy.hindi.keyboard", click(R.id.rate_us_layout));
        idle(1000); // the throttled tile is enabled again
        shadowOf(app).checkActivities(true); // no store app; only a browser
        // Registers a browser for exactly the web link, so with checking on only the http fallback
        // can resolve.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        view(web.getDataString(), click(R.id.rate_us_layout));
    }

    @Test
    public void privacyAndMoreAppsOpenTheirLinks() {
        view("https://privacy.example/privacy-policy.html", click(R.id.privacy_layout));
        view("https://play.google.com/store/apps/developer?id=Sample+Developer", click(R.id.moreapps_));
    }

    @Test
    public void tilesOpenThemesAndSettings() {
        a.findViewById(R.id.theme_).performClick();
        // Started intents are consumed in order, so the theme intent must be read before the
        // settings tile is clicked.
        next(a, ThemeActivity.class);
        a.findViewById(R.id.setting_).performClick();
        next(a, SettingsActivity.class);
    }

    @Test
    public void switchKeyboardShowsPickerAndStaysWhileDefault() {
        a.findViewById(R.id.disable_).performClick();
        // Picker.shown counts showInputMethodPicker calls and is reset to 0 before each test.
        assertEquals(1, Picker.shown);
        // 2100 ms passes the two-second recheck seen in the next test; with this keyboard still
        // default, nothing is started.
        idle(2100);
        assertNull(next(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void switchKeyboardReturnsToSetupAfter2sWhenNoLongerDefault() {
        a.findViewById(R.id.disable_).performClick();
        ime(OTHER); // chosen in the picker
        // Nothing is started at 1900 ms, which places the recheck between 1900 and 2000 ms after
        // the click.
        idle(1900);
        assertNull(next(a));
        idle(100); // the shimmer's frames may hold the task up to a frame
        Intent i = next(a, SetupActivity.class);
        // The setup screen must arrive with CLEAR_TOP set, masked out of the other flags, and the
        // landing screen must be finishing.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(a.isFinishing());
    }

    Dialog exitDialog() {
        // Back is expected to show a dialog instead of finishing straight away.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void backOpensExitDialogWhoseMessageFollowsRatingAndDiscardFinishes() {
        Dialog d = exitDialog();
        BaseRatingBar bar = d.findViewById(R.id.rotationratingbar_main);
        TextView msg = d.findViewById(R.id.love_message);
        // Child 4 is the fifth star and child 1 the second; together with the direct 2.5 these pin
        // the message for a top rating, a low rating and a fractional one.
        bar.getChildAt(4).performClick();
        assertEquals(a.getString(R.string.rate_message_epic_dialog), msg.getText().toString());
        bar.getChildAt(1).performClick();
        assertEquals(a.getString(R.string.rate_message_epic_dialog_line3), msg.getText().toString());
        bar.setRating(2.5f);
        assertEquals(a.getString(R.string.rate_message_epic_dialog_show), msg.getText().toString());
        // Discard closes the dialog and also finishes the activity.
        d.findViewById(R.id.discardImageDialog).performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitDialogRateOpensStorePage() {
        Dialog d = exitDialog();
        // The dialog's rate button closes it and opens the store page over https, leaving the
        // activity running.
        d.findViewById(R.id.saveImggDialog).performClick();
        assertFalse(d.isShowing());
        view("https://" + STORE, next(a));
        assertFalse(a.isFinishing());
    }
}
