package com.renvifen.voicechanger.ui.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.renvifen.voicechanger.R

/**
 * A change-history row's menu at the bottom of the screen: share, delete, cancel. Every choice
 * closes the menu before it reaches callBack; cancel only closes it.
 */
class ShareDialog(context: Context, private val callBack: SelectShareOptCallBack) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = dp(12)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // The same two shapes as the share sheet's first and last rows.
        root.addView(option("分享", Color.parseColor("#333333")) {
            callBack.onSelectSaveRing()
        }.apply { setBackgroundResource(R.drawable.share_top_btn_bg) })
        root.addView(View(context).apply {
            setBackgroundColor(Color.parseColor("#E0E0E0"))
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)))
        root.addView(option("删除", Color.parseColor("#E53935")) {
            callBack.onSelectDelete()
        }.apply { setBackgroundResource(R.drawable.share_bottom_btn_bg) })
        val cancel = option("取消", Color.parseColor("#666666")) {}
        cancel.setBackgroundColor(Color.WHITE)
        root.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)).apply {
            topMargin = dp(10)
        })
        setContentView(root)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.BottomDialog_Animation)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * One 50dp row with centred text; a tap dismisses, then runs action.
     */
    private fun option(text: String, textColor: Int, action: () -> Unit): TextView =
        TextView(context).apply {
            this.text = text
            setTextColor(textColor)
            textSize = 16f
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50))
            setOnClickListener {
                dismiss()
                action()
            }
        }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    interface SelectShareOptCallBack {
        /** Share: the caller opens the share sheet for the row. */
        fun onSelectSaveRing()

        /** Delete the row. */
        fun onSelectDelete()
    }
}
