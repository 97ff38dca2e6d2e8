/*
 * Wraps the Mobile Ads rewarded video for unlocking an ActivityItem. showAd(item) shows a loaded
 * ad at once. Otherwise it puts up a progress dialog, sets the showAd flag and requests a load,
 * and onRewardedVideoAdLoaded then dismisses the dialog and shows the ad. When the reward arrives,
 * onRewarded marks the item's activity class as rewarded in UserData. The hosting screen passes
 * its lifecycle events through resumeAd, pauseAd and destroyAd.
 */
package com.jalmerio.arduinobluetoothcontroller.adsManager;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jalmerio.arduinobluetoothcontroller.activityList.ActivityItem;
import com.jalmerio.arduinobluetoothcontroller.data.UserData;

public class RewardedVideoManager implements RewardedVideoAdListener {

    private Context context;
    private RewardedVideoAd mAd;

    /**
     * Set only when a show was asked for before the ad was ready, so a load started by
     * loadRewardedVideoAd alone does not show the ad.
     */
    private boolean showAd = false;
    private ProgressDialog progress;
    private ActivityItem rewardedActivity;

    public RewardedVideoManager(Context context) {
        this.context = context;
        mAd = MobileAds.getRewardedVideoAdInstance(context);
        mAd.setRewardedVideoAdListener(this);
    }

    public void loadRewardedVideoAd() {
        mAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
    }

    private void showAd(){
        if (mAd.isLoaded()) {
            mAd.show();
        } else {
            progress = ProgressDialog.show(context, "Loading...", "Ads loading please wait", true);
            showAd = true;
            loadRewardedVideoAd();
        }
    }

    public void showAd(ActivityItem item){
        showAd();
        // Assigned after the show call; onRewarded arrives later through the listener and reads
        // it.
        rewardedActivity = item;
    }

    public void resumeAd(){
        mAd.resume(context);
    }

    public void pauseAd() {
        mAd.pause(context);
    }

    public void destroyAd() {
        mAd.destroy(context);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (progress!=null){
            progress.dismiss();
        }
        if (showAd){
            mAd.show();
            showAd = false;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        UserData userData = new UserData(context);
        // Depends on showAd(ActivityItem) having set rewardedActivity; a reward without it would
        // dereference null.
        userData.setActivityRewarded(rewardedActivity.getActivityClass(),true);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Toast.makeText(context, "Rewarded Video Ad Failed To Load", Toast.LENGTH_SHORT).show();
        // The showAd flag stays true on failure, so the next successful load shows the ad straight
        // away.
        if (progress!=null){
            progress.dismiss();
        }
    }
}
