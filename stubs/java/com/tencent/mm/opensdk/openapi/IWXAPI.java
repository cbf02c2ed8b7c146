// Stand-in for WeChat's open SDK API (com.tencent.mm.opensdk.openapi), which no registry serves.
// See WXAPIFactory for what the stand-in does.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** Registers appId with WeChat; true when it was taken. */
    boolean registerApp(String appId);

    /** Hands req to WeChat; true only when WeChat took it. */
    boolean sendReq(PayReq req);
}
