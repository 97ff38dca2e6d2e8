/*
 * Robolectric tests that build each controller screen, use its views, and check the framed
 * messages the connected module receives; they also check a saved key map and the stored setup
 * day. Each test gets a fresh PairedModule from the field. press clicks a view and compares the
 * expected message with that many characters taken from the module, so messages must arrive in the
 * order the clicks are made.
 */
package com.jalmerio.arduinobluetoothcontroller.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;

import com.jalmerio.arduinobluetoothcontroller.PairedModule;
import com.jalmerio.arduinobluetoothcontroller.R;
import com.jalmerio.arduinobluetoothcontroller.data.KeyMap;
import com.jalmerio.arduinobluetoothcontroller.data.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ControllersTest {

    private final PairedModule module = PairedModule.connected();

    /**
     * The expected text sets how much is taken, so each press reads exactly one message; for
     * example, "*BX#" takes 4 characters.
     */
    private void press(Activity activity, int id, String sent) throws Exception {
        activity.findViewById(id).performClick();
        assertEquals(sent, module.take(sent.length()));
    }

    @Test
    public void theGamepadSendsTheDefaultKeyMap() throws Exception {
        // With no saved map the pad sends the defaults: directions as single letters, face buttons
        // as B plus their letter, and select and start as SL and ST.
        GamePadActivity pad = Robolectric.buildActivity(GamePadActivity.class).setup().get();
        press(pad, R.id.button_left, "*A#");
        press(pad, R.id.button_right, "*D#");
        press(pad, R.id.button_up, "*W#");
        press(pad, R.id.button_down, "*S#");
        press(pad, R.id.buttonx, "*BX#");
        press(pad, R.id.buttony, "*BY#");
        press(pad, R.id.buttona, "*BA#");
        press(pad, R.id.buttonb, "*BB#");
        press(pad, R.id.button_select, "*SL#");
        press(pad, R.id.button_start, "*ST#");
    }

    @Test
    public void aSavedKeyMapIsWhatTheGamepadSendsNext() throws Exception {
        UserData userData = new UserData(RuntimeEnvironment.getApplication());
        KeyMap keyMap = userData.getKeyMap();
        // Only the up key is remapped, and it is saved before the pad is built, so up sends F
        // while down keeps its default S.
        keyMap.setUSER_GAMEPAD_UP("F");
        userData.saveKeyMap(UserData.USER_KEY_MAP, keyMap);

        GamePadActivity pad = Robolectric.buildActivity(GamePadActivity.class).setup().get();
        press(pad, R.id.button_up, "*F#");
        press(pad, R.id.button_down, "*S#");
    }

    @Test
    public void theSwitchSendsOnAndOff() throws Exception {
        SwitchActivity activity = Robolectric.buildActivity(SwitchActivity.class).setup().get();
        // Clicking the same view twice toggles it, first on (1) and then off (0).
        press(activity, R.id.switch_control, "*1#");
        press(activity, R.id.switch_control, "*0#");
    }

    @Test
    public void theSliderSendsEachValue() throws Exception {
        SliderActivity activity = Robolectric.buildActivity(SliderActivity.class).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // Each progress change sends its own message, so two changes give two frames of 4
        // characters each, 8 read at once.
        seekBar.setProgress(40);
        seekBar.setProgress(75);
        assertEquals("*40#*75#", module.take(8));
    }

    @Test
    public void theSetupDayIsNullUntilSaved() {
        UserData userData = new UserData(RuntimeEnvironment.getApplication());
        assertNull(userData.getUserSetupDay());
        // The saved day must fall between the times read before and after saving, which shows it
        // records the moment of saving.
        long before = System.currentTimeMillis();
        userData.saveUserSetupDay();
        Date day = userData.getUserSetupDay();
        assertTrue(day.getTime() >= before && day.getTime() <= System.currentTimeMillis());
    }
}
