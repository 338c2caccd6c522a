package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button6; it types whatever that button shows.
 */
final class DigitKeyListener6 extends DigitKeyListener0 {
    DigitKeyListener6(SecureKeypad keypad) {
        super(keypad, keypad.button6);
    }
}
