/*
 * Lists the controller screens and opens the one tapped. Items built with SkuData are paid. On
 * create, the billing manager connects, and its callback records each owned in-app SKU in
 * proContents. A tapped pro item opens only if its SKU is in that map, or if UserData holds a
 * one-time reward flag for its activity, which is cleared on use. Otherwise a dialog offers the
 * purchase flow or a rewarded ad. Shortly after start, a splash interstitial ad is shown on the
 * main thread.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.activityList.ActivityItem;
import com.jalmerio.arduinobluetoothcontroller.activityList.ActivityListAdapter;
import com.jalmerio.arduinobluetoothcontroller.adsManager.RewardedVideoManager;
import com.jalmerio.arduinobluetoothcontroller.adsManager.SplashScreenInterstitialAdManager;
import com.jalmerio.arduinobluetoothcontroller.billing.BillingManager;
import com.jalmerio.arduinobluetoothcontroller.billing.data.SKU;
import com.jalmerio.arduinobluetoothcontroller.billing.data.SkuData;
import com.jalmerio.arduinobluetoothcontroller.data.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplicationListActivity extends AppCompatActivity {

    private static final String TAG = "ApplicationListActivity";
    private ListView listView;
    private Context context;
    UserData userData;
    RewardedVideoManager rewardedVideoManager;
    /**
     * Maps SKU to "Purchased"; only the key's presence is checked. It is filled only inside the
     * billing callback, so until that runs every pro item counts as unowned.
     */
    public HashMap<String, String> proContents = new HashMap<>();
    private BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_list);
        context = getApplicationContext();

        userData = new UserData(context);
        rewardedVideoManager = new RewardedVideoManager(this);
        // The billing manager is given this activity and is released in onDestroy.
        billingManager = new BillingManager(this);


        Log.i(TAG, "Activity Start");

        // The runnable queries owned in-app purchases and marks each SKU as purchased.
        billingManager.startServiceConnection(new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult purchasesResult = billingManager.getInAPPPurchases();

                // A null result or list leaves proContents empty, so every pro item then needs a
                // purchase or a reward.
                if (purchasesResult != null && purchasesResult.getPurchasesList() != null){
                    for (Purchase purchase : purchasesResult.getPurchasesList()) {
                        proContents.put(purchase.getSku(), "Purchased");
                    }
                }else {
                    System.out.println("nullll");

                }
            }
        });


        // List order here is the display order in the ListView.
        final List<ActivityItem> activityItemList = new ArrayList<ActivityItem>();

        activityItemList.add(new ActivityItem("Switch Controller", R.drawable.switch_icon, SwitchActivity.class));
        activityItemList.add(new ActivityItem("Slider Controller", R.drawable.slider_icon, SliderActivity.class));
        activityItemList.add(new ActivityItem("Gamepad Controller", R.drawable.gamepad, GamePadActivity.class));
        activityItemList.add(new ActivityItem("Joystick Controller", R.drawable.joystickgamepad, JoyStickGamePad.class, new SkuData(SKU.JOYSTICK_CONTROLLER, BillingClient.SkuType.INAPP)));
        activityItemList.add(new ActivityItem("Gyro Controller", R.drawable.gyroscope, GyroscopeActivity.class, new SkuData(SKU.GYRO_CONTROLLER, BillingClient.SkuType.INAPP)));
        activityItemList.add(new ActivityItem("Tilt Controller", R.drawable.accelerometer, AccelerometerActivity.class, new SkuData(SKU.TILT_CONTROLLER, BillingClient.SkuType.INAPP)));


        listView = findViewById(R.id.activity_list);
        listView.setAdapter(new ActivityListAdapter(this, activityItemList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ActivityItem selectedItem = (ActivityItem)adapterView.getItemAtPosition(i);
                final SkuData skuData = selectedItem.getSkuData();

                // A pro item whose SKU is absent from proContents falls back to the reward check.
                // Free items and purchased pro items open directly.
                if (selectedItem.isPro() && proContents.get(skuData.getSku()) == null){
                    // The reward flag is stored per activity class, not per SKU.
                    boolean isrewarded = userData.getActivityRewarded(selectedItem.getActivityClass());
                    if (!isrewarded){
                        AlertDialog alertDialog = new AlertDialog.Builder(ApplicationListActivity.this).create();
                        alertDialog.setTitle("Pro Content");
                        alertDialog.setMessage("Buy this feature for unlimited use or watch an ad for one use.");

                        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Buy", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts the billing flow for this item's SKU and type; this
                                // handler does not open the activity.
                                billingManager.startPurchaseFlow(skuData.getSku(), skuData.getBillingType());
                            }
                        });

                        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Watch Ad", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the item so the ad manager can tie the reward to this
                                // entry.
                                rewardedVideoManager.showAd(selectedItem);
                            }
                        });
                        alertDialog.show();
                    }else{
                        // The flag is cleared before launching, so one watched ad grants exactly
                        // one opening.
                        userData.setActivityRewarded(selectedItem.getActivityClass(), false);
                        Intent intent = new Intent(context, selectedItem.getActivityClass());
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(context, selectedItem.getActivityClass());
                    startActivity(intent);
                }
            }
        });


        // Waits 200 ms on a background thread, then posts to the main looper, so the ad call runs
        // on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            SplashScreenInterstitialAdManager.getInstance().showAd();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    protected void onDestroy() {
        // Releases the billing connection before the activity goes away.
        billingManager.destroy();
        super.onDestroy();
    }
}
