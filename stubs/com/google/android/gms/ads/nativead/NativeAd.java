// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): every load answers "no fill".
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** A native ad's assets. */
public abstract class NativeAd {
    /** Call to action. */
    public abstract String getCallToAction();

    /** Headline. */
    public abstract String getHeadline();

    /** Icon. */
    public abstract Image getIcon();

    /** Star rating. */
    public abstract Double getStarRating();

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Told when a native ad loads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
