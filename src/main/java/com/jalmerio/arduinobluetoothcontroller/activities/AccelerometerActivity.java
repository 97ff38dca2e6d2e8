/*
 * Reads the accelerometer, subtracts a calibration offset, rounds each axis to two decimals and
 * shows the result on screen. A timer thread sends the latest values over the shared Bluetooth
 * connection as a framed "*X:…Y:…Z:…#" message. The sensor callback writes x, y and z, and the
 * timer task reads them. Calling calibre stores the last raw reading as the offset, so later
 * readings are relative to that pose. The back key or destruction stops the timer and unregisters
 * the listener.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.bluetoothModules.BluetoothConnection;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

public class AccelerometerActivity extends AppCompatActivity implements SensorEventListener{

    private SensorManager sensorManager;
    private Sensor accelerometerSensor;
    private TextView textView;
    private float x,y,z;
    private NumberFormat formatter = NumberFormat.getInstance();
    /**
     * Set while a send is in progress so the next timer run skips instead of sending. It is reset
     * on IOException too, so one failed send does not block all later ones.
     */
    boolean lock = false;
    /**
     * One Timer per activity instance; once cancelled it cannot run tasks again.
     */
    Timer mytimer = new Timer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accelerometer);

        textView = findViewById(R.id.textView);

        // Limits formatted readings to two fraction digits, e.g. 9.8066 becomes "9.81".
        formatter.setMaximumFractionDigits(2);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Without an accelerometer no listener is registered and no task is scheduled, so nothing
        // is ever sent.
        if(accelerometerSensor != null){
            sensorManager.registerListener(this,accelerometerSensor,SensorManager.SENSOR_DELAY_UI);

            TimerTask mytask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if(!lock) {
                            lock = true;
                            // With x=0.12, y=-0.3 and z=9.81 this sends "*X:0.12Y:-0.3Z:9.81#".
                            BluetoothConnection.getInstance().sendData("*X:" + x + "Y:" + y + "Z:" + z + "#");
                            lock = false;
                        }
                    } catch (IOException e) {
                        lock = false;
                        e.printStackTrace();
                    }
                }
            };

            // The first run comes after 100 ms, then each run starts 60 ms after the previous one
            // ends.
            mytimer.schedule(mytask,100,60);

        }

        else{
            Toast.makeText(this,"ACCELEROMETER sensor not found", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // cancel stops future runs, and purge drops the cancelled task from the timer's queue.
            mytimer.cancel();
            mytimer.purge();
            sensorManager.unregisterListener(this, accelerometerSensor);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Also when the screen goes without the back key, e.g. on rotation.
        mytimer.cancel();
        // Unregisters this listener from every sensor, not just the accelerometer.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            temp_x = event.values[0];
            temp_y = event.values[1];
            temp_z = event.values[2];

            // Example: raw 9.8066 with offset 0.5 gives 9.3066, which formats to "9.31". In
            // locales that use a decimal comma, "9,31" is turned into "9.31" so parseFloat accepts
            // it.
            this.x = Float.parseFloat(formatter.format(temp_x - calibre_x).replace(",","."));
            this.y = Float.parseFloat(formatter.format(temp_y - calibre_y).replace(",","."));
            this.z = Float.parseFloat(formatter.format(temp_z - calibre_z).replace(",","."));

            StringBuilder strb = new StringBuilder();

            strb.append("x:"+x+"\n");
            strb.append("y:"+y+"\n");
            strb.append("z:"+z+"\n");


            textView.setText(strb.toString());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * temp_ holds the latest raw reading. The calibre_ offsets start at 0, so readings stay raw
     * until calibre is first called.
     */
    private float temp_x,temp_y,temp_z;
    private float calibre_x,calibre_y,calibre_z;
    /**
     * Takes a View so it fits the click-handler signature.
     */
    public void calibre(View v){
        calibre_x = temp_x;
        calibre_y = temp_y;
        calibre_z = temp_z;
    }

    /**
     * Rounds to two decimals, e.g. 1.236 → 123.6 → 124 → 1.24.
     */
    public float floatFormat(float val){
        return (float)(Math.round(val * 100))/ 100;
    }
}
