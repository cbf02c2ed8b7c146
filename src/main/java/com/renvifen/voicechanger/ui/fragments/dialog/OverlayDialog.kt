/*
 * Shows a centered confirm/cancel dialog whose two buttons report to an optional OverlayListener
 * and then close it. onCreateView styles the window, binds the layout and wires both buttons, and
 * onResume then fixes the window size.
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
import com.cgf.ad.utils.UIUtils
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.OverlayDialogBinding

/**
 * With a null listener, both buttons still dismiss the dialog but report nothing.
 */
class OverlayDialog(private val listener: OverlayListener? = null) : DialogFragment() {
    lateinit var binding: OverlayDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        setStyle()
        val root = inflater.inflate(R.layout.overlay_dialog, container, false)
        binding = OverlayDialogBinding.bind(root)
        // The listener runs before dismiss, so the callback fires while the dialog is still
        // showing.
        binding.sure.setOnClickListener {
            listener?.onSure()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Width wraps the content while height is fixed at 250 dp converted to pixels.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            UIUtils.dp2px(App.context, 250f)
        )
    }

    /**
     * The transparent background lets the layout's own shape show instead of the default dialog
     * frame, and every call is null-safe in case no dialog window exists yet.
     */
    private fun setStyle() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }
    interface OverlayListener {
        fun onSure()
        fun onCancel()
    }
}
