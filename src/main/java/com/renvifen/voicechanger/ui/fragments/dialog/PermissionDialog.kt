package com.renvifen.voicechanger.ui.fragments.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.permissionx.guolindev.dialog.RationaleDialog
import com.renvifen.voicechanger.databinding.PermissionDialogBinding
import com.renvifen.voicechanger.databinding.PermissionItemBinding

/**
 * PermissionX rationale dialog: the message, then one line per refused permission. PermissionX
 * wires the two buttons itself (positive asks again or opens the settings, negative gives up),
 * and asks again for exactly the permissions listed.
 */
class PermissionDialog(
    context: Context,
    private val message: String,
    private val permissions: List<String>
) : RationaleDialog(context) {

    private lateinit var binding: PermissionDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.messageText.text = message
        buildPermissionsLayout()
        window?.apply {
            // The layout draws its own background; the window's is cleared so only that shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                (context.resources.displayMetrics.widthPixels * 0.86).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * One line per permission, named by the system's label for it (e.g. "读取您共享存储空间中的内容"),
     * or by the last part of its name when the system has none.
     */
    private fun buildPermissionsLayout() {
        val packageManager = context.packageManager
        // Several permissions can share a label; each label is listed once.
        val labels = linkedSetOf<String>()
        for (permission in permissions) {
            val label = try {
                packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            labels.add(label.ifEmpty { permission.substringAfterLast(".") })
        }
        for (label in labels) {
            val item = PermissionItemBinding.inflate(layoutInflater, binding.permissionsLayout, false)
            item.root.text = label
            binding.permissionsLayout.addView(item.root)
        }
    }

    override fun getPositiveButton(): View = binding.positiveBtn

    override fun getNegativeButton(): View = binding.negativeBtn

    override fun getPermissionsToRequest(): List<String> = permissions
}
