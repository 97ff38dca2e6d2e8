/*
 * Shows a D-pad, four face buttons and select/start. Each tap sends that button's user-configured
 * message over the shared Bluetooth connection, framed as "*message#". The messages come from a
 * KeyMap read from UserData once in onCreate. A click handler stores its message in clickMessage,
 * then starts a new thread that runs the shared send task, which reads that field. initButtons
 * must run before initOnClicks because the listeners attach to the views it looks up.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;
import com.jalmerio.arduinobluetoothcontroller.data.KeyMap;
import com.jalmerio.arduinobluetoothcontroller.data.UserData;

import java.io.IOException;

public class GamePadActivity extends AppCompatActivity {

    public ImageButton button_left;
    public ImageButton button_right;
    public ImageButton button_up;
    public ImageButton button_down;
    public Button button_select;
    public Button button_start;
    public ImageButton button_x;
    public ImageButton button_y;
    public ImageButton button_a;
    public ImageButton button_b;

    /**
     * Never started itself; it is only passed as a Runnable to each new Thread, whose run() calls
     * the inner Runnable.
     */
    private Thread bluetoothThread;
    /**
     * Written on the UI thread just before each send thread starts, and read by that thread.
     */
    private String clickMessage;
    private KeyMap keyMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_pad);

        UserData userData = new UserData(getApplicationContext());
        // Read once here, so key mappings saved later apply only when the screen is created again.
        keyMap = userData.getKeyMap();

        bluetoothThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A mapped value such as "L" goes out as "*L#". On IOException the tap is only
                    // logged and is not retried.
                    BluetoothConnection.getInstance().sendData("*"+ clickMessage+"#");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // Views must be found before listeners are attached, or initOnClicks would call methods on
        // null fields.
        initButtons();
        initOnClicks();
    }

    /**
     * Face buttons use ids without an underscore (buttonx, buttony, buttona, buttonb), unlike the
     * D-pad and select/start ids.
     */
    public void initButtons(){
        button_left = findViewById(R.id.button_left);
        button_right = findViewById(R.id.button_right);
        button_up = findViewById(R.id.button_up);
        button_down = findViewById(R.id.button_down);
        button_x = findViewById(R.id.buttonx);
        button_y = findViewById(R.id.buttony);
        button_a = findViewById(R.id.buttona);
        button_b = findViewById(R.id.buttonb);
        button_select = findViewById(R.id.button_select);
        button_start = findViewById(R.id.button_start);
    }

    // Each click runs the send task on a fresh thread, since a thread can only be started once
    public void initOnClicks(){

        button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler follows the same two steps: pick the mapped message, then send it
                // on a new thread.
                clickMessage = keyMap.getUSER_GAMEPAD_LEFT();
                new Thread(bluetoothThread).start();
            }
        });

        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_RIGHT();
                new Thread(bluetoothThread).start();
            }
        });

        button_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_UP();
                new Thread(bluetoothThread).start();
            }
        });

        button_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_DOWN();
                new Thread(bluetoothThread).start();
            }
        });

        button_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_X();
                new Thread(bluetoothThread).start();
            }
        });

        button_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_Y();
                new Thread(bluetoothThread).start();
            }
        });

        button_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_A();
                new Thread(bluetoothThread).start();
            }
        });

        button_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_B();
                new Thread(bluetoothThread).start();
            }
        });

        // Select and start are plain Buttons rather than ImageButtons but share the same send
        // path.
        button_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_SELECT();
                new Thread(bluetoothThread).start();
            }
        });
        
        button_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last handler; any new button needs its own field, lookup in initButtons and
                // listener here.
                clickMessage = keyMap.getUSER_GAMEPAD_START();
                new Thread(bluetoothThread).start();
            }
        });
    }
}
