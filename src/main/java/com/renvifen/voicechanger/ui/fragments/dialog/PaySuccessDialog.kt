/*
 * Builds the dialog's content in onCreateView from pay_success_dialog through its binding and
 * keeps no other state; the one behaviour wired is the ok button, and nothing is reported back to
 * whoever showed the dialog.
 */
package com.renvifen.voicechanger.ui.fragments.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.PaySuccessDialogBinding

/**
 * Shown by VipActivity when a payment completes; the ok button closes it.
 */
class PaySuccessDialog : DialogFragment() {

    /**
     * Set in onCreateView; reading it before the view is made throws.
     */
    lateinit var binding: PaySuccessDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window's own background so only the layout's drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = PaySuccessDialogBinding.bind(
            inflater.inflate(
                R.layout.pay_success_dialog,
                container,
                false
            )
        )
        binding.ok.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
