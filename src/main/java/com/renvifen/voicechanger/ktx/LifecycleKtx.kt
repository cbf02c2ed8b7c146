package com.renvifen.voicechanger.ktx

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

/**
 * The owner a binding observes LiveData with: an activity is its own owner.
 */
fun ComponentActivity.getViewLifeCycleOwner(): LifecycleOwner = this

/**
 * For a fragment the owner is its view's lifecycle, so observers end with the view rather than
 * with the fragment. Only valid between onCreateView and onDestroyView.
 */
fun Fragment.getViewLifeCycleOwner(): LifecycleOwner = viewLifecycleOwner
