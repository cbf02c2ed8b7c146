/*
 * Callback that reports a clicked list position together with its pack data item.
 */
package com.renvifen.voicechanger.ui.fragments.impl

import com.renvifen.voicechanger.net.model.PackListResponse

interface OnItemClick {
    fun onclick(position:Int,pack: PackListResponse.Data)
}
