// Stand-in for WeChat's pay request (com.tencent.mm.opensdk.modelpay), which no registry serves:
// the fields the app fills in before IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
