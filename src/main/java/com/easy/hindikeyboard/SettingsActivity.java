package com.easy.hindikeyboard;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.easy.hindi.keyboard.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Two switches, keyboard vibration and key sound, stored in the default shared preferences under
 * "vibration" and "sound".
 */
public final class SettingsActivity extends AppCompatActivity {
   private SharedPreferences preferences;
   private Editor editor;
   private SwitchCompat vibrationSwitch;
   private SwitchCompat keySoundSwitch;
   private FrameLayout adPlaceholder;
   private ShimmerFrameLayout shimmerLayout;

   private final void initSettings() {
      SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
      this.preferences = defaultPreferences;
      this.editor = defaultPreferences.edit();
      SwitchCompat switchView = (SwitchCompat)this.findViewById(R.id.vibrationSwitch);
      this.vibrationSwitch = switchView;
      this.keySoundSwitch = (SwitchCompat)this.findViewById(R.id.keySoundSwitch);
      this.adPlaceholder = (FrameLayout)this.findViewById(R.id.fl_adplaceholder);
      this.shimmerLayout = (ShimmerFrameLayout)this.findViewById(R.id.shimmer);
      SwitchCompat currentSwitch = this.vibrationSwitch;
      SharedPreferences currentPreferences = this.preferences;
      // Both default to off when the key was never written. The initial setChecked runs before the
      // listeners are attached, so it writes nothing back.
      currentSwitch.setChecked(currentPreferences.getBoolean("vibration", false));
      currentSwitch = this.keySoundSwitch;
      currentPreferences = this.preferences;
      currentSwitch.setChecked(currentPreferences.getBoolean("sound", false));
      switchView = this.vibrationSwitch;
      OnCheckedChangeListener checkedListener = new OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            Editor prefsEditor = SettingsActivity.this.getEditor();
            // commit writes synchronously, so each toggle is saved at once.
            prefsEditor.putBoolean("vibration", isChecked).commit();
         }
      };
      switchView.setOnCheckedChangeListener(checkedListener);
      switchView = this.keySoundSwitch;
      checkedListener = new OnCheckedChangeListener() {
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            Editor prefsEditor = SettingsActivity.this.getEditor();
            prefsEditor.putBoolean("sound", isChecked).commit();
         }
      };
      switchView.setOnCheckedChangeListener(checkedListener);
      AdManager.getInstance(this).loadNativeAd(this, adPlaceholder, shimmerLayout);


   }

   /**
    * One editor, created in initSettings, is shared by both listeners.
    */
   public final Editor getEditor() {
      return this.editor;
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getSupportActionBar() != null) {
         ActionBar actionBar = this.getSupportActionBar();
         actionBar.hide();
      }

      int layoutId = R.layout.activity_settings;
      this.setContentView(layoutId);
      // Must follow setContentView, because initSettings looks up the switches.
      this.initSettings();
   }
}
