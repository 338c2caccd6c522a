/*
 * Acts on keypad.editable, the same buffer the digit and delete listeners change, so one clear
 * removes every typed digit.
 */
package com.lanmevia.sdk.activity.keypad;

import android.view.View;

/** Empties the field. */
final class ClearKeyListener implements View.OnClickListener {
    private final SecureKeypad keypad;

    ClearKeyListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        keypad.editable.clear();
    }
}
