/*
 * Callback contract that hands a chosen photo option over as an integer.
 */
package com.renvifen.voicechanger.ui.fragments.impl

interface  IOnSelectPhotoOption {
    fun onSelectOption(opt:Int)
}
