/*
 * Stores the buffer in keypad.text before calling the listener, so text holds the last confirmed
 * password even when no listener is set. The popup closes whether or not a listener exists.
 */
package com.lanmevia.sdk.activity.keypad;

import android.view.View;

/** Hands the typed password to the keypad's listener and closes the keypad. */
final class ConfirmKeyListener implements View.OnClickListener {
    private final SecureKeypad keypad;

    ConfirmKeyListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        keypad.text = keypad.editable.toString();
        if (keypad.listener != null) {
            keypad.listener.onConfirm(keypad.text);
        }
        keypad.popupWindow.dismiss();
    }
}
