/*
 * Splash screen that starts loading an interstitial and a native ad, then swaps the progress bar
 * for a start button after five seconds. Tapping start chooses the next screen from the default
 * input method setting: the home screen if it contains this package name, the setup screen if not.
 * That intent is handed to AdManager's interstitial call rather than started here.
 */
package com.easy.hindikeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.easy.hindi.keyboard.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class LaunchingActivity extends Activity {
   ShimmerFrameLayout shimmerLayout;
   private ImageView startButton;
   private ProgressBar progressBar;
   Handler handler;

    FrameLayout adPlaceholder;
    AdManager adManager;

    Intent launchIntent;

   private void onStartClicked(View view) {
      String enabledInputMethods = Settings.Secure.getString(this.getContentResolver(),
              Settings.Secure.DEFAULT_INPUT_METHOD);
      // A plain contains test on the package name: any default input method id whose string
      // includes this app's package sends the user to the landing screen.
      if (enabledInputMethods.contains(this.getPackageName())) {
         launchIntent =  new Intent(this, Landing_Activity.class);
      }else{
         launchIntent =    new Intent(this, SetupActivity.class);
      }
      // Set the appropriate intent based on the input method status.
      adManager.showInterstitialAd(this, launchIntent,true);
   }

   private void showStartButton() {
      this.progressBar.setVisibility(View.GONE);
      this.startButton.setVisibility(View.VISIBLE);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.splash);
      this.progressBar = this.findViewById(R.id.progressBar);
      this.startButton = this.findViewById(R.id.startBtn);
       shimmerLayout = this.findViewById(R.id.shimmer);

       adPlaceholder = this.findViewById(R.id.fl_adplaceholder);
       adManager=AdManager.getInstance(this);
       // The interstitial load starts here, well before the start button can be tapped and
       // showInterstitialAd is called.
       adManager.loadInterstitialAd();
       adManager.loadNativeAd2(this,adPlaceholder, shimmerLayout);
       this.startButton.setOnClickListener(view -> {
         onStartClicked(view);
      });
      this.handler = new Handler();
      // The start button is made visible only after 5000 ms, and the progress bar is hidden at the
      // same moment.
      this.handler.postDelayed(() -> {
         showStartButton();
      }, 5000L);
   }
}
