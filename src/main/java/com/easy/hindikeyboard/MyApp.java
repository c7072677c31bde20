/*
 * Application entry point that creates the app-open ad manager, then initializes Mobile Ads with
 * an empty completion listener and sets ad audio to half volume.
 */
package com.easy.hindikeyboard;

import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is not stored; the registrations made in its constructor keep it reachable.
        new AppOpenManager(MyApp.this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
        MobileAds.setAppVolume(0.5f);
    }
}
