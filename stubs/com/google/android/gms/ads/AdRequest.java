// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad can be served on
// this machine, so every load fails (see InterstitialAd and RewardedVideoAd).
package com.google.android.gms.ads;

/**
 * One ad request. With no ad service to ask, its targeting goes nowhere.
 */
public class AdRequest {
    /** The load went through, but there was no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
