/*
 * Sends a seek bar's value over the shared BluetoothConnection each time it changes, framed as "*"
 * + value + "#", so progress 42 goes out as "*42#". The sends run on a single background executor,
 * not on the UI thread, and onDestroy shuts that executor down.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One slider. Each change sends its value framed as "*" + value + "#".
 */
public class SliderActivity extends AppCompatActivity {

    /**
     * Sends off the UI thread, one after another, so the last value sent is the slider's.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

        SeekBar seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, final int value, boolean fromUser) {
                // fromUser is not checked, so changes made from code are sent too. Each change is
                // queued as its own task. On an IOException the value is only printed, and the
                // next queued value is still tried.
                sender.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BluetoothConnection.getInstance().sendData("*" + value + "#");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // shutdown lets already queued sends run but makes the executor refuse new tasks.
        sender.shutdown();
        super.onDestroy();
    }
}
