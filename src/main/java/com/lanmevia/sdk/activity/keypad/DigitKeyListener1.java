package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button1; it types whatever that button shows.
 */
final class DigitKeyListener1 extends DigitKeyListener0 {
    DigitKeyListener1(SecureKeypad keypad) {
        super(keypad, keypad.button1);
    }
}
