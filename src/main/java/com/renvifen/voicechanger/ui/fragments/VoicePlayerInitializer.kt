/*
 * Acts as a () -> VoicePlayer factory that returns VoicePlayer.getInstance() on every invoke.
 */
package com.renvifen.voicechanger.ui.fragments

import com.renvifen.voicechanger.utils.VoicePlayer

object VoicePlayerInitializer : () ->VoicePlayer {
    override fun invoke(): VoicePlayer {
        return VoicePlayer.getInstance()
    }

}
