/*
 * Builds the keypad's backgrounds in code. Each key gets a StateListDrawable holding two rounded
 * GradientDrawables, one for the pressed state and one for every other state, and the popup gets a
 * translucent black. Every call creates new drawable objects.
 */
package com.lanmevia.sdk.activity.keypad;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.lanmevia.sdk.activity.utils.DisplayUtils;

/**
 * Placeholder art for the keypad, plain solid shapes: light keys that keep dark text readable,
 * grey-blue for digits and amber for delete, clear and confirm, each darker while pressed.
 */
final class KeypadDrawables {
    private KeypadDrawables() {
    }

    static Drawable digitKeyBackground(Context context) {
        return keyBackground(context, 0xFFE3E8EE, 0xFFA9B4C2);
    }

    static Drawable functionKeyBackground(Context context) {
        return keyBackground(context, 0xFFF2C46B, 0xFFC9973A);
    }

    /** Dims what lies behind the keypad. */
    static Drawable popupBackground() {
        // An ARGB alpha of 0x80 is about half opacity over black.
        return new ColorDrawable(0x80000000);
    }

    private static Drawable keyBackground(Context context, int normal, int pressed) {
        StateListDrawable states = new StateListDrawable();
        // Order matters: StateListDrawable uses the first state set that matches, and the empty
        // set matches everything, so it must be added last or the pressed colour would never show.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(context, pressed));
        states.addState(new int[0], shape(context, normal));
        return states;
    }

    private static Drawable shape(Context context, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // The 4 dp goes through DisplayUtils, so the radius stays 4 px until DisplayUtils.init has
        // run.
        shape.setCornerRadius(DisplayUtils.dpToPx(context, 4));
        return shape;
    }
}
