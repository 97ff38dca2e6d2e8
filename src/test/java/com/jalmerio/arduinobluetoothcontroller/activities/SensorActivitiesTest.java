/*
 * Robolectric tests for the gyroscope and tilt screens. Fake sensors are added to the shadowed
 * sensor manager, readings are pushed to its listeners, and the tests check what the module
 * receives and what the screen shows. The gyroscope screen sends once per event, while the tilt
 * screen resends its latest reading on a timer, so tiltSends judges only the tail of a time
 * window. A sensor must be added before its screen is built; the last test adds none and expects a
 * toast instead.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmerio.arduinobluetoothcontroller.PairedModule;
import com.jalmerio.arduinobluetoothcontroller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SensorActivitiesTest {

    private final PairedModule module = PairedModule.connected();
    private final SensorManager sensorManager =
            (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);

    /**
     * Registers a fake sensor of the given type with the shadow manager, so a screen built
     * afterwards can find it.
     */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    private void event(Sensor sensor, float x, float y, float z) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asserts that the tilt screen's timer keeps sending this message. */
    private void tiltSends(String message) throws Exception {
        // The first 70 ms are discarded, as they may still carry an earlier reading. Of the next
        // 200 ms only the end must match, because the timer repeats the message.
        module.drain(70);
        String sent = module.drain(200);
        assertTrue(sent, sent.endsWith(message));
    }

    @Test
    public void gyroSendsAndShowsEachEvent() throws Exception {
        Sensor gyroscope = addSensor(Sensor.TYPE_GYROSCOPE);
        GyroscopeActivity activity = Robolectric.buildActivity(GyroscopeActivity.class).setup().get();
        event(gyroscope, 0.5f, -0.02f, 0.004f);
        // Values are rounded to two decimals, so 0.004 is sent and shown as 0.0, and the frame is
        // 19 characters long.
        assertEquals("*X:0.5Y:-0.02Z:0.0#", module.take(19));
        assertEquals("X : 0.5 rad/s", text(activity, R.id.textX));
        assertEquals("Y : -0.02 rad/s", text(activity, R.id.textY));
        assertEquals("Z : 0.0 rad/s", text(activity, R.id.textZ));

        event(gyroscope, -1.25f, 0.75f, 2f);
        assertEquals("*X:-1.25Y:0.75Z:2.0#", module.take(20));
    }

    @Test
    public void tiltSendsOnItsTimerRelativeToTheCalibration() throws Exception {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        AccelerometerActivity activity = Robolectric.buildActivity(AccelerometerActivity.class).setup().get();
        event(accelerometer, 0.5f, 9.8123f, -1.006f);
        // 9.8123 rounds to 9.81 and -1.006 rounds to -1.01.
        tiltSends("*X:0.5Y:9.81Z:-1.01#");
        assertEquals("x:0.5\ny:9.81\nz:-1.01\n", text(activity, R.id.textView));

        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.textView).getParent();
        // Clicks the second child of the text view's parent; the expectations below show that it
        // makes the current reading the zero point.
        screen.getChildAt(1).performClick();
        event(accelerometer, 0.5f, 9.8123f, -1.006f);
        tiltSends("*X:0.0Y:0.0Z:0.0#");
        event(accelerometer, 1.5f, 9.3123f, -1.006f);
        // Relative to the calibration, 1.5 - 0.5 = 1.0 and 9.3123 - 9.8123 = -0.5, while z is
        // unchanged at 0.0.
        tiltSends("*X:1.0Y:-0.5Z:0.0#");

        // After the back key the timer must fall silent: once 70 ms have been discarded, nothing
        // arrives in the next 200 ms.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        module.drain(70);
        assertEquals("", module.drain(200));
    }

    @Test
    public void tiltOutlivesAFailedWriteButNotItsScreen() throws Exception {
        // One write fails first, yet the timer keeps sending the reading afterwards.
        module.reconnectFailingOnce();
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        ActivityController<AccelerometerActivity> screen = Robolectric.buildActivity(AccelerometerActivity.class).setup();
        event(accelerometer, 0.5f, 1f, 0f);
        tiltSends("*X:0.5Y:1.0Z:0.0#");

        // Destroyed without the back key, as when the screen rotates.
        screen.destroy();
        // Destroying the screen must unregister it from the sensor manager and stop its timer.
        assertFalse(shadowOf(sensorManager).hasListener(screen.get()));
        module.drain(70);
        assertEquals("", module.drain(200));
    }

    @Test
    public void withoutTheSensorEachScreenSaysSoAndSendsNothing() throws Exception {
        Robolectric.buildActivity(GyroscopeActivity.class).setup();
        assertEquals("GYROSCOPE sensor not found", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(AccelerometerActivity.class).setup();
        assertEquals("ACCELEROMETER sensor not found", ShadowToast.getTextOfLatestToast());
        // Without a sensor, neither screen sends anything within 250 ms.
        assertEquals("", module.drain(250));
    }
}
