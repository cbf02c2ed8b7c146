// Stand-in for Umeng's common SDK entry (com.umeng.commonsdk). Maven Central serves it, but it works
// through Umeng's servers, which this machine can't reach: init only records the settings the app
// gives; nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    private static final String TAG = "UMConfigure";

    private static boolean sLogEnabled;
    private static String sAppKey;
    private static String sChannel;
    private static int sDeviceType;
    private static String sPushSecret;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static synchronized void init(Context context, String appKey, String channel,
                                         int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        init(context, deviceType, pushSecret);
    }

    /** Init with the app key and channel given earlier. */
    public static synchronized void init(Context context, int deviceType, String pushSecret) {
        sDeviceType = deviceType;
        sPushSecret = pushSecret;
        if (sLogEnabled) {
            Log.d(TAG, "init key=" + sAppKey + " channel=" + sChannel + " deviceType=" + sDeviceType
                    + " pushSecret set=" + (sPushSecret != null && !sPushSecret.isEmpty()));
        }
    }
}
