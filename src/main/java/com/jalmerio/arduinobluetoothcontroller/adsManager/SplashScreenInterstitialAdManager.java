/*
 * Keeps one lazily created InterstitialAd in a static singleton. setAdConfigs creates the ad for a
 * context and requests a load. showAd shows the ad only while firstTime is set; if the ad is not
 * loaded yet, it requests it again with a listener that shows it on load.
 */
package com.jalmerio.arduinobluetoothcontroller.adsManager;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenInterstitialAdManager {

    private static final String REKLAM_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static SplashScreenInterstitialAdManager instance = null;
    private InterstitialAd interstitial;
    private Context context;

    /**
     * Once an ad has been shown, this stays false for the life of the static instance, so later
     * showAd calls show nothing.
     */
    private boolean firstTime = true;

    protected SplashScreenInterstitialAdManager() {
        // Exists only to defeat instantiation.
    }

    public static SplashScreenInterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new SplashScreenInterstitialAdManager();
        }
        return instance;
    }

    /**
     * Must be called before showAd or requestNewInterstitial, because both use the interstitial
     * created here.
     */
    public void setAdConfigs(Context context, AdListener adListener){
        this.context = context;

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(REKLAM_ID);
        System.out.println("Reklam objesi olu\u015fturuldu");
        requestNewInterstitial(adListener);
    }

    public void requestNewInterstitial(AdListener adListener) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .addTestDevice("YOUR_TEST_DEVICE_ID_3")
                .build();
        System.out.println("Reklam y\u00fckleniyor.");
        // This replaces any earlier listener, so the show-on-load listener from showAd takes over
        // from the one given to setAdConfigs.
        interstitial.setAdListener(adListener);
        interstitial.loadAd(adRequest);
    }

    public void showAd(){
        if (interstitial.isLoaded()) {
            if (firstTime){
                interstitial.show();

                firstTime = false;
            }
        }else {
            // Requests the ad again; onAdLoaded shows it only if no ad has been shown in the
            // meantime.
            requestNewInterstitial(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (firstTime){
                        interstitial.show();
                        firstTime = false;
                    }
                }
            });
        }
    }
}
