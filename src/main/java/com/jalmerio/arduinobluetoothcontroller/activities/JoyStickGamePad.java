/*
 * Turns the gamepad screen into messages sent over the shared BluetoothConnection. Each of the
 * eight buttons takes its string from the user's KeyMap, and each of the two joysticks builds a
 * text of position, angle and distance. Every message is stored in clickMessage and sent on a new
 * background thread as "*" + message + "#". Joystick moves are sent at most once per 100 ms window
 * per stick, and a release is always sent. initButtons must run before initOnClicks because the
 * listeners are attached to the views it looks up.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;
import com.jalmerio.arduinobluetoothcontroller.data.KeyMap;
import com.jalmerio.arduinobluetoothcontroller.data.UserData;
import com.jalmerio.arduinobluetoothcontroller.joystickController.JoyStickData;
import com.jalmerio.arduinobluetoothcontroller.joystickController.JoyStickView;

import java.io.IOException;

public class JoyStickGamePad extends AppCompatActivity {

    public ImageButton button_left;
    public ImageButton button_right;
    public ImageButton button_up;
    public ImageButton button_down;

    public ImageButton button_x;
    public ImageButton button_y;
    public ImageButton button_a;
    public ImageButton button_b;

    JoyStickView joyStickViewLeft;
    JoyStickView joyStickViewRight;

    private KeyMap keyMap;

    /**
     * Last message chosen by a listener. bluetoothTask reads it only when its thread runs, so the
     * text sent is whatever is stored at that moment.
     */
    private String clickMessage;
    private Thread bluetoothThread;
    private Runnable bluetoothTask;

    /**
     * True from the time a joystick reading is sent until its delay thread clears it about 100 ms
     * later. While it is true, moves of that stick are not sent, though a release still is.
     */
    boolean joystickLeftDelay = false;
    boolean joystickRightDelay = false;
    Thread joystickLeftDelayer;
    Thread  joystickRightDelayer;
    private Runnable joystickLeftDelayTask;
    private Runnable joystickRightDelayTask;

    /**
     * Set while sendData runs. A send that finds it set is dropped, not queued.
     */
    boolean lock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Initialize activity
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joy_stick_game_pad);

        UserData userData = new UserData(getApplicationContext());
        keyMap = userData.getKeyMap();

        // Shared by every send thread that sendClickMessage starts; each run sends the current
        // clickMessage once.
        bluetoothTask = new Runnable(){
            @Override
            public void run() {
                try {
                    if(!lock) {
                        lock = true;
                        // The message is framed with '*' before and '#' after, so a clickMessage
                        // of "abc" goes out as "*abc#".
                        BluetoothConnection.getInstance().sendData("*"+clickMessage+"#");
                        lock = false;
                    }

                } catch (IOException e) {
                    // Cleared on failure as well; otherwise one IOException would leave lock set
                    // and block every later send.
                    lock = false;
                    e.printStackTrace();
                }
            }
        };

        joystickLeftDelayTask = new Runnable(){
            @Override
            public void run() {
                try {
                    // The sleep sets the minimum spacing between throttled sends. If move events
                    // arrive every 20 ms, roughly one in five is sent.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt ends the window early; the flag is cleared here and again
                    // below.
                    joystickLeftDelay = false;
                    e.printStackTrace();
                }
                joystickLeftDelay = false;
            }
        };

        joystickRightDelayTask = new Runnable(){
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    joystickRightDelay = false;
                    e.printStackTrace();
                }
                joystickRightDelay = false;
            }
        };

        // Order matters: initOnClicks dereferences the view fields that initButtons fills.
        initButtons();
        initOnClicks();
    }

    /*
    Sends the current click message on a fresh thread, since a Thread can only be started once.
     */
    private void sendClickMessage(){
        bluetoothThread = new Thread(bluetoothTask);
        bluetoothThread.start();
    }

    /*
    Initialize buttons.
     */

    public void initButtons(){
        // Directional Keys
        button_left = findViewById(R.id.button_left);
        button_right = findViewById(R.id.button_right);
        button_up = findViewById(R.id.button_up);
        button_down = findViewById(R.id.button_down);

        // ABXY Keys
        button_x = findViewById(R.id.buttonx);
        button_y = findViewById(R.id.buttony);
        button_a = findViewById(R.id.buttona);
        button_b = findViewById(R.id.buttonb);

        // Joysticks
        joyStickViewLeft = findViewById(R.id.joystickviewleft);
        joyStickViewRight= findViewById(R.id.joystickright);
    }

    /*
    Initialize click listener
     */
    public void initOnClicks(){

        // Every button listener follows the same two steps: store the KeyMap string for that
        // button, then start a send.
        button_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_LEFT();
                sendClickMessage();
            }
        });
        button_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_RIGHT();
                sendClickMessage();
            }
        });

        button_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_UP();
                sendClickMessage();
            }
        });
        button_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_DOWN();
                sendClickMessage();
            }
        });
        button_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_X();
                sendClickMessage();
            }
        });
        button_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_Y();
                sendClickMessage();
            }
        });
        button_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_A();
                sendClickMessage();
            }
        });
        button_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMessage = keyMap.getUSER_GAMEPAD_BUTTON_B();
                sendClickMessage();
            }
        });

        joyStickViewLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // JoyStickView calls this listener after it has moved the stick, so getData()
                // already holds this event's reading.
                JoyStickData js = joyStickViewLeft.getData();
                // With x 10, y -5, angle 270 and distance 11 as integers from the getters, this
                // gives "LX:10Y:-5A:270D:11".
                String data = "LX:" + js.getPosition_x() + "Y:" + js.getPosition_y()+"A:"+js.getAngle()+"D:"+js.getDistance();
                // A release is sent whether or not a window is active, so the final stick reading
                // reaches the receiver. If no window is active, the block below starts a second
                // send of the same reading.
                if( event.getAction() == MotionEvent.ACTION_UP) {
                    clickMessage = data;
                    sendClickMessage();
                }
                // The first event after a window ends sends its reading and opens a new 100 ms
                // window.
                if(!joystickLeftDelay) {
                    joystickLeftDelay = true;
                    clickMessage = data;
                    sendClickMessage();
                    joystickLeftDelayer = new Thread(joystickLeftDelayTask);
                    joystickLeftDelayer.start();
                }
                // JoyStickView ignores this value and consumes the touch itself.
                return false;
            }
        });


        // Same scheme as the left stick, with an "RX:" prefix and its own flag and delay thread,
        // so the two sticks are throttled independently.
        joyStickViewRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                JoyStickData js = joyStickViewRight.getData();
                String data = "RX:" + js.getPosition_x() + "Y:" + js.getPosition_y()+"A:"+js.getAngle()+"D:"+js.getDistance();
                if( event.getAction() == MotionEvent.ACTION_UP) {
                    clickMessage = data;
                    sendClickMessage();
                }

                if(!joystickRightDelay) {
                    joystickRightDelay = true;
                    clickMessage = data;
                    sendClickMessage();
                    joystickRightDelayer = new Thread(joystickRightDelayTask);
                    joystickRightDelayer.start();
                }
                return false;
            }
        });

    }

}
