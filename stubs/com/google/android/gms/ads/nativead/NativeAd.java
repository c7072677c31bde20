// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): every load answers "no fill".
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** A native ad's assets. */
public abstract class NativeAd {
    /** Call to action. */
    public abstract String a();

    /** Headline. */
    public abstract String b();

    /** Icon. */
    public abstract Image c();

    /** Star rating. */
    public abstract Double d();

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable a();
    }

    /** Told when a native ad loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
