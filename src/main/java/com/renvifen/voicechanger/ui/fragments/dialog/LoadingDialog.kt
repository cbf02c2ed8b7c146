/*
 * Shows a loading layout in a dialog that touching outside cannot close, with a transparent
 * background and no dimming behind it. Callers close it through dismiss().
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
import com.renvifen.voicechanger.databinding.LoadingDialogBinding

class LoadingDialog : DialogFragment() {
    lateinit var binding: LoadingDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle()

        binding = LoadingDialogBinding.bind(
            inflater.inflate(
                R.layout.loading_dialog,
                container,
                false
            )
        )

        return binding.root
    }

    /**
     * Always reports false, so code that checks isCancelable treats the dialog as not cancelable.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        val attributes = window?.attributes
        // A zero dim amount keeps the screen behind fully visible; the attributes are written back
        // on the next line so the change reaches the window.
        attributes?.dimAmount = 0f
        window?.attributes = attributes
    }

    private fun  setStyle(){
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
