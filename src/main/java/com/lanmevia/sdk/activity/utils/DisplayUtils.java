/*
 * Keeps one static density for dp conversion. Before init the density is 1, so dpToPx returns dp
 * unchanged.
 */
package com.lanmevia.sdk.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** Converts dp to pixels with the display metrics that init read. */
public final class DisplayUtils {
    private static float density = 1f;

    private DisplayUtils() {
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 2.75, 4 dp gives round(11.0) = 11 px and 3 dp
        // gives round(8.25) = 8 px.
        return Math.round(dp * density);
    }
}
