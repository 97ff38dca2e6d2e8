/*
 * Shows the splash layout, starts loading the interstitial ad through its singleton with no
 * listener, and after a one-second sleep on a background thread opens BluetoothActivity.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.adsManager.SplashScreenInterstitialAdManager;

public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // A null listener means nothing is done when the ad loads here; showing it is left to a
        // later showAd call on the same singleton.
        SplashScreenInterstitialAdManager.getInstance().setAdConfigs(getApplicationContext(), null);

        Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The sleep runs on its own thread, so the UI thread is not blocked during the
                    // one-second wait.
                    Thread.sleep(1000);
                    Intent intent = new Intent(SplashScreenActivity.this, BluetoothActivity.class);
                    startActivity(intent);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        timerThread.start();
    }

}
