package com.renvifen.voicechanger.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Record and favourite buttons of the floating window (float_window_main). The window services
 * use them as plain ImageViews: touch and click listeners, visibility.
 */
class MyImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
