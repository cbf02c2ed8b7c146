package com.renvifen.voicechanger.ktx

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Sets [layoutRes] as the content view of [activity] and returns its data binding. The binding
 * type is taken from the receiving variable, e.g. BaseActivity's mBinding.
 */
fun <T : ViewDataBinding> bindView(activity: Activity, @LayoutRes layoutRes: Int): T =
    DataBindingUtil.setContentView(activity, layoutRes)
