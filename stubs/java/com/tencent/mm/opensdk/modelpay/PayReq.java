// Stand-in for WeChat's pay request (com.tencent.mm.opensdk.modelpay). Maven Central serves the SDK,
// but it pays through WeChat's app and servers, which this machine can't reach, and billing here
// must answer unpaid: the fields the app fills in before IWXAPI.sendReq.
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
