// Stand-in for WeChat's open SDK factory (com.tencent.mm.opensdk.openapi). Maven Central serves the
// SDK, but it works through WeChat's app and servers, which this machine can't reach, and billing
// here must answer unpaid. There is no WeChat app here: registering works plainly, and a pay
// request is never delivered, so no payment happens and no success is ever reported.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(appId);
    }

    private static final class StandInApi implements IWXAPI {
        private static final String TAG = "IWXAPI";

        private final String createdFor;
        private String registeredAppId;

        StandInApi(String appId) {
            this.createdFor = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            registeredAppId = appId;
            return true;
        }

        /** Answers unpaid: the request is logged and reported as not delivered. */
        @Override
        public boolean sendReq(PayReq req) {
            if (req == null || registeredAppId == null) {
                Log.d(TAG, "sendReq refused: " + (req == null ? "no request" : "app " + createdFor + " not registered"));
                return false;
            }
            Log.d(TAG, "sendReq for prepay " + req.prepayId + ": no WeChat here, nothing paid");
            return false;
        }
    }
}
