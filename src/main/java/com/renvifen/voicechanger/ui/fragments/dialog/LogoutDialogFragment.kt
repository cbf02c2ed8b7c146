/*
 * Presents a logout confirmation at the bottom of the screen. On confirm it closes and reads the
 * saved login platform. For wx or qq it revokes that authorization through UMShareAPI and clears
 * user info only when the UMAuthListener reports completion; for any other value it clears user
 * info at once. The optional OnLoginOutListener hears of success in both clearing paths. Nothing
 * is cleared when revocation fails or is cancelled.
 */
package com.renvifen.voicechanger.ui.fragments.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.LogoutDialogFragmentBinding
import com.renvifen.voicechanger.utils.SpUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LogoutDialogFragment(private val logoutListener: OnLoginOutListener? = null) : DialogFragment() {

    lateinit var binding: LogoutDialogFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setStyle()

        binding = LogoutDialogFragmentBinding.bind(
            inflater.inflate(
                R.layout.logout_dialog_fragment,
                container,
                false
            )
        )

        init()
        return binding.root
    }

    private fun init() {
        binding.logoutSure.setOnClickListener {
            dismiss()
            // The stored key_login_platform value picks the SHARE_MEDIA whose authorization is
            // deleted.
            val platform = SpUtil.getString("key_login_platform")
            if (platform.equals("wx")) {
                UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.WEIXIN, listener)
            } else if (platform.equals("qq")) {
                UMShareAPI.get(context).deleteOauth(activity, SHARE_MEDIA.QQ, listener)
            } else {
                SpUtil.cleanAllUserInfo()
                logoutListener?.onLoginOutSuccess()
            }
        }

        binding.logoutCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Shared by both deleteOauth calls; it is created with the fragment, before any click can use
     * it.
     */
    val listener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
            Log.e("umtag", "-----onStart")
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String?, String?>?) {
            SpUtil.cleanAllUserInfo()
            logoutListener?.onLoginOutSuccess()
            Log.e("umtag", "exit-----onComplete")
        }

        // Errors and cancellations only log, leaving the stored user info and the caller's state
        // untouched.
        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            Log.e("umtag", "exit-----onError")
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
            Log.e("umtag", "exit-----onCancel")
        }
    }

    private fun setStyle() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Anchored at the bottom of the screen, unlike the centred dialogs.
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }

    interface OnLoginOutListener{
        fun onLoginOutSuccess()
    }
}
