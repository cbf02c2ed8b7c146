package com.renvifen.voicechanger.ktx

import android.app.Activity
import android.content.Context

/**
 * The activity as a Context, so activity code can write `context.packageManager` as fragments do.
 */
val Activity.context: Context
    get() = this
