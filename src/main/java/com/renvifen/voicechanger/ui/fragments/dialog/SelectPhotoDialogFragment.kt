/*
 * Shows a bottom-anchored sheet with a transparent background that offers two photo sources, and
 * reports the user's choice as an integer code to the optional callback passed to the constructor.
 * onCreateView first styles the dialog window, then inflates the layout into binding, and only
 * then wires the buttons, because init reads binding.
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
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.SelectPhotoDialogFragmentBinding
import com.renvifen.voicechanger.ui.fragments.impl.IOnSelectPhotoOption

class SelectPhotoDialogFragment(private val selectPhotoOpt: IOnSelectPhotoOption? = null) : DialogFragment() {
    lateinit var binding: SelectPhotoDialogFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle()
        binding =
            SelectPhotoDialogFragmentBinding.bind(
                inflater.inflate(
                    R.layout.select_photo_dialog_fragment,
                    container,
                    false
                )
            )

        init()

        return binding.root
    }

    private fun init() {
        binding.selectCamera.setOnClickListener {
            // The sheet is dismissed before the callback is notified. Option 0 means camera and 1
            // means album, and with a null callback a tap only closes the sheet.
            dismiss()
            selectPhotoOpt?.onSelectOption(0)
        }
        binding.selectPhotoAlbum.setOnClickListener {
            dismiss()
            selectPhotoOpt?.onSelectOption(1)
        }

    }

    private fun setStyle() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
        }
    }
}
