/*
 * Sends one of two strings from the user's KeyMap whenever a Switch is toggled: the switch-on
 * string when checked, the switch-off string otherwise. The KeyMap is read once through UserData
 * in onCreate. send wraps the string as "*" + message + "#" and queues it on a single background
 * executor, so writes happen off the UI thread and in toggle order. onDestroy shuts the executor
 * down.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;
import com.jalmerio.arduinobluetoothcontroller.data.KeyMap;
import com.jalmerio.arduinobluetoothcontroller.data.UserData;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One on/off control. Turning it on sends the key map's switch-on string, off its switch-off
 * string, framed as "*" + value + "#".
 */
public class SwitchActivity extends AppCompatActivity {

    /**
     * Sends off the UI thread, one after another in the order of the changes.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Read only once, at creation, so the listener always uses the strings that were stored when
     * the activity was created.
     */
    private KeyMap keyMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch);
        keyMap = new UserData(getApplicationContext()).getKeyMap();

        Switch control = findViewById(R.id.switch_control);
        control.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                send(isChecked ? keyMap.getUSER_SWITCH_ON() : keyMap.getUSER_SWITCH_OFF());
            }
        });
    }

    /**
     * Each toggle becomes one queued task. A failed write is printed and dropped, not retried, so
     * that toggle never reaches the module.
     */
    private void send(final String message) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothConnection.getInstance().sendData("*" + message + "#");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        sender.shutdown();
        super.onDestroy();
    }
}
