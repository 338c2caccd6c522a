package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button7; it types whatever that button shows.
 */
final class DigitKeyListener7 extends DigitKeyListener0 {
    DigitKeyListener7(SecureKeypad keypad) {
        super(keypad, keypad.button7);
    }
}
