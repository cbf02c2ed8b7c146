/*
 * Answers the overlay-permission prompt: cancelling unchecks swFloatWindow, and confirming opens
 * the system screen for granting this app overlay permission, with the result returned to the
 * fragment under PermissionUtil.OVERLAY_PERMISSION_REQUEST_CODE.
 */
package com.renvifen.voicechanger.ui.fragments

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.renvifen.voicechanger.ui.fragments.dialog.OverlayDialog
import com.renvifen.voicechanger.utils.PermissionUtil

class VoiceChangeOverlayListener(private val fragment: VoiceChangeFragment) :
    OverlayDialog.OverlayListener {
    override fun onCancel() {
        fragment.mbinding.swFloatWindow.isChecked = false
    }

    override fun onSure() {
        val intent: Intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + fragment.activity?.packageName)
        )
        fragment.startActivityForResult(intent, PermissionUtil.OVERLAY_PERMISSION_REQUEST_CODE)
    }
}
