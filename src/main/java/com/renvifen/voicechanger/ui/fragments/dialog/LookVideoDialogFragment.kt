/*
 * Offers a choice between watching a video and declining, passes the choice to an optional
 * LookVideoOptListener, and then closes. While the view is built, it also requests a banner ad
 * into adContainer and ignores whether the ad loads. The window is centred and transparent, and
 * onResume sizes it to the screen width less a margin.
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
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.cgf.ad.utils.UIUtils
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.VipTipDialogBinding

class LookVideoDialogFragment(val listener: LookVideoOptListener? = null) : DialogFragment() {

    interface LookVideoOptListener{
        fun look()
        fun noLook()
    }

    lateinit var binding: VipTipDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle()

        binding = VipTipDialogBinding.bind(
            inflater.inflate(
                R.layout.vip_tip_dialog,
                container,
                false
            )
        )

        // goVip triggers look() and cancel triggers noLook(); the listener is called before
        // dismiss, and a null listener just closes the dialog.
        binding.goVip.setOnClickListener {
            listener?.look()
            dismiss()
        }

        binding.cancel.setOnClickListener {
            listener?.noLook()
            dismiss()
        }

        CSJAdvHelper
            .loadCUTBannerAdv(App.context, 240, 75, "YOUR_CSJ_BANNER_ID", binding.adContainer, object : OnSuccessListener{
                override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                }

                override fun onFail(type: Int) {
                }

            })

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Width is the screen width in pixels less 100dp in pixels; for example, 1080 minus 300
        // gives 780 if dp2px yields 300. Height wraps the content.
        val width = context!!.resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(width-UIUtils.dp2px(App.context,100f), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun setStyle(){
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }
}
