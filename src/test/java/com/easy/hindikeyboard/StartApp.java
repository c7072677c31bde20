package com.easy.hindikeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The README's start command: plays a device that launches the app from its launcher icon, with
 * a default input method set (the device's own keyboard unless -Dime=this), waits out the splash,
 * taps start and prints the screen reached. Run: mvn -q test -Dtest=StartApp [-Dime=this]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // The setup screen pulses its buttons without end: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.easy.hindi.keyboard.androidx-startup");
        String ime = "this".equals(System.getProperty("ime"))
                ? "com.easy.hindi.keyboard/com.easy.hindikeyboard.android.SoftKeyboard"
                : "com.android.inputmethod.latin/.LatinIME";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, ime);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.easy.hindi.keyboard");
        Activity splash = Robolectric.buildActivity(LaunchingActivity.class, launcher).setup().get();
        System.out.println("Application: " + splash.getApplication().getClass().getName());
        System.out.println("Launched: " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        splash.findViewById(com.easy.hindi.keyboard.R.id.startBtn).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Start button opened: " + next.getComponent().getShortClassName());
        Class<? extends Activity> screen = next.getComponent().getClassName().endsWith("SetupActivity")
                ? SetupActivity.class : Landing_Activity.class;
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Screen reached: " + reached.getClass().getSimpleName()
                + (reached.isFinishing() ? " (finishing)" : ""));
    }
}
