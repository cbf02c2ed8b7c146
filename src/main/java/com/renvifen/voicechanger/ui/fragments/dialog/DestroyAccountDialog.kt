/*
 * Shows a centred confirmation dialog with a transparent background and a fixed height. The sure
 * button calls the registered DestroyAccountListener and then closes, while cancel only closes. A
 * caller must set the listener, through setDestroyListener or the public field, before sure is
 * tapped, or the tap merely dismisses.
 */
package com.renvifen.voicechanger.ui.fragments.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cgf.ad.utils.UIUtils
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.DestroyAccountDialogBinding

class DestroyAccountDialog : DialogFragment() {

    lateinit var binding: DestroyAccountDialogBinding
    var listener: DestroyAccountListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Styles the dialog window before the layout is inflated; when there is no dialog, the
        // null-safe calls do nothing.
        setStyle()

        binding = DestroyAccountDialogBinding.bind(
            inflater.inflate(
                R.layout.destroy_account_dialog,
                container,
                false
            )
        )

        binding.cancel.setOnClickListener {
            this.dismiss()
        }

        binding.sure.setOnClickListener {
            listener?.onSure()
            this.dismiss()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sized in onResume, once the window is showing: the width wraps its content, and the
        // height is UIUtils.dp2px(App.context, 250f) pixels whatever the content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            UIUtils.dp2px(App.context, 250f)
        )
    }

    private fun setStyle() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }

    fun setDestroyListener(listener: DestroyAccountListener){
        this.listener = listener
    }

    interface DestroyAccountListener{
        fun onSure()
    }
}
