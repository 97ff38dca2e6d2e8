/*
 * Shows the bonded Bluetooth devices as a list the user taps, and opens ApplicationListActivity
 * once the shared BluetoothConnection reports a connection. onCreate stops early with a status
 * message when there is no adapter or no bonded device, so in those cases the list gets neither an
 * adapter nor a click listener. A tap passes the device at the same index to connect, which hands
 * a callback to BluetoothConnection. OnConnect starts the controller list; OnNotConnect restores
 * the prompt and shows a toast naming the device.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.ConnectionCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired devices. A tap connects the shared BluetoothConnection to that device and, once
 * connected, opens the controller list.
 */
public class BluetoothActivity extends AppCompatActivity {

    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        statusText = findViewById(R.id.bluetooth_status);
        ListView deviceList = findViewById(R.id.device_list);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            statusText.setText("This device has no Bluetooth.");
            return;
        }
        // The bonded set is copied into a list so that the click listener's row index maps back to
        // its device. The rows are built from this same list in the same order, so the indexes
        // line up.
        final List<BluetoothDevice> devices = new ArrayList<>(adapter.getBondedDevices());
        if (devices.isEmpty()) {
            statusText.setText("No paired device. Pair the Bluetooth module in the system settings first.");
            return;
        }
        statusText.setText("Tap the module to connect to.");

        List<String> rows = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            // Each row is the name and address on two lines, for example "HC-05
            // 2\n00:11:22:33:44:66". BluetoothActivityTest compares against this exact text.
            rows.add(device.getName() + "\n" + device.getAddress());
        }
        deviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                connect(devices.get(i));
            }
        });
    }

    /**
     * The status text changes before the connection is requested, so the user sees progress while
     * waiting. If the connection fails, OnNotConnect puts back the same prompt onCreate shows, so
     * another device can be tapped.
     */
    private void connect(final BluetoothDevice device) {
        statusText.setText("Connecting to " + device.getName() + "...");
        BluetoothConnection.getInstance().connectDevice(this, device, new ConnectionCallBack() {
            @Override
            public void OnConnect() {
                statusText.setText("Connected to " + device.getName() + ".");
                startActivity(new Intent(BluetoothActivity.this, ApplicationListActivity.class));
            }

            @Override
            public void OnNotConnect() {
                statusText.setText("Tap the module to connect to.");
                Toast.makeText(BluetoothActivity.this, "Could not connect to " + device.getName(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
