/*
 * Gets one call per connection attempt, on the main thread: success or failure.
 */
package com.jalmerio.arduinobluetoothcontroller.bluetoothModules;

public interface ConnectionCallBack {
    void OnConnect();
    void OnNotConnect();
}
