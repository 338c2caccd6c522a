package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button8; it types whatever that button shows.
 */
final class DigitKeyListener8 extends DigitKeyListener0 {
    DigitKeyListener8(SecureKeypad keypad) {
        super(keypad, keypad.button8);
    }
}
