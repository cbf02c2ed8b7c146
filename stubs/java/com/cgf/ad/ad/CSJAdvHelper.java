// Stand-in for the ad helper library (com.cgf.ad) around an ad SDK that no registry serves. It
// plays no ad: each load leaves the container untouched and reports completion on the main thread.
package com.cgf.ad.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Loads of splash, banner, interstitial and reward-video ads. No ad is shown; the listener always
 * hears onComplete(kind, 0, true) on the main thread, after the caller's method has returned.
 */
public final class CSJAdvHelper {

    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_INSERT = 3;
    public static final int TYPE_VIDEO = 4;

    private static final String TAG = "CSJAdvHelper";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CSJAdvHelper() {
    }

    /** Splash ad into container. */
    public static void loadCSJKPAdv(Activity activity, ViewGroup container, String codeId, int mode,
                                    OnSuccessListener listener) {
        complete(TYPE_SPLASH, codeId, listener);
    }

    /** Banner ad into container. */
    public static void loadCSJBannerAdv(Context context, String codeId, ViewGroup container,
                                        OnSuccessListener listener) {
        complete(TYPE_BANNER, codeId, listener);
    }

    /** Banner ad of the given size in dp into container. */
    public static void loadCUTBannerAdv(Context context, int widthDp, int heightDp, String codeId,
                                        ViewGroup container, OnSuccessListener listener) {
        complete(TYPE_BANNER, codeId, listener);
    }

    /** Interstitial ad. */
    public static void loadCSJCPAdv(Activity activity, String codeId, int mode,
                                    OnSuccessListener listener) {
        complete(TYPE_INSERT, codeId, listener);
    }

    /** Reward video ad; completion means the reward was earned. */
    public static void loadCSJVideo(Activity activity, String codeId, int mode,
                                    OnSuccessListener listener) {
        complete(TYPE_VIDEO, codeId, listener);
    }

    private static void complete(final int type, String codeId, final OnSuccessListener listener) {
        Log.d(TAG, "no ad played for slot " + codeId + " (type " + type + ")");
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(type, 0, true);
            }
        });
    }
}
