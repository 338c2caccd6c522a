/*
 * The base digit-key handler. It holds one button and appends that button's current label on each
 * click, so the typed digit follows the shuffled label rather than the listener's own number.
 */
package com.lanmevia.sdk.activity.keypad;

import android.view.View;
import android.widget.Button;

/**
 * Types the digit that its key shows (the keys are shuffled). DigitKeyListener1 to 9 are this
 * listener for the other keys.
 */
class DigitKeyListener0 implements View.OnClickListener {
    private final SecureKeypad keypad;
    private final Button key;

    DigitKeyListener0(SecureKeypad keypad) {
        // keypad.button0 is read at construction, so the buttons must exist before the listeners
        // are built. Subclasses pass their own button through the two-argument constructor.
        this(keypad, keypad.button0);
    }

    DigitKeyListener0(SecureKeypad keypad, Button key) {
        this.keypad = keypad;
        this.key = key;
    }

    @Override
    public void onClick(View view) {
        // The field's length filter applies to its editable, so a digit past the limit is dropped.
        keypad.editable.append(key.getText());
    }
}
