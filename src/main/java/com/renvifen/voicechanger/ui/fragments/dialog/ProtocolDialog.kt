/*
 * Shows a consent dialog that has Exit and Agree buttons and two tappable purple titles in its
 * text, each opening WebViewActivity with a document address and a title. onCreateView styles the
 * window, binds the layout, builds the text through initProtocol and wires the buttons. Each
 * button reports to the optional listener and then dismisses, and onResume sizes the window
 * afterwards. The listener can be assigned directly or through setProtocolDialogListener, and a
 * button tapped before then reports nothing.
 */
package com.renvifen.voicechanger.ui.fragments.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cgf.ad.utils.UIUtils
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.ProtocolDialogBinding
import com.renvifen.voicechanger.ui.activities.WebViewActivity

class ProtocolDialog : DialogFragment() {
    lateinit var binding: ProtocolDialogBinding
    /**
     * When this is null, both buttons only dismiss the dialog.
     */
    var listener: ProtocolDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStyle()
        val root = inflater.inflate(R.layout.protocol_dialog, container, false)
        binding = ProtocolDialogBinding.bind(root)
        initProtocol()
        binding.exit.setOnClickListener{
            listener?.onExit()
            dismiss()
        }
        binding.agree.setOnClickListener{
            listener?.onAgree()
            dismiss()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Width is fixed at 250 dp in pixels and height wraps the text, which is the reverse of
        // OverlayDialog's sizing.
        dialog?.window?.setLayout(
            UIUtils.dp2px(App.context, 250f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setStyle() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }


    /**
     * Builds the consent text from plain segments and two styled titles. Every span covers its
     * title from 0 to its full length, and each styled string is appended whole, so its spans
     * carry over into the builder.
     */
    fun initProtocol () {
        val content = SpannableStringBuilder()
        val serviceTitle = SpannableString("《服务条例》")
        val privacyTitle = SpannableString("《隐私协议》")
        val service = object :ClickableSpan() {
            override fun onClick(widget: View) {
                // activity!! throws if the fragment is no longer attached when the title is
                // tapped.
                val context = activity!!
                val intent = Intent(context,
                    WebViewActivity::class.java)
                // Both click spans pass a URL and a title under the same two extra keys, and only
                // the values differ.
                intent.putExtra("key_protocol_url","http://docs.example/ys/yhxy.txt")
                intent.putExtra("key_protocol_title","服务条款")
                context.startActivity(intent)
            }

        }
        val privacy = object :ClickableSpan() {
            override fun onClick(widget: View) {
                val context = activity!!
                val intent = Intent(context,
                    WebViewActivity::class.java)
                intent.putExtra("key_protocol_url","http://docs.example/ys/ysxybs1.txt")
                intent.putExtra("key_protocol_title","隐私协议")
                context.startActivity(intent)
            }

        }
        serviceTitle.setSpan(
            service,
            0, serviceTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //添加下划线
        // Only the second title gets an explicit UnderlineSpan.
        privacyTitle.setSpan(UnderlineSpan(), 0, privacyTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyTitle.setSpan(
            privacy,
            0, privacyTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour and click spans from spreading onto text
        // appended right beside the titles.
        serviceTitle.setSpan(ForegroundColorSpan(resources.getColor(R.color.purple_500)),
            0, serviceTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyTitle.setSpan(ForegroundColorSpan(resources.getColor(R.color.purple_500)),
            0, privacyTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.append("欢迎使用${getString(R.string.app_name)}。使用此软件前请务必仔细阅读并理解")
        content.append(serviceTitle)
        content.append("和")
        content.append(privacyTitle)
        content.append("。经您点击同意按钮，则代表您已悉知并同意协议内容，超出协议范围所产生的任何后果将由您自行承担。如您同意我们的条款和协议，请点击开始，接受我们的服务。感谢您的理解！")
        binding.dialogContent.text = content
        // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpans, so
        // neither title would open anything.
        binding.dialogContent.movementMethod = LinkMovementMethod.getInstance()

    }

    fun setProtocolDialogListener (listener:ProtocolDialogListener) {
        this.listener = listener
    }
    interface ProtocolDialogListener {
        fun onAgree()
        fun onExit()
    }
}
