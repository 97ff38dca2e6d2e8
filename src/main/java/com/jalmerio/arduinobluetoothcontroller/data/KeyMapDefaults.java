package com.jalmerio.arduinobluetoothcontroller.data;

/**
 * Starting command strings for each control. They set KeyMap's own fields, and UserData
 * serializes them as the fallback key map.
 */
public class KeyMapDefaults extends KeyMap {
    {
        USER_SWITCH_ON = "1";

        USER_SWITCH_OFF = "0";

        USER_GAMEPAD_UP = "W";
        USER_GAMEPAD_DOWN = "S";
        USER_GAMEPAD_LEFT = "A";
        USER_GAMEPAD_RIGHT = "D";

        USER_GAMEPAD_BUTTON_A = "BA";
        USER_GAMEPAD_BUTTON_B = "BB";
        USER_GAMEPAD_BUTTON_X = "BX";
        USER_GAMEPAD_BUTTON_Y = "BY";
        USER_GAMEPAD_SELECT = "SL";
        USER_GAMEPAD_START = "ST";
    }
}
