/*
 * Saves the server's ad switches from a GGFFResponse as local boolean flags in SpUtil, each true
 * only when its field equals 1. It then starts TTAdManagerHolder when both the master and splash
 * switches are on. If the body is null, nothing is written and no SDK init happens.
 */
package com.renvifen.voicechanger.ui.activities

import com.cgf.ad.config.TTAdManagerHolder
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.net.model.GGFFResponse
import com.renvifen.voicechanger.utils.SpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdSwitchCallback : Callback<GGFFResponse> {
    override fun onResponse(call: Call<GGFFResponse>, response: Response<GGFFResponse>) {
        val ggFfResponse = response.body()
        val editionGg = ggFfResponse?.editiongg
        ggFfResponse?.let { data ->
            SpUtil.put("ad_all", data.editiongg == 1)
            SpUtil.put("ad_banner", data.banner == 1)
            SpUtil.put("ad_draw_info_flow", data.drawInformationFlow == 1)
            SpUtil.put("ad_full_video", data.fullScreenVideo == 1)
            SpUtil.put("ad_info_flow", data.informationFlow == 1)
            SpUtil.put("ad_insert_ad", data.plugInScreen == 1)
            SpUtil.put("ad_new_insert_ad", data.newPlugInAds == 1)
            SpUtil.put("ad_jili_video", data.motivationalvideo == 1)
            SpUtil.put("ad_splash", data.openScreen == 1)
        }
        // This reads back the ad_splash flag just written above, so the writes must come first.
        // For example, editiongg 1 with openScreen 0 gives no init.
        if (null != editionGg && editionGg == 1) {
            if (SpUtil.getBoolean("ad_splash", false)) {
                TTAdManagerHolder.init(App.context)
            }
        }
    }

    /**
     * On failure no flag is touched, so values from an earlier response stay in place.
     */
    override fun onFailure(call: Call<GGFFResponse>, t: Throwable) {
    }
}
