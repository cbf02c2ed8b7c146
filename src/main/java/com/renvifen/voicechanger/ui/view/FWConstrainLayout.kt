package com.renvifen.voicechanger.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Root of the floating window (float_window_main), added straight to the WindowManager. The
 * window services treat it as a ViewGroup: child lookups and the background toggled with the
 * button row.
 */
class FWConstrainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
