package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button5; it types whatever that button shows.
 */
final class DigitKeyListener5 extends DigitKeyListener0 {
    DigitKeyListener5(SecureKeypad keypad) {
        super(keypad, keypad.button5);
    }
}
