// Stand-in for the ad helper library's SDK holder (com.cgf.ad.config): there is no ad SDK to start,
// so init only records that the app asked for it.
package com.cgf.ad.config;

import android.content.Context;
import android.util.Log;

public final class TTAdManagerHolder {

    private static boolean sInit;

    private TTAdManagerHolder() {
    }

    /** Starts the (absent) ad SDK once; later calls do nothing. */
    public static synchronized void init(Context context) {
        if (sInit || context == null) {
            return;
        }
        sInit = true;
        Log.d("TTAdManagerHolder", "ad SDK stand-in started for " + context.getPackageName());
    }
}
