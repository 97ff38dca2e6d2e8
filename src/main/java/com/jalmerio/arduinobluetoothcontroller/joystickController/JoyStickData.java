package com.jalmerio.arduinobluetoothcontroller.joystickController;

/**
 * The last reading of a JoyStickView: the stick's position from the centre in pixels (y up), its
 * distance from the centre, its angle in degrees and the 8 and 4 direction sectors (see
 * JoyStickUtil).
 */
public class JoyStickData {

    private int position_x;
    private int position_y;
    private int distance;
    private int angle;
    private String direction8;
    private String direction4;

    public void setJoyStickData(int x, int y, int distance, int angle, String direction8, String direction4) {
        this.position_x = x;
        this.position_y = y;
        this.distance = distance;
        this.angle = angle;
        this.direction8 = direction8;
        this.direction4 = direction4;
    }

    public int getPosition_x() {
        return position_x;
    }

    public int getPosition_y() {
        return position_y;
    }

    public int getDistance() {
        return distance;
    }

    public int getAngle() {
        return angle;
    }
}
