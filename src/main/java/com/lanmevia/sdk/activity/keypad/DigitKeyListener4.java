package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button4; it types whatever that button shows.
 */
final class DigitKeyListener4 extends DigitKeyListener0 {
    DigitKeyListener4(SecureKeypad keypad) {
        super(keypad, keypad.button4);
    }
}
