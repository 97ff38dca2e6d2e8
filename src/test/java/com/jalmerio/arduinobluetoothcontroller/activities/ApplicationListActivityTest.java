/*
 * Robolectric tests of ApplicationListActivity: its six rows, which rows open their controller
 * directly, and the Pro Content dialog shown for the joystick, gyroscope and tilt rows until they
 * are bought or a rewarded ad is watched. start builds the activity, tap clicks a row and returns
 * the class it started or null, and proDialog checks that the latest alert is a showing Pro
 * Content dialog. Purchases are recorded in TestStore before or during a test and cleared after
 * each one.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import static com.jalmerio.arduinobluetoothcontroller.PairedModule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.TestStore;
import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.adsManager.SplashScreenInterstitialAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplicationListActivityTest {

    /**
     * List positions of the three Pro controllers; rows 0 to 2 hold the free ones.
     */
    private static final int JOYSTICK = 3, GYRO = 4, TILT = 5;
    private ApplicationListActivity activity;
    private ListView list;

    @Before
    public void setUpTheInterstitial() {
        // The splash screen sets the interstitial up before the list asks for it again.
        SplashScreenInterstitialAdManager.getInstance().setAdConfigs(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void emptyTheStore() {
        TestStore.clear();
    }

    private void start() {
        activity = Robolectric.buildActivity(ApplicationListActivity.class).setup().get();
        list = activity.findViewById(R.id.activity_list);
        // Idling the main looper lets work posted while the activity was being created run before
        // a test taps a row.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Class<?> tap(int row) throws ClassNotFoundException {
        list.performItemClick(null, row, row);
        // getNextStartedActivity also consumes the intent, so each tap sees only what it started
        // itself. Null means the row opened nothing, as with a locked Pro row.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : Class.forName(started.getComponent().getClassName());
    }

    private AlertDialog proDialog() {
        // Checking isShowing confirms that this tap raised a dialog that is still open, not just
        // that some dialog was raised earlier.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pro Content", shadowOf(dialog).getTitle());
        return dialog;
    }

    @Test
    public void theListShowsSixControllersAndTheFreeOnesOpen() throws Exception {
        start();
        // Six rows in all: Switch, Slider and GamePad at 0 to 2, and the Pro controllers at 3 to
        // 5.
        assertEquals(6, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Switch Controller", ((TextView) row.findViewById(R.id.item_name)).getText());
        assertEquals(R.drawable.switch_icon,
                shadowOf(((ImageView) row.findViewById(R.id.item_icon)).getDrawable()).getCreatedFromResId());

        // The interstitial is asked for again 200 ms after the list opens; none loads.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SwitchActivity.class, tap(0));
        assertEquals(SliderActivity.class, tap(1));
        assertEquals(GamePadActivity.class, tap(2));
    }

    @Test
    public void proItemsNotBoughtShowBuyAndWatchAdInstead() throws Exception {
        start();
        for (int row : new int[] {JOYSTICK, GYRO, TILT}) {
            // A locked row starts nothing and shows the dialog. Each dialog is dismissed so that
            // the next row's check sees a dialog raised by its own tap.
            assertNull(tap(row));
            AlertDialog dialog = proDialog();
            assertEquals("Buy", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            assertEquals("Watch Ad", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            dialog.dismiss();
        }
    }

    @Test
    public void buyingUnpaidLeavesTheItemLockedAndSaysSo() throws Exception {
        start();
        tap(GYRO);
        // Nothing is recorded in TestStore, so the flow does not end with the item. The row stays
        // locked, and a second tap brings the dialog back.
        proDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertNull(tap(GYRO));
        proDialog();
    }

    @Test
    public void aBoughtItemOpensDirectly() throws Exception {
        // The purchase is recorded before start, so the gyroscope row is already unlocked when the
        // list opens.
        TestStore.buy("gyro_controller");
        start();
        assertEquals(GyroscopeActivity.class, tap(GYRO));

        tap(TILT);
        proDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The tilt purchase is recorded after Buy is pressed but before the looper idles, and the
        // test expects that ending to unlock the row without restarting the activity.
        TestStore.buy("tilt_controller");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccelerometerActivity.class, tap(TILT));
    }

    @Test
    public void aRewardOpensTheItemOnce() throws Exception {
        start();
        tap(JOYSTICK);
        // Watch Ad shows a loading dialog. No ad loads under the test, so idling brings up the
        // failure toast and closes that dialog.
        proDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rewarded Video Ad Failed To Load", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());

        // The ad service's part: the watched ad's reward reaches the manager.
        activity.rewardedVideoManager.onRewarded(null);
        // The reward unlocks the joystick for one tap only: the first tap opens JoyStickGamePad,
        // and the second shows the Pro dialog again.
        assertEquals(JoyStickGamePad.class, tap(JOYSTICK));
        assertNull(tap(JOYSTICK));
        proDialog();
    }
}
