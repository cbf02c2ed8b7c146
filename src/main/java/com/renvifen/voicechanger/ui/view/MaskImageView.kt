package com.renvifen.voicechanger.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that can be covered by a translucent mask, used to mark the chosen voice type.
 * showMask() covers it and marks it selected; dismissMask() uncovers it.
 */
class MaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = MASK_COLOR
    }

    private var maskShown = false

    fun showMask() {
        setMaskShown(true)
    }

    fun dismissMask() {
        setMaskShown(false)
    }

    private fun setMaskShown(shown: Boolean) {
        if (maskShown == shown) return
        maskShown = shown
        // Selected state lets accessibility report the chosen type along with the mask.
        isSelected = shown
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (maskShown) {
            // Covers the content area, inside the padding, over the image.
            canvas.drawRect(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (width - paddingRight).toFloat(),
                (height - paddingBottom).toFloat(),
                maskPaint
            )
        }
    }

    private companion object {
        // Black at 40% opacity.
        val MASK_COLOR = Color.argb(102, 0, 0, 0)
    }
}
