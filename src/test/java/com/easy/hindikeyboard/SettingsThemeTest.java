/*
 * Robolectric tests of the settings switches, the theme list and the Hindi text screen, with
 * values checked in the default shared preferences the screens read and write.
 */
package com.easy.hindikeyboard;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.easy.hindi.keyboard.R;

import org.junit.Test;

public class SettingsThemeTest extends Screens {
    /**
     * Default preferences file, also written by ThemeActivity, so values set or read here are the
     * ones the screens see.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void switchesStartFromSavedValuesAndSaveEachToggle() {
        prefs.edit().putBoolean("vibration", true).commit(); // "sound" never saved
        SettingsActivity a = open(SettingsActivity.class);
        CompoundButton vibration = a.findViewById(R.id.vibrationSwitch);
        CompoundButton sound = a.findViewById(R.id.keySoundSwitch);
        assertTrue(vibration.isChecked());
        // No "sound" key was saved, so the switch starts off, which means a missing value reads as
        // false.
        assertFalse(sound.isChecked());
        vibration.performClick();
        assertFalse(prefs.getBoolean("vibration", true));
        sound.performClick();
        assertTrue(prefs.getBoolean("sound", false));
    }

    @Test
    public void choosingOneOfTenThemesSavesItsIndexAndFinishes() {
        ThemeActivity a = open(ThemeActivity.class);
        ListView list = a.findViewById(R.id.theme_list);
        assertEquals(10, list.getAdapter().getCount());
        // Item 6 is stored unchanged, so theme_key holds the zero-based list position.
        list.performItemClick(null, 6, 6);
        assertEquals(6, prefs.getInt("theme_key", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void hindiTextTranslateIsDeclaredAndShowsItsTextField() throws Exception {
        // Throws NameNotFoundException, failing the test, when the activity is not declared in the
        // manifest.
        app.getPackageManager().getActivityInfo(new ComponentName(app, HindiTextTranslateActivity.class), 0);
        HindiTextTranslateActivity a = open(HindiTextTranslateActivity.class);
        assertTrue(a.findViewById(R.id.hindi_text) instanceof EditText);
    }
}
