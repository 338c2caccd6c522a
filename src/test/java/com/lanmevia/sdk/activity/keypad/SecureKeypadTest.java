/*
 * Checks SecureKeypad's shuffled digit keys, the three-digit limit, delete, clear, confirm and the
 * hint by clicking keys in a Robolectric activity. Each show gives the activity a fresh content
 * view, and confirmed keeps the last password the listener received.
 */
package com.lanmevia.sdk.activity.keypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SecureKeypadTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private String confirmed;

    private SecureKeypad show(String hint) {
        activity.setContentView(new FrameLayout(activity));
        SecureKeypad keypad = new SecureKeypad(activity, hint);
        keypad.setListener(password -> confirmed = password);
        keypad.showKeypad("");
        return keypad;
    }

    private static Button[] digitKeys(SecureKeypad keypad) {
        return new Button[]{keypad.button0, keypad.button1, keypad.button2, keypad.button3, keypad.button4,
                keypad.button5, keypad.button6, keypad.button7, keypad.button8, keypad.button9};
    }

    /** Clicks the keys that show these digits, then the function key with this view id, if any. */
    private static String press(SecureKeypad keypad, String digits, int functionKey) {
        for (char digit : digits.toCharArray()) {
            for (Button key : digitKeys(keypad)) {
                // Keys are matched by label, since the button that shows a given digit changes
                // with each shuffle.
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        if (functionKey != 0) {
            // Function keys are found by view id inside the popup's content.
            keypad.popupWindow.getContentView().findViewById(functionKey).performClick();
        }
        return keypad.passwordField.getText().toString();
    }

    @Test
    public void keysTypeTheDigitsTheyShowUpToThree() {
        // The fourth digit is dropped by the length filter, leaving 703.
        assertEquals("703", press(show(""), "7035", 0));
    }

    @Test
    public void deleteDropsTheLastDigitAndClearEmptiesTheField() {
        SecureKeypad keypad = show("");
        // Typing 12 and then deleting leaves 1.
        assertEquals("1", press(keypad, "12", com.mangofun.iamasinger.R.style.Theme_UMDefault));
        assertEquals("", press(keypad, "", com.mangofun.iamasinger.R.style.Theme_UMDefault));
        // Delete on an empty field must leave it empty and not throw.
        assertEquals("", press(keypad, "", com.mangofun.iamasinger.R.style.Theme_UMDefault));
        // After two digits, the other function key empties the field.
        assertEquals("", press(keypad, "98", com.mangofun.iamasinger.R.style.umeng_socialize_divider));
    }

    @Test
    public void confirmHandsThePasswordOnAndClosesTheKeypad() {
        SecureKeypad keypad = show("");
        press(keypad, "42", com.mangofun.iamasinger.R.style.umeng_socialize_list_item);
        assertEquals("42", confirmed);
        // Confirm must both hand on the typed digits and dismiss the popup.
        assertFalse(keypad.popupWindow.isShowing());
    }

    @Test
    public void theTenKeysShowEachDigitOnce() {
        // Repeated 20 times because each show shuffles again; every arrangement must still be a
        // permutation of 0 to 9.
        for (int i = 0; i < 20; i++) {
            TreeSet<String> shown = new TreeSet<String>();
            for (Button key : digitKeys(show(""))) {
                shown.add(key.getText().toString());
            }
            assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", shown.toString());
        }
    }

    @Test
    public void anEmptyHintKeepsTheFieldsOwnHint() {
        // An empty hint keeps the field's default hint, while a non-empty one replaces it.
        assertEquals("请输入密码", show("").passwordField.getHint().toString());
        assertEquals("3 digits", show("3 digits").passwordField.getHint().toString());
    }
}
