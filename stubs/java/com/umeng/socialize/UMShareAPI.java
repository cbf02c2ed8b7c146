// Stand-in for Umeng share's API (com.umeng.socialize), which no registry serves: no QQ or WeChat
// app is reached. Sign-in answers at once with a user built from the platform's name, and removing
// the authorization completes; both on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    private static UMShareAPI sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Signs in on platform and reports the user: openid and uid "<platform>_openid" /
     * "<platform>_uid", name "<PLATFORM> user", accessToken "<platform>_token", empty picture urls.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
                                final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        String key = platform.name().toLowerCase(Locale.ROOT);
        final Map<String, String> user = new HashMap<>();
        user.put("openid", key + "_openid");
        user.put("uid", key + "_uid");
        user.put("name", platform.name() + " user");
        user.put("accessToken", key + "_token");
        user.put("iconurl", "");
        user.put("profile_image_url", "");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, user);
            }
        });
    }

    /** Removes the platform's authorization; always completes with an empty map. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform,
                            final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, UMAuthListener.ACTION_DELETE,
                        Collections.<String, String>emptyMap());
            }
        });
    }

    /** No platform activity is ever started here, so there is no result to route back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + "/" + resultCode + ": no sign-in pending");
    }
}
