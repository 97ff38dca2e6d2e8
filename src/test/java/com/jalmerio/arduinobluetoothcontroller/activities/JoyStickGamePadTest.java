/*
 * Robolectric tests for the joystick pad screen: touches on either stick and clicks on its buttons
 * must reach the connected module as framed messages. Each test gets its own module and screen
 * from the fields. expect reads one message and then waits out the stick throttle, so the next
 * touch is sent.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.jalmerio.arduinobluetoothcontroller.PairedModule;
import com.jalmerio.arduinobluetoothcontroller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JoyStickGamePadTest {

    private final PairedModule module = PairedModule.connected();
    /**
     * Declared after the module field, so the module already exists when the screen is set up.
     */
    private final JoyStickGamePad pad = Robolectric.buildActivity(JoyStickGamePad.class).setup().get();

    /** Waits past the screen's 100 ms stick throttle, so the next touch sends. */
    private void expect(String sent) throws Exception {
        assertEquals(sent, module.take(sent.length()));
        Thread.sleep(150);
    }

    private void touch(int id, int action, float x, float y) {
        pad.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void eachStickSendsWhereItIsDraggedAndItsReturnToTheCentre() throws Exception {
        // The pads are 120 px square at this density, so the centre is at (60, 60).
        touch(R.id.joystickviewleft, MotionEvent.ACTION_DOWN, 90, 60);
        // A touch 30 px right of centre gives X 30, Y 0, angle 0 and distance 30.
        expect("*LX:30Y:0A:0D:30#");
        touch(R.id.joystickviewleft, MotionEvent.ACTION_UP, 90, 60);
        expect("*LX:0Y:0A:0D:0#");
        // Discards anything more the module receives in the next 150 ms, so the right stick's
        // message is the next one taken.
        module.drain(150);

        touch(R.id.joystickright, MotionEvent.ACTION_MOVE, 60, 20);
        // A touch 40 px above centre (60 - 20) counts as Y +40 at 90 degrees, so up is positive Y.
        expect("*RX:0Y:40A:90D:40#");
    }

    @Test
    public void theButtonsSendTheKeyMap() throws Exception {
        int[] ids = {R.id.button_left, R.id.button_right, R.id.button_up, R.id.button_down,
                R.id.buttonx, R.id.buttony, R.id.buttona, R.id.buttonb};
        String[] sent = {"*A#", "*D#", "*W#", "*S#", "*BX#", "*BY#", "*BA#", "*BB#"};
        for (int i = 0; i < ids.length; i++) {
            View button = pad.findViewById(ids[i]);
            button.performClick();
            expect(sent[i]);
        }
    }

    @Test
    public void aFailedWriteLosesOnlyItsOwnMessage() throws Exception {
        module.reconnectFailingOnce();
        pad.findViewById(R.id.button_up).performClick();
        // The up click's write fails and nothing arrives within 100 ms, yet the down click after
        // it still gets through.
        assertEquals("", module.drain(100));
        pad.findViewById(R.id.button_down).performClick();
        expect("*S#");
    }
}
