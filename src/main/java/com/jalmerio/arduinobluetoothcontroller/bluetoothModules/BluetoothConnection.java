/*
 * Keeps one shared Bluetooth link, reached through getInstance, that connects a device on a
 * background thread and then exposes the socket's streams for sending text and reading replies.
 * connectDevice builds a BluetoothConnector from the single stored UUID and keeps it. The worker
 * thread then connects and captures the output and input streams before setting the connected
 * flag. sendData, getInputStream and disConnectDevice use that stored connector and those streams,
 * so a connectDevice call must have succeeded before they are used.
 */
package com.jalmerio.arduinobluetoothcontroller.bluetoothModules;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class BluetoothConnection {
    private BluetoothConnector connector;
    /**
     * UUIDs handed to each new BluetoothConnector; the constructor adds MY_UUID as its only entry.
     */
    private ArrayList uuidArrayList = new ArrayList<>();
    private UUID MY_UUID = UUID.fromString("1e26d310-aa26-11e7-abc4-cec278b6b50a");
    private static BluetoothConnection instance = null;
    private InputStream inStream;
    private OutputStream outputStream;
    private boolean isconnect = false;

    protected BluetoothConnection() {
        this.uuidArrayList.add(MY_UUID);
    }

    /**
     * Lazily creates the shared instance on the first call; later calls return the same object, so
     * streams captured by connectDevice are seen by every caller.
     */
    public static BluetoothConnection getInstance() {
        if (instance == null) {
            instance = new BluetoothConnection();
        }
        return instance;
    }

    public void connectDevice(final Context context, BluetoothDevice bluetoothDevice) {
        connectDevice(context, bluetoothDevice, null);
    }

    public void connectDevice(final Context context, BluetoothDevice bluetoothDevice, final ConnectionCallBack callback) {

        // The connector is built on the caller's thread. The blocking connect then runs on a
        // worker thread, with this call's own connector.
        final BluetoothConnector connector = this.connector = new BluetoothConnector(bluetoothDevice, true, uuidArrayList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    connector.connect(context);
                    outputStream = connector.getBluetoothSocket().getOutputStream();
                    inStream = connector.getBluetoothSocket().getInputStream();
                    isconnect = true;

                } catch (IOException e1) {
                    e1.printStackTrace();
                    isconnect = false;
                }

                // report the result on the main thread
                if (callback != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isconnect) {
                            callback.OnConnect();
                        } else {
                            callback.OnNotConnect();
                        }
                    }
                });
            }
        }).start();

    }


    public void disConnectDevice() throws IOException {
        connector.getBluetoothSocket().close();
    }

    public void sendData(String data) throws IOException {
        outputStream.write(data.getBytes());
    }

    public InputStream getInputStream() {
        return inStream;
    }

}
