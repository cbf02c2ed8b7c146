package com.renvifen.voicechanger.ktx

import android.app.Activity
import android.content.Context

/**
 * Context for [activity]; kept in its own file because the `context` extension property compiles
 * to a static getContext(Activity) in ContextKtx.
 */
fun getContext(activity: Activity): Context = activity
