package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button9; it types whatever that button shows.
 */
final class DigitKeyListener9 extends DigitKeyListener0 {
    DigitKeyListener9(SecureKeypad keypad) {
        super(keypad, keypad.button9);
    }
}
