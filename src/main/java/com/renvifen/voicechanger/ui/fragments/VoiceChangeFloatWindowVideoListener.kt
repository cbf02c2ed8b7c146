/*
 * Reacts to the watch-video prompt: look() asks the fragment to load a video ad, while noLook()
 * does nothing.
 */
package com.renvifen.voicechanger.ui.fragments

import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment

class VoiceChangeFloatWindowVideoListener(private val fragment: VoiceChangeFragment) :
    LookVideoDialogFragment.LookVideoOptListener {
    override fun look() {
        fragment.loadVideoAd()
    }

    override fun noLook() {

    }
}
