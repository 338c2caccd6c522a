package com.lanmevia.sdk.activity.keypad;

/**
 * 安全键盘监听
 */
public interface KeypadListener {
    /**
     * The confirm key was pressed.
     *
     * @param password the password typed on the keypad
     */
    void onConfirm(String password);
}
