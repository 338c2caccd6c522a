package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button2; it types whatever that button shows.
 */
final class DigitKeyListener2 extends DigitKeyListener0 {
    DigitKeyListener2(SecureKeypad keypad) {
        super(keypad, keypad.button2);
    }
}
