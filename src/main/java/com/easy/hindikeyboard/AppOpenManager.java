/*
 * Loads and shows a Google Mobile Ads app-open ad each time the app process comes to the
 * foreground. The constructor registers this one object twice: for per-activity callbacks, which
 * keep currentActivity pointing at the last started or resumed activity, and as a process
 * lifecycle observer whose ON_START calls showAdIfAvailable. A loaded ad is kept in appOpenAd with
 * its load time and counts as usable for four hours. After the ad is dismissed or fails to show,
 * the reference is cleared and a new load starts; when nothing is usable at start, a load is
 * requested for a later start.
 */
package com.easy.hindikeyboard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.easy.hindi.keyboard.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements
        LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so every instance sees the same flag; it is set only once the ad reports it
     * appeared, and cleared on dismissal or on a failed show.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    private final MyApp myApp;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; it stays zero until then, which is harmless
     * because isAdAvailable tests appOpenAd for null first.
     */
    private long loadTime = 0;

    public AppOpenManager(MyApp myApp) {
        this.myApp = myApp;
        this.myApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Age of the cached ad in milliseconds. With numHours 4 the limit is 4 × 3,600,000 =
        // 14,400,000 ms, so an ad loaded 14,000,000 ms ago passes and one loaded 15,000,000 ms ago
        // does not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Request an ad
     */
    public void loadAd() {
        // Do not load an ad if an unused one is still available.
        if (isAdAvailable()) {
            return;
        }

        // The callback only stores the ad and stamps its load time. A failed load is just logged;
        // another attempt happens on the next loadAd call, such as the next foreground start that
        // finds no usable ad.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("AppOpenManager", "failed to load");

                    }

                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }
                };
        AdRequest request = createAdRequest();
        // Requests a portrait app-open ad with the application as context and the ad unit id taken
        // from the open_app string resource.
        AppOpenAd.load(
                myApp,
                myApp.getString(R.string.open_app),
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                this.loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Shows the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            // Clearing appOpenAd on dismissal makes isAdAvailable false, so the loadAd call that
            // follows really requests a fresh ad instead of returning early.
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            isShowingAd = false;

                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // A failed show is handled like a dismissal, so the flag resets and a
                            // replacement ad is requested.
                            onAdDismissedFullScreenContent();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown over whichever activity the activity callbacks recorded last.
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager","Can not show ad.");
            // Reached when no usable ad exists or one is already showing. loadAd returns at once
            // if a valid ad is already cached, so this only loads when needed.
            loadAd();
        }
    }



    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Any destroyed activity clears the reference, whether or not it is the one stored.
        currentActivity = null;

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Recording the activity on start as well as on resume gives showAdIfAvailable an activity
        // to show over when the process-level ON_START arrives.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    /**
     * Fired by ProcessLifecycleOwner when the app as a whole moves to the foreground, not once per
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppOpenManager.this.showAdIfAvailable();

    }

}
