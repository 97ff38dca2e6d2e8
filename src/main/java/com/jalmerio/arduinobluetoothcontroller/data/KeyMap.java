/*
 * Holds the command string for each controller input: the on and off switch, the four directions,
 * and the A, B, X, Y, select and start buttons. The fields are public and also wrapped by getters
 * and setters. KeyMapDefaults fills them with starting values, and UserData turns a KeyMap into
 * JSON with Gson and back, so the field names are the stored JSON keys. Renaming a field changes
 * its key, and a map saved earlier would then leave that field null when read back.
 */
package com.jalmerio.arduinobluetoothcontroller.data;

public class KeyMap {

    /**
     * Switch commands; KeyMapDefaults starts on at "1" and off at "0".
     */
    public String USER_SWITCH_ON;

    public String USER_SWITCH_OFF ;

    /**
     * Direction commands; the defaults are W, S, A and D for up, down, left and right.
     */
    public String USER_GAMEPAD_UP;
    public String USER_GAMEPAD_DOWN ;
    public String USER_GAMEPAD_LEFT ;
    public String USER_GAMEPAD_RIGHT;

    /**
     * Button commands; the defaults are BA, BB, BX and BY, then SL for select and ST for start.
     */
    public String USER_GAMEPAD_BUTTON_A;
    public String USER_GAMEPAD_BUTTON_B ;
    public String USER_GAMEPAD_BUTTON_X ;
    public String USER_GAMEPAD_BUTTON_Y ;
    public String USER_GAMEPAD_SELECT ;
    public String USER_GAMEPAD_START;

    /**
     * Plain accessors with no checks: setters accept null or empty values and store them as given.
     */
    public String getUSER_SWITCH_ON() {
        return USER_SWITCH_ON;
    }

    public void setUSER_SWITCH_ON(String USER_SWITCH_ON) {
        this.USER_SWITCH_ON = USER_SWITCH_ON;
    }

    public String getUSER_SWITCH_OFF() {
        return USER_SWITCH_OFF;
    }

    public void setUSER_SWITCH_OFF(String USER_SWITCH_OFF) {
        this.USER_SWITCH_OFF = USER_SWITCH_OFF;
    }

    public String getUSER_GAMEPAD_UP() {
        return USER_GAMEPAD_UP;
    }

    public void setUSER_GAMEPAD_UP(String USER_GAMEPAD_UP) {
        this.USER_GAMEPAD_UP = USER_GAMEPAD_UP;
    }

    public String getUSER_GAMEPAD_DOWN() {
        return USER_GAMEPAD_DOWN;
    }

    public void setUSER_GAMEPAD_DOWN(String USER_GAMEPAD_DOWN) {
        this.USER_GAMEPAD_DOWN = USER_GAMEPAD_DOWN;
    }

    public String getUSER_GAMEPAD_LEFT() {
        return USER_GAMEPAD_LEFT;
    }

    public void setUSER_GAMEPAD_LEFT(String USER_GAMEPAD_LEFT) {
        this.USER_GAMEPAD_LEFT = USER_GAMEPAD_LEFT;
    }

    public String getUSER_GAMEPAD_RIGHT() {
        return USER_GAMEPAD_RIGHT;
    }

    public void setUSER_GAMEPAD_RIGHT(String USER_GAMEPAD_RIGHT) {
        this.USER_GAMEPAD_RIGHT = USER_GAMEPAD_RIGHT;
    }

    public String getUSER_GAMEPAD_BUTTON_A() {
        return USER_GAMEPAD_BUTTON_A;
    }

    public void setUSER_GAMEPAD_BUTTON_A(String USER_GAMEPAD_BUTTON_A) {
        this.USER_GAMEPAD_BUTTON_A = USER_GAMEPAD_BUTTON_A;
    }

    public String getUSER_GAMEPAD_BUTTON_B() {
        return USER_GAMEPAD_BUTTON_B;
    }

    public void setUSER_GAMEPAD_BUTTON_B(String USER_GAMEPAD_BUTTON_B) {
        this.USER_GAMEPAD_BUTTON_B = USER_GAMEPAD_BUTTON_B;
    }

    public String getUSER_GAMEPAD_BUTTON_X() {
        return USER_GAMEPAD_BUTTON_X;
    }

    public void setUSER_GAMEPAD_BUTTON_X(String USER_GAMEPAD_BUTTON_X) {
        this.USER_GAMEPAD_BUTTON_X = USER_GAMEPAD_BUTTON_X;
    }

    public String getUSER_GAMEPAD_BUTTON_Y() {
        return USER_GAMEPAD_BUTTON_Y;
    }

    public void setUSER_GAMEPAD_BUTTON_Y(String USER_GAMEPAD_BUTTON_Y) {
        this.USER_GAMEPAD_BUTTON_Y = USER_GAMEPAD_BUTTON_Y;
    }

    public String getUSER_GAMEPAD_SELECT() {
        return USER_GAMEPAD_SELECT;
    }

    public void setUSER_GAMEPAD_SELECT(String USER_GAMEPAD_SELECT) {
        this.USER_GAMEPAD_SELECT = USER_GAMEPAD_SELECT;
    }

    public String getUSER_GAMEPAD_START() {
        return USER_GAMEPAD_START;
    }

    public void setUSER_GAMEPAD_START(String USER_GAMEPAD_START) {
        this.USER_GAMEPAD_START = USER_GAMEPAD_START;
    }
}
