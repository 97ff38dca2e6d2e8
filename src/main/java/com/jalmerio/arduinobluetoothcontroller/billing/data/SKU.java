/*
 * Holds the three product identifier strings as shared constants, needing no instance.
 */
package com.jalmerio.arduinobluetoothcontroller.billing.data;

public class SKU {
    public static final String JOYSTICK_CONTROLLER = "joystick_controller";
    public static final String GYRO_CONTROLLER = "gyro_controller";
    public static final String TILT_CONTROLLER = "tilt_controller";
}
