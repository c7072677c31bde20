package com.easy.hindikeyboard.util;

import android.view.View;

/**
 * Disabling views on click to prevent accidental double clicking too fast
 */
public final class ViewThrottle {
	public static final ViewThrottle INSTANCE = new ViewThrottle();

	private ViewThrottle() {
		
	}

	private static void enableView(View view) {
		view.setEnabled(true);
	}

	/**
	 * Disables the view now; a posted task re-enables it after 1000 ms.
	 */
	public void disableTemporarily(View view) {
		view.setEnabled(false);
		//1 sec
		view.postDelayed(() -> enableView(view), 1000L);
	}
}
