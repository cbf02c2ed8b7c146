/*
 * Serves as a no-argument function that returns the VoiceChangerService built by KtRetrofit on
 * each call.
 */
package com.renvifen.voicechanger.ui.activities

import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.net.service.VoiceChangerService

object ServiceFactory : () -> VoiceChangerService {
    override fun invoke(): VoiceChangerService {
        return KtRetrofit.getService(VoiceChangerService::class.java)
    }
}
