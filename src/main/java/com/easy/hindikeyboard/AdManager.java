/*
 * Loads and displays AdMob ads for the app: two native ad slots and two interstitial units, each
 * logging a Firebase Analytics event when an ad loads or is shown. A single lazily created
 * instance holds the application context and one interstitialAd field that both interstitial
 * loaders write, so either show method displays whichever ad was stored last. Native ads go from
 * the AdLoader callback into populateNativeAd or populateNativeAd2, which inflate the ad layout,
 * bind its fields through bindNativeAdViews and replace the frame's content. When no interstitial
 * is ready, the show methods start the next Intent straight away.
 */
package com.easy.hindikeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.easy.hindi.keyboard.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdManager {

    /**
     * Created on the first getInstance call and, being static, kept for as long as the class stays
     * loaded.
     */
    private static AdManager instance;
    /**
     * Application context, so the singleton does not keep a reference to the Activity that first
     * asked for it.
     */
    private final Context appContext;
    /**
     * Set by either loader on success and cleared on a load failure, on a show failure and once an
     * ad is shown; null sends the show methods straight to navigation.
     */
    private InterstitialAd interstitialAd;

    private AdManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later calls return the same instance and ignore
     * their argument.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }


    /**
     * Inflates with no parent, fills the view, then clears the frame first so it holds only the
     * newest ad view and never a stack of old ones.
     */
    private void populateNativeAd(Context context, FrameLayout frameLayout, NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
        bindNativeAdViews(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Same work as populateNativeAd; used by the callback in loadNativeAd2.
     */
    private void populateNativeAd2(Context context, FrameLayout frameLayout, NativeAd nativeAd) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
        bindNativeAdViews(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Looks up each asset view by id, registers it with the NativeAdView, then fills it. A view
     * missing from the layout is skipped, while a missing ad asset hides its view: the
     * call-to-action and stars become INVISIBLE and keep their space, and the icon becomes GONE.
     */
    private void bindNativeAdViews(NativeAd nativeAd, NativeAdView adView) {
        if (adView == null) return;

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

        if (adView.getHeadlineView() != null) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        if (adView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }

        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }

        // Attaches the ad only after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad for the first unit id, using the passed context for inflation and
     * appContext for the unit id string and for analytics. The shimmer placeholder should already
     * be visible, because it is hidden only when an ad loads.
     */
    public void loadNativeAd(Context context, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, appContext.getString(R.string.native_adv));
        builder.forNativeAd(nativeAd -> populateNativeAd(context, frameLayout, nativeAd));
        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the ad frame is hidden, but the shimmer is made visible and keeps
                // running; loadNativeAd2 hides both instead.
                frameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only the shimmer is dealt with here; the frame itself is filled by
                // populateNativeAd through the forNativeAd callback.
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
                Log.e("Ads", "onAdLoaded: ");

                Bundle bundle = new Bundle();
                bundle.putString("content_type", "loaded");
                FirebaseAnalytics.getInstance(appContext).logEvent("native_one", bundle);
            }

        });


        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Same flow as loadNativeAd for the second unit, except that a failure hides both frame and
     * shimmer and a load logs "native_two".
     */
    public void loadNativeAd2(Context context, FrameLayout frameLayout, ShimmerFrameLayout shimmerFrameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(context, appContext.getString(R.string.native_adv2));
        builder.forNativeAd(nativeAd -> populateNativeAd2(context, frameLayout, nativeAd));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                frameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                shimmerFrameLayout.setVisibility(View.GONE);
                shimmerFrameLayout.stopShimmer();

                Bundle bundle = new Bundle();
                bundle.putString("content_type", "loaded");
                FirebaseAnalytics.getInstance(appContext).logEvent("native_two", bundle);
            }

        });

        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * The result arrives asynchronously, so a showInterstitialAd call made before it completes
     * takes the no-ad path.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(appContext, appContext.getString(R.string.interstitial_unitID), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failure also drops any ad stored earlier by either loader.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "loaded");
                FirebaseAnalytics.getInstance(appContext).logEvent("intertitial_one", bundle);
            }
        });
    }

    /**
     * Same as loadInterstitialAd for the second unit id, logging "intertitial_two"; it writes the
     * same shared field and replaces any ad the first loader stored.
     */
    public void loadInterstitialAd2() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(appContext, appContext.getString(R.string.interstitial_unitID2), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                Bundle bundle = new Bundle();
                bundle.putString("content_type", "loaded");
                FirebaseAnalytics.getInstance(appContext).logEvent("intertitial_two", bundle);
            }
        });
    }


    /**
     * Shows the stored interstitial and navigates after it closes, or navigates at once if none is
     * loaded. finishActivity takes effect only when nextIntent is non-null; with a null nextIntent
     * the method just shows an ad or does nothing.
     */
    public void showInterstitialAd(final Activity activity, final Intent nextIntent, final boolean finishActivity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Reloads from the first unit after each dismissal so the next call has an ad
                    // to show.
                    loadInterstitialAd();
                    if (nextIntent != null) {
                        activity.startActivity(nextIntent);
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    // Sends a show failure through the dismissal path, so the reload and
                    // navigation still happen: failure, field cleared, loadInterstitialAd, then
                    // startActivity(nextIntent).
                    interstitialAd = null;
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad is on screen so the same ad object is not shown
                    // twice; the reload in the dismissal handler refills the field.
                    interstitialAd = null;
                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "show");
                    FirebaseAnalytics.getInstance(appContext).logEvent("intertitial_one", bundle);
                }
            });
        } else {
            // No ad ready: navigate immediately, with the same finish rule.
            if (nextIntent != null) {
                activity.startActivity(nextIntent);
                if (finishActivity) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Same flow as showInterstitialAd, but it reloads from the second unit and logs
     * "intertitial_two" on show; it shows whatever the shared field holds, whichever unit it came
     * from.
     */
    public void showInterstitialAd2(final Activity activity, final Intent nextIntent, final boolean finishActivity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadInterstitialAd2();
                    if (nextIntent != null) {
                        activity.startActivity(nextIntent);
                        if (finishActivity) {
                            activity.finish();
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    interstitialAd = null;
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "show");
                    FirebaseAnalytics.getInstance(appContext).logEvent("intertitial_two", bundle);
                }
            });
        } else {
            if (nextIntent != null) {
                activity.startActivity(nextIntent);
                if (finishActivity) {
                    activity.finish();
                }
            }
        }
    }
}
