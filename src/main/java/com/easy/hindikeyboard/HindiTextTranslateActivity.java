/*
 * Screen that shows the activity_hindi_text_translate layout, with no setup or behaviour of its
 * own.
 */
package com.easy.hindikeyboard;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.easy.hindi.keyboard.R;

public final class HindiTextTranslateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_hindi_text_translate);
   }
}
