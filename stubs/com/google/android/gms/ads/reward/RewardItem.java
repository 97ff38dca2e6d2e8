// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads.reward;

/**
 * What a watched rewarded ad grants. The stand-in never grants one.
 */
public interface RewardItem {
}
