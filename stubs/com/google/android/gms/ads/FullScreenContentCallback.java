// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): every load answers "no fill".
package com.google.android.gms.ads;

/** Events of a full-screen ad; all empty by default. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
