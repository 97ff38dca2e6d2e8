package com.jalmerio.arduinobluetoothcontroller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.ConnectionCallBack;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Paired modules on Robolectric's Bluetooth adapter, in place of HC-05 style modules, and what
 * the app wrote to the socket that Robolectric hands out for them.
 */
public final class PairedModule {

    public final BluetoothDevice device;
    private final StringBuilder received = new StringBuilder();

    private PairedModule(BluetoothDevice device) {
        this.device = device;
    }

    /** Makes these devices, named "HC-05 1", "HC-05 2"..., the adapter's bonded devices. */
    public static PairedModule[] pair(String... addresses) {
        PairedModule[] modules = new PairedModule[addresses.length];
        LinkedHashSet<BluetoothDevice> bonded = new LinkedHashSet<>();
        for (int i = 0; i < addresses.length; i++) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(addresses[i]);
            shadowOf(device).setName("HC-05 " + (i + 1));
            bonded.add(device);
            modules[i] = new PairedModule(device);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
        return modules;
    }

    /** Pairs one module and connects the app's shared connection to it. */
    public static PairedModule connected() {
        PairedModule module = pair("00:11:22:33:44:55")[0];
        module.connect();
        return module;
    }

    /** Reconnects the app over a link whose next write fails once, as when the module drops out for a moment. */
    public void reconnectFailingOnce() throws IOException {
        final OutputStream link = socket().getOutputStream();
        shadowOf(socket()).setOutputStream(new PipedOutputStream() {
            private boolean failed;

            @Override
            public void write(byte[] bytes, int offset, int length) throws IOException {
                if (!failed) {
                    failed = true;
                    throw new IOException("link lost");
                }
                link.write(bytes, offset, length);
            }
        });
        connect();
    }

    private void connect() {
        final boolean[] connected = new boolean[1];
        BluetoothConnection.getInstance().connectDevice(RuntimeEnvironment.getApplication(), device, new ConnectionCallBack() {
            @Override
            public void OnConnect() {
                connected[0] = true;
            }

            @Override
            public void OnNotConnect() {
            }
        });
        waitFor(() -> connected[0]);
    }

    public BluetoothSocket socket() throws IOException {
        return device.createRfcommSocketToServiceRecord(UUID.randomUUID());
    }

    /** The next n characters the app sent, waiting for them up to five seconds. */
    public String take(int n) throws Exception {
        waitFor(() -> read(0) >= n);
        String next = received.substring(0, n);
        received.delete(0, n);
        return next;
    }

    /** Whatever the app sends within the given time. */
    public String drain(long millis) throws Exception {
        read(millis);
        String all = received.toString();
        received.setLength(0);
        return all;
    }

    private int read(long millis) throws IOException, InterruptedException {
        InputStream sink = shadowOf(socket()).getOutputStreamSink();
        long end = System.currentTimeMillis() + millis;
        do {
            while (sink.available() > 0) {
                byte[] bytes = new byte[sink.available()];
                received.append(new String(bytes, 0, sink.read(bytes)));
            }
            Thread.sleep(5);
        } while (System.currentTimeMillis() < end);
        return received.length();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
