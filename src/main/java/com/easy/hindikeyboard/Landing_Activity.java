/*
 * Home screen reached once the keyboard is the default input method. onCreate inflates
 * activity_landing and starts a native ad into a placeholder, with a shimmer view while it loads.
 * It also shows the app version and wires the tiles and drawer rows to listener fields. These open
 * themes, settings, the input method picker, the store listing, an email feedback draft, a share
 * sheet and the privacy page. Back does not leave the screen directly; it opens an exit dialog
 * whose message follows the chosen star rating, with buttons to quit or to open the store listing.
 */
package com.easy.hindikeyboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.easy.hindi.keyboard.R;
import com.easy.hindikeyboard.util.ViewThrottle;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.RotationRatingBar;

public class Landing_Activity extends AppCompatActivity {
   Dialog exitDialog;
   RotationRatingBar ratingBar;
   Button discardButton;
   Button saveButton;
   TextView loveMessage;
   ImageView themeImage;
   ImageView disableImage;
   ImageView navIconImage;
   DrawerLayout drawerLayout;
   LinearLayout shareLayout;
   LinearLayout feedbackLayout;
   TextView versionText;
   LinearLayout privacyLayout;
   LinearLayout rateUsLayout;
   ImageView moreAppsImage;
   ConstraintLayout themeLayout;
   ConstraintLayout settingLayout;
   ConstraintLayout disableLayout;
   Bundle eventBundle;
   ConstraintLayout moreAppsLayout;
   private ShimmerFrameLayout shimmerLayout;

   FrameLayout adPlaceholder;


   String manufacturerName = Build.MANUFACTURER + " " + Build.MODEL;
   String androidVersionName = Build.VERSION.RELEASE;
   /**
    * Takes the name of the Build.VERSION_CODES field found at index SDK_INT in the array that
    * reflection returns.
    */
   String androidApiVersion = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName();
   /**
    * Built while the object is constructed from the three fields above; this works because
    * instance field initializers run in declaration order.
    */
   String manufacturerModel = this.manufacturerName + " " + this.androidVersionName + " " + this.androidApiVersion;
   /**
    * Opens the privacy policy page in whatever app handles web links, then closes the drawer.
    */
   private OnClickListener privacyListener = new OnClickListener() {
      public void onClick(View view) {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html"));
         Landing_Activity.this.startActivity(intent);
         // Passing false closes the drawer without animation.
         Landing_Activity.this.drawerLayout.closeDrawer(Gravity.START, false);
      }
   };
   /**
    * After starting ThemeActivity it writes a tag into eventBundle. eventBundle is only created in
    * onCreate, so this and the other listeners that write to it must not fire before then.
    */
   private OnClickListener themeListener = new OnClickListener() {
      public void onClick(View view) {
         Landing_Activity.this.startActivity(new Intent(Landing_Activity.this, ThemeActivity.class));
         Landing_Activity.this.eventBundle.putString("theme", "them_mainActivity");
      }
   };
   private OnClickListener settingsListener = new OnClickListener() {
      public void onClick(View view) {
         Landing_Activity.this.startActivity(new Intent(Landing_Activity.this, SettingsActivity.class));
         Landing_Activity.this.eventBundle.putString("theme", "setting_mainActivity");
      }
   };

   static {
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
   }

   /**
    * Opens the system input method picker and then schedules a check 2000 ms later, giving the
    * user time to choose a keyboard.
    */
   private OnClickListener disableListener = new OnClickListener() {
      public void onClick(View view) {
         try {
            ((InputMethodManager)Landing_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
            (new Handler()).postDelayed(new Runnable() {
               // If the default input method setting no longer contains this package name, the
               // user switched to another keyboard. The setup screen is then started with
               // CLEAR_TOP and this screen finishes.
               public void run() {
                  if (!Settings.Secure.getString(Landing_Activity.this.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD).contains(Landing_Activity.this.getPackageName())) {
                     Intent intent = new Intent(Landing_Activity.this, SetupActivity.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                     Landing_Activity.this.startActivity(intent);
                     Landing_Activity.this.finish();
                  }

               }
            }, 2000L);
            Landing_Activity.this.eventBundle.putString("disable", "disable_mainActivity");
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   };
   /**
    * The view is throttled first. The market: scheme only resolves when a store app is installed;
    * if no activity handles it, the web listing opens instead. The drawer closes in both cases.
    */
   private OnClickListener rateListener = new OnClickListener() {
      public void onClick(View view) {
         ViewThrottle.INSTANCE.disableTemporarily(view);
         try {
            Landing_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Landing_Activity.this.getPackageName())));
            Landing_Activity.this.eventBundle.putString("rateUs", "rate_Us_mainActivity");
         } catch (ActivityNotFoundException e) {
            Landing_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Landing_Activity.this.getPackageName())));
         }

         Landing_Activity.this.drawerLayout.closeDrawer(Gravity.START, false);
      }
   };
   private OnClickListener feedbackListener = new OnClickListener() {
      public void onClick(View view) {
         ViewThrottle.INSTANCE.disableTemporarily(view);
         // Subject and body are URI-encoded so spaces, colons and newlines survive in the mailto
         // URI. The body is prefilled with the device model, SDK level and the app version from
         // getAppVersion.
         Uri mailUri = Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode("App Name :: " + Landing_Activity.this.getString(R.string.app_name)) + "&body=" + Uri.encode("FeedBack: \n\n\n\n--Device info--\nPhone model: " + Build.MODEL + "\n Android Version: " + Build.VERSION.SDK + "\nApp Version: " + Landing_Activity.getAppVersion(Landing_Activity.this.getApplicationContext())));
         // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
         Intent intent = new Intent(Intent.ACTION_SENDTO);
         intent.setData(mailUri);
         Landing_Activity.this.startActivity(Intent.createChooser(intent, "Send email"));
         Landing_Activity.this.eventBundle.putString("feedback", "FeedBack_mainActivity");
         Landing_Activity.this.drawerLayout.closeDrawer(Gravity.START, false);
      }
   };
   /**
    * Sends plain text holding the store link through a chooser, so the user picks the app that
    * shares it.
    */
   private OnClickListener shareListener = new OnClickListener() {
      public void onClick(View view) {
         ViewThrottle.INSTANCE.disableTemporarily(view);
         Intent intent = new Intent();
         intent.setAction(Intent.ACTION_SEND);
         intent.putExtra(Intent.EXTRA_SUBJECT, "App Name :: " + Landing_Activity.this.getString(R.string.app_name));
         intent.putExtra(Intent.EXTRA_TEXT, "Hey check out This app at: https://play.google.com/store/apps/details?id=" + Landing_Activity.this.getPackageName());
         intent.setType("text/plain");
         Landing_Activity.this.startActivity(Intent.createChooser(intent, "choose one"));
         Landing_Activity.this.eventBundle.putString("share", "share_mainActivity");
         Landing_Activity.this.drawerLayout.closeDrawer(Gravity.START, false);
      }
   };
   private OnClickListener moreAppsListener = new OnClickListener() {
      public void onClick(View view) {
         // Any failure to open the developer page, including having no handler for it, is
         // swallowed without feedback.
         try {
            Landing_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            Landing_Activity.this.eventBundle.putString("moreapps", "MoreApps_mainActivity");
         } catch (Exception e) {
         }

      }
   };

   /**
    * Each back press inflates exit_dialog into the single Dialog created in onCreate, looks its
    * views up again and attaches new listeners. It must not run before onCreate has created
    * exitDialog.
    */
   private void showExitDialog() {
      this.exitDialog.setContentView(R.layout.exit_dialog);
      this.ratingBar = this.exitDialog.findViewById(R.id.rotationratingbar_main);
      this.discardButton = this.exitDialog.findViewById(R.id.discardImageDialog);
      this.saveButton = this.exitDialog.findViewById(R.id.saveImggDialog);
      this.loveMessage = this.exitDialog.findViewById(R.id.love_message);
      // A transparent window background lets only the layout's own background show.
      this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.exitDialog.show();
      // Picks one of three messages. A rating of 4 or 5 gives rate_message_epic_dialog and 1, 2 or
      // 3 gives rate_message_epic_dialog_line3. Any other value, such as 0 or a half step like
      // 3.5, gives rate_message_epic_dialog_show.
      this.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
         public void onRatingChange(BaseRatingBar changedBar, float rating, boolean fromUser) {
            rating = changedBar.getRating();
            changedBar.setRating(rating);
            double ratingValue = rating;

            int messageId;
            if (ratingValue != 5.0D && ratingValue != 4.0D) {
               if (ratingValue != 3.0D && ratingValue != 2.0D && ratingValue != 1.0D) {
                  messageId = R.string.rate_message_epic_dialog_show;
               } else {
                  messageId = R.string.rate_message_epic_dialog_line3;
               }
            } else {
               messageId = R.string.rate_message_epic_dialog;
            }

            Landing_Activity.this.loveMessage.setText(Landing_Activity.this.getResources().getString(messageId));
         }
      });
      // onBackPressed never calls super, so this button is how a back press ends up leaving the
      // screen.
      this.discardButton.setOnClickListener(new OnClickListener() {
         public void onClick(View view) {
            Landing_Activity.this.exitDialog.dismiss();
            Landing_Activity.this.finish();
         }
      });
      // Tries the web listing first and falls back to the market: scheme on failure, the reverse
      // of the order rateListener uses.
      this.saveButton.setOnClickListener(new OnClickListener() {
         public void onClick(View view) {
            Landing_Activity.this.exitDialog.dismiss();

            try {
               Landing_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Landing_Activity.this.getPackageName())));
            } catch (Exception e) {
               Landing_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Landing_Activity.this.getPackageName())));
            }

         }
      });
   }

   /**
    * Returns the installed versionName, or "Beta" if the package lookup throws.
    */
   public static String getAppVersion(Context context) {
      String versionName;
      try {
         versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
      } catch (Exception e) {
         versionName = "Beta";
      }

      return versionName;
   }

   /**
    * Replaces the default back behaviour: back only opens the exit dialog and does not finish the
    * activity itself.
    */
   @Override
   public void onBackPressed() {
      this.showExitDialog();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_landing);
      if (this.getSupportActionBar() != null) {
         this.getSupportActionBar().hide();
      }

      this.shimmerLayout = findViewById(R.id.shimmer);
      this.adPlaceholder = findViewById(R.id.fl_adplaceholder);
      // Receives the placeholder frame and shimmer view looked up just above, so they must be
      // found before this call.
      AdManager.getInstance(this).loadNativeAd(this, adPlaceholder, shimmerLayout);
      this.themeImage = this.findViewById(R.id.theme_img);
      this.disableImage = this.findViewById(R.id.disable_img);
      this.moreAppsImage = this.findViewById(R.id.more_img);
      this.drawerLayout = this.findViewById(R.id.drawerlayout);
      this.navIconImage = this.findViewById(R.id.navIconHindiKey);
      this.shareLayout = this.findViewById(R.id.share_layout);
      this.feedbackLayout = this.findViewById(R.id.feedback_layout);
      this.rateUsLayout = this.findViewById(R.id.rate_us_layout);
      this.privacyLayout = this.findViewById(R.id.privacy_layout);
      this.versionText = this.findViewById(R.id.appVerison);
      // Stays an empty string when the package lookup fails, so the label reads "Version: ".
      String versionName = "";

      try {
         versionName = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      this.versionText.setText("Version: " + versionName);
      // Toggles the drawer from the start edge with animation, unlike the listeners that close it
      // instantly.
      this.navIconImage.setOnClickListener(new OnClickListener() {
         public void onClick(View view) {
         if (Landing_Activity.this.drawerLayout.isDrawerOpen(Gravity.START)) {
            Landing_Activity.this.drawerLayout.closeDrawer(Gravity.START);
         } else {
            Landing_Activity.this.drawerLayout.openDrawer(Gravity.START);
         }

         }
      });
      // Below Lollipop the three tile images are set in code through ContextCompat instead of
      // being left to the layout.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
         this.themeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.theme_button));
         this.disableImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.disable_button));
         this.moreAppsImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.moreapps_button));
      }

      // Created before any listener is attached, since several listeners write into it when
      // clicked.
      this.eventBundle = new Bundle();
      this.themeLayout = this.findViewById(R.id.theme_);
      this.settingLayout = this.findViewById(R.id.setting_);
      this.themeLayout.setOnClickListener(this.themeListener);
      this.settingLayout.setOnClickListener(this.settingsListener);
      this.disableLayout = this.findViewById(R.id.disable_);
      this.disableLayout.setOnClickListener(this.disableListener);
      this.rateUsLayout.setOnClickListener(this.rateListener);
      this.feedbackLayout.setOnClickListener(this.feedbackListener);
      this.shareLayout.setOnClickListener(this.shareListener);
      this.moreAppsLayout = this.findViewById(R.id.moreapps_);
      this.moreAppsLayout.setOnClickListener(this.moreAppsListener);
      this.privacyLayout.setOnClickListener(this.privacyListener);
      // Created once here and reused by every showExitDialog call.
      this.exitDialog = new Dialog(this);
   }
}
