// Stand-in for the willy RatingBar library (not on Maven Central): five tappable text stars.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A horizontal row of five stars; tapping star i sets the rating to i + 1. */
public class BaseRatingBar extends LinearLayout {
    private static final int STARS = 5;
    private final TextView[] stars = new TextView[STARS];
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(32);
            star.setTextColor(0xFFFFB300);
            star.setPadding(8, 0, 8, 0);
            final int value = i + 1;
            star.setOnClickListener(v -> {
                onStarTapped(v);
                update(value, true);
            });
            stars[i] = star;
            addView(star);
        }
        showStars();
    }

    public float getRating() {
        return rating;
    }

    /** Sets the rating; the listener hears of it only if the value changes. */
    public void setRating(float rating) {
        update(rating, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /** Hook for subclasses, called with the tapped star before the rating changes. */
    protected void onStarTapped(View star) {
    }

    private void update(float value, boolean fromUser) {
        value = Math.max(0f, Math.min(STARS, value));
        if (value == rating) {
            return;
        }
        rating = value;
        showStars();
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    private void showStars() {
        for (int i = 0; i < STARS; i++) {
            stars[i].setText(i < Math.round(rating) ? "\u2605" : "\u2606");
        }
    }

    /** Told when the rating changes. */
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
