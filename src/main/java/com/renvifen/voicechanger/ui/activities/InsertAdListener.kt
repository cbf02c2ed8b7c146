/*
 * Receives ad completion and failure callbacks but takes no action on either.
 */
package com.renvifen.voicechanger.ui.activities

import com.cgf.ad.ad.OnSuccessListener

class InsertAdListener : OnSuccessListener {
    override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {

    }

    override fun onFail(type: Int) {

    }
}
