// Stand-in for the Google Mobile Ads SDK (not served from Maven Central): every load answers "no fill".
package com.google.android.gms.ads;

/** Video playback options; nothing plays here. */
public class VideoOptions {
    private VideoOptions() {
    }

    /** Builds VideoOptions. */
    public static class Builder {
        /** Sets whether videos start muted. */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
