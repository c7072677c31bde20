// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** SDK entry point. */
public final class MobileAds {
    /** Last volume given to setAppVolume; nothing plays here. */
    private static float appVolume = 1f;

    private MobileAds() {
    }

    /** Reports completion at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() { });
        }
    }

    /** Stores the ad volume. */
    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
