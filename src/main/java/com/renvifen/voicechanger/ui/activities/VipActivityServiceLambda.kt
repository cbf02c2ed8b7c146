package com.renvifen.voicechanger.ui.activities

import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.net.service.VoiceChangerService

/**
 * A singleton function object that fetches the VoiceChangerService from KtRetrofit on each call.
 */
internal object VipActivityServiceLambda : () -> VoiceChangerService {
    override fun invoke(): VoiceChangerService = KtRetrofit.getService(VoiceChangerService::class.java)

}
