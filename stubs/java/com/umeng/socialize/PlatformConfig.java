// Stand-in for Umeng share's platform settings (com.umeng.socialize): keeps the ids and file
// provider names the app gives for each platform; nothing is sent anywhere.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public final class PlatformConfig {

    /** What the app set for one platform. */
    static final class Platform {
        String appId;
        String appSecret;
        String fileProvider;
    }

    private static final Map<SHARE_MEDIA, Platform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        Platform p = of(SHARE_MEDIA.WEIXIN);
        p.appId = appId;
        p.appSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        of(SHARE_MEDIA.WEIXIN).fileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        Platform p = of(SHARE_MEDIA.QQ);
        p.appId = appId;
        p.appSecret = appKey;
    }

    public static void setQQFileProvider(String authority) {
        of(SHARE_MEDIA.QQ).fileProvider = authority;
    }

    private static synchronized Platform of(SHARE_MEDIA media) {
        Platform p = CONFIGS.get(media);
        if (p == null) {
            p = new Platform();
            CONFIGS.put(media, p);
        }
        return p;
    }
}
