/*
 * Robolectric tests of the path from the splash screen to a connected module. They cover the
 * splash opening BluetoothActivity, a tap connecting the shared BluetoothConnection and opening
 * the controller list, a refused connection, and the status text when nothing is paired or there
 * is no Bluetooth. PairedModule supplies the bonded devices and reads what the app writes to each
 * device's socket. waitFor runs the main looper until a condition holds, failing after five
 * seconds.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import static com.jalmerio.arduinobluetoothcontroller.PairedModule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.jalmerio.arduinobluetoothcontroller.PairedModule;
import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BluetoothActivityTest {

    @Test
    public void splashOpensTheBluetoothScreenAfterOneSecond() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Nothing is started straight after setup; the next screen appears only after the delay,
        // which waitFor lets pass.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(BluetoothActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapConnectsAndOpensTheControllerList() throws Exception {
        // Two modules are paired, and the second one, whose address ends in 66, is the one tapped.
        PairedModule module = PairedModule.pair("00:11:22:33:44:55", "00:11:22:33:44:66")[1];
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.device_list);
        assertEquals(2, list.getCount());
        // The row is found by the address ending in 66 instead of being assumed to be 1, since the
        // bonded set the activity reads need not keep pairing order.
        int row = list.getItemAtPosition(0).toString().endsWith("66") ? 0 : 1;
        assertEquals("HC-05 2\n00:11:22:33:44:66", list.getItemAtPosition(row));

        list.performItemClick(null, row, row);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ApplicationListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once connected, the shared connection writes to the module's socket, and take reads back
        // exactly the three framed characters.
        BluetoothConnection.getInstance().sendData("*W#");
        assertEquals("*W#", module.take(3));

        BluetoothConnection.getInstance().disConnectDevice();
        // socket() returns the socket Robolectric hands out for this device, so its state shows
        // that disconnecting closed the link.
        assertFalse(module.socket().isConnected());
    }

    @Test
    public void aFailedConnectionIsToldAndTheListDoesNotOpen() throws Exception {
        PairedModule module = PairedModule.pair("00:11:22:33:44:55")[0];
        // Robolectric throws the connect exception from a socket that is closed.
        shadowOf(module.socket()).setConnectException(new IOException("refused"));
        module.socket().close();
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        ((ListView) activity.findViewById(R.id.device_list)).performItemClick(null, 0, 0);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not connect to HC-05 1", ShadowToast.getTextOfLatestToast());
        // OnNotConnect only restores the prompt and shows the toast, so no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noPairedDeviceOrNoBluetoothIsSaid() {
        // pair with no addresses leaves the adapter with an empty bonded set, which takes
        // onCreate's "No paired device" branch.
        PairedModule.pair();
        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        assertTrue(status(activity).startsWith("No paired device"));

        // Without Bluetooth support the default adapter is null, so onCreate stops at its first
        // check.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        assertEquals("This device has no Bluetooth.", status(activity));
    }

    private static String status(BluetoothActivity activity) {
        return ((TextView) activity.findViewById(R.id.bluetooth_status)).getText().toString();
    }
}
