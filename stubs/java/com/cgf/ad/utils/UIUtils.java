// Stand-in for the ad helper library's UI utilities (com.cgf.ad.utils): real conversions with the
// display density.
package com.cgf.ad.utils;

import android.content.Context;

public final class UIUtils {

    private UIUtils() {
    }

    /** dp to pixels with the context's display density, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
