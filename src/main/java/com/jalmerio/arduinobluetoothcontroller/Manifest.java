/*
 * Holds one permission name string as a constant in a nested class named permission.
 */
package com.jalmerio.arduinobluetoothcontroller;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.exampledev.btremotecontrolarduino.permission.C2D_MESSAGE";
  }
}
