/*
 * The back-space handler for keypad.editable.
 */
package com.lanmevia.sdk.activity.keypad;

import android.view.View;

/** Drops the last character typed. */
final class DeleteKeyListener implements View.OnClickListener {
    private final SecureKeypad keypad;

    DeleteKeyListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        int length = keypad.editable.length();
        // On an empty field the range would start at -1, so this guard makes delete do nothing
        // there.
        if (length > 0) {
            keypad.editable.delete(length - 1, length);
        }
    }
}
