package com.easy.hindikeyboard;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.easy.hindi.keyboard.R;

/**
 * Lists the ten keyboard themes. The chosen position is saved as the int "theme_key" in the
 * default shared preferences, which SoftKeyboard.onCreateInputView maps to input_1 .. input_10.
 */
public final class ThemeActivity extends AppCompatActivity {

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_theme);
      ListView themeList = (ListView)this.findViewById(R.id.theme_list);
      themeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
              this.getResources().getStringArray(R.array.theme_names)));
      themeList.setOnItemClickListener((parent, view, position, id) -> {
         PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("theme_key", position).commit();
         this.finish();
      });
   }
}
