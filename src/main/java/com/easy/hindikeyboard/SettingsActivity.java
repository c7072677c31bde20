/*
 * Settings screen with two switches, for keyboard vibration and key sound, stored in the default
 * shared preferences under the keys "vibration" and "sound". initSettings reads each value,
 * defaulting to false, and sets the switches. It then attaches listeners that commit every change
 * at once, and starts a native ad load into the screen's placeholder.
 */
package com.easy.hindikeyboard;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.easy.hindi.keyboard.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class SettingsActivity extends AppCompatActivity {
   private SharedPreferences preferences;
   private Editor editor;
   private SwitchCompat vibrationSwitch;
   private SwitchCompat keySoundSwitch;
   private FrameLayout adPlaceholder;
   private ShimmerFrameLayout shimmerLayout;

   private final void initSettings() {
      this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
      this.editor = this.preferences.edit();
      this.vibrationSwitch = this.findViewById(R.id.vibrationSwitch);
      this.keySoundSwitch = this.findViewById(R.id.keySoundSwitch);
      this.adPlaceholder = this.findViewById(R.id.fl_adplaceholder);
      this.shimmerLayout = this.findViewById(R.id.shimmer);
      // The switches are set before their listeners are attached, so restoring saved state does
      // not write back to preferences.
      this.vibrationSwitch.setChecked(this.preferences.getBoolean("vibration", false));
      this.keySoundSwitch.setChecked(this.preferences.getBoolean("sound", false));
      this.vibrationSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // commit writes synchronously, so the value is stored before the callback returns.
            // Both switches share the single editor returned by getEditor.
            SettingsActivity.this.getEditor().putBoolean("vibration", isChecked).commit();
         }
      });
      this.keySoundSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            SettingsActivity.this.getEditor().putBoolean("sound", isChecked).commit();
         }
      });
      AdManager.getInstance(this).loadNativeAd(this, adPlaceholder, shimmerLayout);


   }

   public final Editor getEditor() {
      return this.editor;
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getSupportActionBar() != null) {
         this.getSupportActionBar().hide();
      }

      this.setContentView(R.layout.activity_settings);
      // Must follow setContentView, because initSettings looks up views that only exist after the
      // layout is inflated.
      this.initSettings();
   }
}
