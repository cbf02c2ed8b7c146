// Stand-in for the ad helper library's SDK holder under com.cgf.ad.ad, the name SplashActivity
// imports; it shares its state with com.cgf.ad.config.TTAdManagerHolder.
package com.cgf.ad.ad;

import android.content.Context;

public final class TTAdManagerHolder {

    private TTAdManagerHolder() {
    }

    /** Starts the (absent) ad SDK once, as com.cgf.ad.config.TTAdManagerHolder.init does. */
    public static void init(Context context) {
        com.cgf.ad.config.TTAdManagerHolder.init(context);
    }
}
