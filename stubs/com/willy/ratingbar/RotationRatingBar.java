// Stand-in for the willy RatingBar library (not on Maven Central): five tappable text stars.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A rating bar whose tapped star spins once. */
public class RotationRatingBar extends BaseRatingBar {
    public RotationRatingBar(Context context) {
        super(context);
    }

    public RotationRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStarTapped(View star) {
        star.animate().rotationBy(360f).setDuration(300).start();
    }
}
