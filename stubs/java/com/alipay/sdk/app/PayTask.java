// Stand-in for Alipay's pay SDK (com.alipay.sdk.app). Maven Central serves it, but it is a billing
// service that pays through Alipay's app and servers, which this machine can't reach, and here it
// must answer unpaid: no payment is ever made; every pay call answers as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's result code for a payment the user cancelled. */
    private static final String STATUS_USER_CANCEL = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Would run the Alipay flow for orderInfo; here it returns at once with resultStatus "6001",
     * an empty result and a memo saying no payment was made.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.d("PayTask", "payV2 from " + (activity == null ? "no activity" : activity.getClass().getSimpleName())
                + ": no Alipay here, answering unpaid");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_USER_CANCEL);
        result.put("result", "");
        result.put("memo", "user cancelled: no Alipay in this build, nothing was paid");
        return result;
    }
}
