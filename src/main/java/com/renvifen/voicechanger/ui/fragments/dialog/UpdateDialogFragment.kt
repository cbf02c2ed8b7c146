/*
 * Shows a centered dialog with a version name and release notes, and reports the user's choice to
 * an optional UpdateListener before dismissing. The window is styled and the text filled in during
 * onCreateView, while the fixed width is applied later in onResume.
 */
package com.renvifen.voicechanger.ui.fragments.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.utils.UIUtils
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.UpdateDialogBinding

class UpdateDialogFragment(
    private val versionName: String = "",
    private val versionInfo: String = "",
    private val listener: UpdateListener? = null
) : DialogFragment() {
    lateinit var binding: UpdateDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle()
        binding = UpdateDialogBinding.bind(inflater.inflate(R.layout.update_dialog, container, false))
        binding.editionName.text = versionName
        binding.versionInfo.text = versionInfo
        binding.btnUpdate.setOnClickListener {
            listener?.update()
            dismiss()
            // The toast appears after the listener has been told to update and the dialog is
            // dismissed. Nothing in this class starts a download itself.
            ToastUtils.showShort("后台下载中...")
        }

        binding.btnCancel.setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The width is set here rather than in setStyle because onResume follows onStart, where
        // the dialog has been shown. The width is 250 passed through UIUtils.dp2px, and the height
        // wraps the content.
        dialog?.window?.setLayout(UIUtils.dp2px(App.context, 250f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setStyle() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.BottomDialog_Animation)
        }
    }

    interface UpdateListener {
        fun update()
        fun cancel()
    }
}
