/*
 * Shows a bottom sheet of share actions and passes each tap to an optional OptSelectListener, then
 * dismisses. The isRecording flag, fixed at construction, decides in init whether the edit and
 * delete rows are offered. onCreateView styles the window, inflates into binding and then calls
 * init, which needs binding to be set.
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
import com.blankj.utilcode.util.LogUtils
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.ShareDialogFragmentBinding
import com.renvifen.voicechanger.net.service.VoiceChangerService

class ShareDialogFragment(
    private val isRecording: Boolean = false,
    private val optSelectListener: OptSelectListener? = null
) : DialogFragment() {

    lateinit var binding: ShareDialogFragmentBinding

    val selectDelayDialog: SelectDelayDialogFragment by lazy {
        SelectDelayDialogFragment()
    }

    val service: VoiceChangerService by lazy {
        KtRetrofit.getService(VoiceChangerService::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStyle()
        binding =
            ShareDialogFragmentBinding.bind(
                inflater.inflate(
                    R.layout.share_dialog_fragment,
                    container,
                    false
                )
            )

        init()

        return binding.root
    }


    private fun setStyle() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
        }
    }

    private fun init() {
        // For recordings, the edit and delete rows stay visible and get listeners that log the tap
        // and call back before dismissing.
        if (isRecording) {
            binding.shareEdit.setOnClickListener {
                LogUtils.d("Share Dialog -- 编辑")
                optSelectListener?.onEdit()
                dismiss()
            }
            binding.shareDelete.setOnClickListener {
                LogUtils.d("Share Dialog -- 删除")
                optSelectListener?.onDelete()
                dismiss()
            }
        } else {
            // When not recording, edit, delete and their divider lines are set to GONE so they
            // take no space. The WeChat and QQ buttons then take the top and bottom backgrounds,
            // so they read as the first and last rows of the group.
            binding.shareEdit.visibility = View.GONE
            binding.lineTop.visibility = View.GONE
            binding.shareDelete.visibility = View.GONE
            binding.lineBottom.visibility = View.GONE

            binding.shareWechat.setBackgroundResource(R.drawable.share_top_btn_bg)
            binding.shareQq.setBackgroundResource(R.drawable.share_bottom_btn_bg)
        }
        binding.shareWechat.setOnClickListener {
            optSelectListener?.onWx()
            dismiss()
        }
        binding.shareQq.setOnClickListener {
            optSelectListener?.onQQ()
            dismiss()
        }
        binding.shareDelete.setOnClickListener {
            optSelectListener?.onDelete()
            dismiss()
        }
        // Cancel only dismisses the sheet and calls no listener method.
        binding.shareCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the actions it
     * handles and the others do nothing.
     */
    interface OptSelectListener {
        fun onWx() {}
        fun onQQ() {}
        fun onDelete() {}
        fun onEdit() {}
    }
}
