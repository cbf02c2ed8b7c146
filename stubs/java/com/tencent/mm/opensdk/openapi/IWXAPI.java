// Stand-in for WeChat's open SDK API (com.tencent.mm.opensdk.openapi). Maven Central serves the SDK,
// but it pays through WeChat's app and servers, which this machine can't reach, and billing here
// must answer unpaid. See WXAPIFactory for what the stand-in does.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** Registers appId with WeChat; true when it was taken. */
    boolean registerApp(String appId);

    /** Hands req to WeChat; true only when WeChat took it. */
    boolean sendReq(PayReq req);
}
