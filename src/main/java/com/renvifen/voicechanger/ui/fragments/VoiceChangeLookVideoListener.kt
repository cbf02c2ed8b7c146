/*
 * Reacts to the watch-video prompt: look() starts the fragment's loadJLVideo, while noLook() opens
 * VipActivity, deletes the fragment's downFile and toFile, and sets recordingStateInt back to 0.
 */
package com.renvifen.voicechanger.ui.fragments

import android.content.Intent
import com.renvifen.voicechanger.ui.activities.VipActivity
import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment

class VoiceChangeLookVideoListener(private val fragment: VoiceChangeFragment) :
    LookVideoDialogFragment.LookVideoOptListener {
    override fun look() {
        fragment.loadJLVideo()
    }

    override fun noLook() {
        // Skipped when the fragment has no activity.
        fragment.activity?.let { activity ->
            activity.startActivity(Intent(activity, VipActivity::class.java))
        }
        fragment.downFile?.delete()
        fragment.toFile?.delete()
        fragment.vm.recordingStateInt.value = 0
    }

}
