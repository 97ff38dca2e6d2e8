package com.jalmerio.arduinobluetoothcontroller.bluetoothModules;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Opens an RFCOMM socket to a device, trying each service UUID in turn until one connects.
 */
public class BluetoothConnector {

    private final BluetoothDevice device;
    private final boolean secure;
    private final ArrayList uuidCandidates;
    private BluetoothSocket bluetoothSocket;

    public BluetoothConnector(BluetoothDevice device, boolean secure, ArrayList uuidCandidates) {
        this.device = device;
        this.secure = secure;
        this.uuidCandidates = uuidCandidates;
    }

    /**
     * Blocks until a socket connects. Throws the last failure when none does.
     */
    public void connect(Context context) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Discovery slows a connection down, so it is stopped first.
            adapter.cancelDiscovery();
        }
        IOException failure = new IOException("No service UUID to connect to");
        for (Object uuid : uuidCandidates) {
            BluetoothSocket socket = secure
                    ? device.createRfcommSocketToServiceRecord((UUID) uuid)
                    : device.createInsecureRfcommSocketToServiceRecord((UUID) uuid);
            try {
                socket.connect();
                bluetoothSocket = socket;
                return;
            } catch (IOException e) {
                failure = e;
                socket.close();
            }
        }
        throw failure;
    }

    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }
}
