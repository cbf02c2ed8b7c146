package com.renvifen.voicechanger.ui.fragments

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.renvifen.voicechanger.ui.fragments.dialog.OverlayDialog

class VoiceChangeOverlayListener(private val fragment: VoiceChangeFragment) :
    OverlayDialog.OverlayListener {
    /**
     * Unchecks the switch because overlay permission was not requested.
     */
    override fun onCancel() {
        fragment.mbinding.swFloatWindow.isChecked = false
    }

    override fun onSure() {
        val intent: Intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + fragment.activity?.packageName)
        )
        // Request code 102 marks this return from the settings screen in onActivityResult.
        fragment.startActivityForResult(intent, 102)
    }
}
