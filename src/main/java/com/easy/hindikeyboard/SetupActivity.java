/*
 * Guides the user through switching on this app's keyboard, first enabling it in the system
 * input-method settings and then choosing it as the current method, and moves to Landing_Activity
 * once it is the default. refreshSetupState reads Settings.Secure.DEFAULT_INPUT_METHOD and the
 * enabled input-method list to set each button's alpha, enabled state and a looping zoom pulse on
 * whichever button is the next step. A BroadcastReceiver, registered in onResume and unregistered
 * in onPause, reacts to input-method changes while the screen is in front. The screen also loads a
 * native ad into its placeholder through AdManager.
 */
package com.easy.hindikeyboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.easy.hindi.keyboard.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

public class SetupActivity extends Activity {
    /**
     * Set only by the receiver when this app becomes the default input method. Once true, onResume
     * stops refreshing, and both the enable handler from refreshSetupState and onSelectClicked go
     * straight to Landing_Activity.
     */
    public Boolean keyboardSelected = Boolean.FALSE;
    Animation zoomInAnimation;
    Animation zoomOutAnimation;
    ShimmerFrameLayout shimmerLayout;
    FrameLayout adPlaceholder;

    ImageView btnEnable, btnSelect;
    View btnPrivacy;

    public BroadcastReceiver inputMethodReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Reacts only to ACTION_INPUT_METHOD_CHANGED; any other action that reaches the
            // receiver is ignored.
            if (intent.getAction().equals(Intent.ACTION_INPUT_METHOD_CHANGED)) {
                final InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputManager != null) {
                    String activeInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
                    String packageName = getPackageName();

                    // Matches by substring: the stored default input method is a component name
                    // that includes the package name when this app's keyboard is the default.
                    if (activeInputMethod.contains(packageName)) {
                        keyboardSelected = true;

                        btnEnable.setAlpha(0.5f);
                        btnSelect.setAlpha(0.5f);

                        btnEnable.clearAnimation();
                        btnSelect.clearAnimation();

                        // Navigates after 1000 ms, with both buttons dimmed and their pulse
                        // stopped in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent mainInt = new Intent(SetupActivity.this, Landing_Activity.class);
                                startActivity(mainInt);
                                finish();
                            }
                        }, 1000);

                    } else {
                        // Any other change relaunches this screen as a new instance and finishes
                        // this one, so onCreate rebuilds the whole state from scratch.
                        Intent restartIntent = new Intent(SetupActivity.this, SetupActivity.class);
                        startActivity(restartIntent);
                        finish();
                    }

                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen_ac);

        shimmerLayout = findViewById(R.id.shimmer);
        adPlaceholder = findViewById(R.id.fl_adplaceholder_enable);

        // Starts the native ad request; the shimmer stays up until an ad loads.
        AdManager.getInstance(this).loadNativeAd(this, adPlaceholder, shimmerLayout);

        btnPrivacy = findViewById(R.id.btn_privacy);
        ImageView indicator1 = findViewById(R.id.indicator_1);
        ImageView indicator2 = findViewById(R.id.indicator_2);
        ImageView indicator3 = findViewById(R.id.indicator_3);

        btnSelect = findViewById(R.id.btn_select);
        btnEnable = findViewById(R.id.btn_enable);

        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
        zoomOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);

        btnPrivacy.setOnClickListener(view -> openPrivacyPolicy(view));
        // Runs before the listeners below are set, so in onCreate the handlers assigned here
        // replace the ones it installs; onResume then calls it again, and its handlers take over
        // unless keyboardSelected is already true.
        refreshSetupState();

        btnSelect.setOnClickListener(view -> onSelectClicked(view));

        btnEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not enabled yet: open the system input-method list with request code 100, whose
                // result triggers refreshSetupState. Already enabled: show the picker so the user
                // can choose it.
                if (!isKeyboardEnabled()) {

                    startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 100);
                } else {
                    InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Registering here and unregistering in onPause limits the broadcasts to the time the
            // activity is in the foreground; a failed registration is ignored.
            registerReceiver(inputMethodReceiver, new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED));
        } catch (Exception e) {
        }

        // Re-reads the settings on every return, for example from the system settings screen,
        // unless the receiver has already seen this keyboard become the default.
        if (!keyboardSelected) refreshSetupState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which may have failed.
        try {
            unregisterReceiver(inputMethodReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Works out three states from the settings. If this app is the default, it dims both buttons
     * and goes to Landing_Activity; if it is enabled but not the default, it dims the enable
     * button and pulses select; if it is not enabled, it pulses enable. Every call that gets past
     * the first case also replaces both click listeners.
     */
    private void refreshSetupState() {
        String activeInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        String packageName = getPackageName();

        if (activeInputMethod.contains(packageName)) {

            btnEnable.setEnabled(false);
            btnEnable.setAlpha(0.5f);


            btnSelect.setEnabled(false);
            btnSelect.setAlpha(0.5f);

            Intent mainInt = new Intent(SetupActivity.this, Landing_Activity.class);
            startActivity(mainInt);
            finish();
            // Returning here means no animation or listener is set up on an activity that is
            // finishing.
            return;
        }

        if (!isKeyboardEnabled()) {
            btnEnable.setVisibility(View.VISIBLE);
            btnEnable.startAnimation(zoomInAnimation);
            // zoomIn and zoomOut each start the other when they end, which loops the pulse. The
            // listeners belong to the shared Animation objects, so a later setAnimationListener
            // call moves the loop to a different button.
            zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnEnable.startAnimation(zoomOutAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnEnable.startAnimation(zoomInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            List<InputMethodInfo> methodList = inputManager.getEnabledInputMethodList();
            boolean isKeyEnabled = false;
            for (InputMethodInfo method : methodList) {
                // Compares package names exactly, whereas isKeyboardEnabled matches the id by
                // substring; both are used to decide whether the keyboard counts as enabled.
                if (method.getPackageName().equals(packageName)) {
                    isKeyEnabled = true;
                }
            }

            if (isKeyEnabled) {
                btnEnable.setAlpha(0.5f);
                btnEnable.setEnabled(false);


                btnSelect.setVisibility(View.VISIBLE);
                btnEnable.setVisibility(View.VISIBLE);

                btnSelect.setEnabled(true);
                btnSelect.startAnimation(zoomInAnimation);
                // Re-pointing the shared animations' listeners moves the pulse loop from the
                // enable button to the select button; the clearAnimation below stops the enable
                // button's current run.
                zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btnSelect.startAnimation(zoomOutAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btnSelect.startAnimation(zoomInAnimation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                btnEnable.clearAnimation();
            }
        } else {
            btnEnable.setAlpha(1f);
            btnEnable.setEnabled(true);


            btnSelect.setAlpha(1f);
            btnSelect.setEnabled(false);
        }

        // Replaces the onCreate handler. If the keyboard is already selected it goes to
        // Landing_Activity; otherwise it opens the input-method settings with request code 0,
        // which onActivityResult ignores, so onResume does the refresh instead.
        btnEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyboardSelected) {
                    Intent mainIntent = new Intent(SetupActivity.this, Landing_Activity.class);
                    startActivity(mainIntent);
                    finish();
                } else {
                    try {
                        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the picker only when this app appears among the enabled methods; otherwise
                // a toast asks the user to enable it first.
                if (isKeyboardEnabled()) {
                    inputManager.showInputMethodPicker();
                } else {
                    Toast.makeText(SetupActivity.this, "Please enable keyboard first", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void openPrivacyPolicy(View view) {
        // Opens the privacy policy page in whatever app handles the view intent; if no such app
        // exists, the exception is swallowed.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html"));
            startActivity(browserIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Same logic as the enable handler in refreshSetupState; it serves the select button only
     * until refreshSetupState replaces that listener.
     */
    private void onSelectClicked(View view) {
        if (keyboardSelected) {
            Intent mainIntent = new Intent(SetupActivity.this, Landing_Activity.class);
            startActivity(mainIntent);
            finish();
        } else {
            try {
                startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // returns whether or not the keyboard is enabled
    public boolean isKeyboardEnabled() {

        // Returns true as soon as any enabled method's id contains the package name; an empty list
        // yields false.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        List<InputMethodInfo> methodList = inputManager.getEnabledInputMethodList();
        String packageName = getPackageName();

        final int L = methodList.size();
        for (int i = 0; i < L; ++i) {
            InputMethodInfo imi = methodList.get(i);
            if (imi.getId().contains(packageName)) return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only onCreate's enable handler uses request code 100; returns from requests made with
        // code 0 rely on onResume.
        if (requestCode == 100) {
            refreshSetupState();
        }
    }

}
