// Stand-in for the ad helper library's listener (com.cgf.ad): no ad SDK is available here, so the
// stand-in CSJAdvHelper reports every ad load through this interface as completed.
package com.cgf.ad.ad;

/**
 * Hears how an ad ended. type is the kind of ad (see CSJAdvHelper.TYPE_*), gold the reward that
 * came with it and isNormal whether it ran to its normal end.
 */
public interface OnSuccessListener {
    void onComplete(int type, int gold, boolean isNormal);

    void onFail(int type);
}
