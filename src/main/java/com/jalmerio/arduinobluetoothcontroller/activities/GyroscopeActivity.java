/*
 * Reads the gyroscope's angular speed on three axes and zeroes values below 0.01. It sends each
 * reading over the shared Bluetooth connection as "*X:…Y:…Z:…#" and shows it in rad/s. The
 * listener is registered in onResume and removed in onStop, so readings flow only between those
 * calls. Unlike the timer-driven accelerometer screen, sends happen directly in the sensor
 * callback, so their rate follows SENSOR_DELAY_NORMAL.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;

import java.io.IOException;

public class GyroscopeActivity extends AppCompatActivity {

    TextView textX, textY, textZ;
    Sensor sensor;
    SensorManager sensorManager;
    /**
     * Set and cleared around each send inside the same callback.
     */
    private boolean lock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gyroscope);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        /* Get an instance of the SensorManager */
        sensorManager
                = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        /*
         * Get an instance of the Sensor with type
         * TYPE_GYROSCOPE That corresponds
         * to the gyroscope sensor for
         * motion measurement
         */
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        textX = findViewById(R.id.textX);
        textY = findViewById(R.id.textY);
        textZ = findViewById(R.id.textZ);

        /* If there is no gyroscope, just
         * shows "sensor not found" notification  */
        if (sensor == null) {
            Toast.makeText(this, "GYROSCOPE sensor not found", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() closes the screen, and the key event still reaches the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        /* Start in Normal Mode */
        sensorManager.registerListener(gyroListener, sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onStop() {
        super.onStop();

        /* Unregister the sensor listener. */
        sensorManager.unregisterListener(gyroListener);
    }

    /**
     * Public field holding the listener; the same instance is registered and unregistered, which
     * lets unregisterListener find it.
     */
    public SensorEventListener gyroListener
            = new SensorEventListener() {
        public void onAccuracyChanged(Sensor sensor, int acc) {
        }

        public void onSensorChanged(SensorEvent event) {

            /* Axis */

            float X_Axis = event.values[0];
            float Y_Axis = event.values[1];
            float Z_Axis = event.values[2];
            // Example: 0.004 becomes 0, while -0.02 is kept as -0.02.
            X_Axis = checkValue(X_Axis);
            Y_Axis = checkValue(Y_Axis);
            Z_Axis = checkValue(Z_Axis);

            if(!lock){

                lock = true;
                try {
                    // One message per sensor event; an IOException is only logged and the reading
                    // is dropped.
                    BluetoothConnection.getInstance().sendData("*X:" + X_Axis + "Y:" + Y_Axis + "Z:" + Z_Axis + "#");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                lock = false;
            }


            // Shows the values after checkValue, so small drift reads as 0.0.
            textX.setText("X : " + X_Axis + " rad/s");
            textY.setText("Y : " + Y_Axis + " rad/s");
            textZ.setText("Z : " + Z_Axis + " rad/s");
        }

    };

    /**
     * Uses the absolute value, so small readings of either sign become 0; exactly 0.01 is kept.
     */
    public float checkValue(float val){

        if(Math.abs(val) < 0.01){
            return 0;
        }
        return val;
    }

}
