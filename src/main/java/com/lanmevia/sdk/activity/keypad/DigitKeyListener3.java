package com.lanmevia.sdk.activity.keypad;

/**
 * The digit handler bound to keypad.button3; it types whatever that button shows.
 */
final class DigitKeyListener3 extends DigitKeyListener0 {
    DigitKeyListener3(SecureKeypad keypad) {
        super(keypad, keypad.button3);
    }
}
