package com.jalmerio.arduinobluetoothcontroller.joystickController;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JoyStickUtilTest {

    /** A 200 px pad: centre (100, 100), the stick reaches 80 px, directions start at 10 px. */
    private final JoyStickUtil stick;

    public JoyStickUtilTest() {
        FrameLayout layout = new FrameLayout(RuntimeEnvironment.getApplication());
        stick = new JoyStickUtil(layout.getContext(), layout, new ColorDrawable(), new ViewGroup.LayoutParams(200, 200));
        stick.setOffset(20);
        stick.setMinimumDistance(10);
    }

    private void touch(int action, float x, float y) {
        stick.drawStick(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Asserts the 8 and 4 directions of a touch at (x, y). */
    private void directions(float x, float y, int eight, int four) {
        touch(MotionEvent.ACTION_MOVE, x, y);
        assertEquals(eight, stick.get8Direction());
        assertEquals(four, stick.get4Direction());
    }

    @Test
    public void eachQuarterHasItsSectors() {
        directions(130, 40, 2, 2);   // up-right quarter, 63 degrees: up-right, up
        directions(40, 80, 5, 3);    // up-left, 162 degrees: left, left
        directions(60, 160, 6, 4);   // down-left, 236 degrees: down-left, down
        directions(150, 130, 8, 1);  // down-right, 329 degrees: down-right, right
        assertEquals(329, stick.getAngle());
        directions(105, 100, 0, 0);  // within the minimum distance: none
    }

    @Test
    public void aTouchBeyondThePadStaysOnItsEdgeAndUpCentresIt() {
        touch(MotionEvent.ACTION_DOWN, 100, 400);
        assertEquals(0, stick.getX());
        assertEquals(-80, stick.getY());
        assertEquals(80, stick.getDistance());
        assertEquals(270, stick.getAngle());

        touch(MotionEvent.ACTION_UP, 100, 400);
        assertEquals(0, stick.getX());
        assertEquals(0, stick.getDistance());
    }
}
