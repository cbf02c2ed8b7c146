/*
 * Shows a delay picker with two HTML-formatted instruction steps and twelve buttons, each
 * reporting a fixed value through the optional DelaySelectListener. The view is inflated in
 * onCreateView, then bound and wired in onViewCreated, so the bindings exist only once the view
 * has been created. Tapping a button reports its value but leaves the dialog open, so closing it
 * is up to the caller.
 */
package com.renvifen.voicechanger.ui.fragments.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.SelectDelayDialogFragmentBinding

class SelectDelayDialogFragment(val delaySelectListener: DelaySelectListener? = null):DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the layout draw its own background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.select_delay_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = SelectDelayDialogFragmentBinding.bind(view)
        // Html.fromHtml turns the markup inside the step strings into styled text.
        binding.tvStep1.text = Html.fromHtml(getString(R.string.step_1))
        binding.tvStep2.text = Html.fromHtml(getString(R.string.step_2))

        // Button ids count from zero while the reported values count from one, so delay0 sends 1
        // and delay11 sends 12. The listener alone decides what unit the value stands for.
        binding.delay0.setOnClickListener {
            delaySelectListener?.onDelaySelected(1)
        }
        binding.delay1.setOnClickListener {
            delaySelectListener?.onDelaySelected(2)
        }
        binding.delay2.setOnClickListener {
            delaySelectListener?.onDelaySelected(3)
        }
        binding.delay3.setOnClickListener {
            delaySelectListener?.onDelaySelected(4)
        }
        binding.delay4.setOnClickListener {
            delaySelectListener?.onDelaySelected(5)
        }
        binding.delay5.setOnClickListener {
            delaySelectListener?.onDelaySelected(6)
        }
        binding.delay6.setOnClickListener {
            delaySelectListener?.onDelaySelected(7)
        }
        binding.delay7.setOnClickListener {
            delaySelectListener?.onDelaySelected(8)
        }
        binding.delay8.setOnClickListener {
            delaySelectListener?.onDelaySelected(9)
        }
        binding.delay9.setOnClickListener {
            delaySelectListener?.onDelaySelected(10)
        }
        binding.delay10.setOnClickListener {
            delaySelectListener?.onDelaySelected(11)
        }
        binding.delay11.setOnClickListener {
            delaySelectListener?.onDelaySelected(12)
        }
    }


    interface DelaySelectListener {
        fun onDelaySelected(time:Int)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        tag.equals("qq")
        super.show(manager, tag)
    }
}
