/*
 * Acts as a () -> LoadingDialog factory, building a fresh LoadingDialog on every invoke.
 */
package com.renvifen.voicechanger.ui.fragments

import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog

object LoadingDialogInitializer: () -> LoadingDialog{
    override fun invoke(): LoadingDialog {
        return LoadingDialog()
    }
}
