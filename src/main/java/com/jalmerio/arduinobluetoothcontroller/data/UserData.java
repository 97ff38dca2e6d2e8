/*
 * Stores and reads user settings as strings and booleans in the app's default SharedPreferences.
 * The setup day is kept as epoch milliseconds in text form, and the key map as Gson JSON that
 * falls back to KeyMapDefaults. A reward flag is kept under each class's full name. Every write
 * goes through apply, so it is queued rather than written at once.
 */
package com.jalmerio.arduinobluetoothcontroller.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.Date;

public class UserData {
    public final static String USER_SETUP_DAY = "USER_SETUP_DAY";
    public final static String USER_KEY_MAP = "USER_KEY_MAP";
    public Context context;

    public UserData(Context context) {
        this.context = context;
    }

    public void saveUserSetupDay() {
        Date date = new Date();
        long millisecond = date.getTime();
        saveRecord(USER_SETUP_DAY, millisecond + "");
    }

    /**
     * Returns null when nothing was saved, because getRecord then yields "0"; otherwise it parses
     * the stored milliseconds, so "1000" becomes one second past the epoch.
     */
    public Date getUserSetupDay() {
        String date = getRecord(USER_SETUP_DAY);
        Date resdate = null;
        if (!date.equals("0")) {
            long millisecond = Long.valueOf(date);
            resdate = new Date(millisecond);
        }
        return resdate;

    }

    /**
     * The defaults are serialized only to serve as the fallback, so a fresh install reads
     * KeyMapDefaults' values back as a plain KeyMap.
     */
    public KeyMap getKeyMap() {

        Gson gsonobj = new Gson();
        String defaultkeymap = gsonobj.toJson(new KeyMapDefaults());
        String keymapjson = getRecord(USER_KEY_MAP, defaultkeymap);
        return gsonobj.fromJson(keymapjson, KeyMap.class);
    }

    /**
     * getKeyMap reads only USER_KEY_MAP, so a map saved under any other key is never returned by
     * it.
     */
    public void saveKeyMap(String key, KeyMap value) {
        Gson gsonobj = new Gson();
        String valuejson = gsonobj.toJson(value);
        saveRecord(key, valuejson);

    }

    public boolean getActivityRewarded(Class tClass) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(tClass.getName(), false);
    }

    public void setActivityRewarded(Class tclass, boolean rewarded) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(tclass.getName(), rewarded);
        editor.apply();

    }


    public void saveRecord(String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getRecord(String key) {
        return getRecord(key, "0");
    }

    public String getRecord(String key, String defaultvalue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultvalue);
    }

}
