/*
 * Holds a reply made only of nullable fields, eleven Int values and one message String, so callers
 * must null-check every value before use.
 */
package com.renvifen.voicechanger.net.model

data class GGFFResponse(
    val banner: Int?,
    val code: Int?,
    val drawInformationFlow: Int?,
    val editionff: Int?,
    val editiongg: Int?,
    val fullScreenVideo: Int?,
    val informationFlow: Int?,
    val message: String?,
    val motivationalvideo: Int?,
    val newPlugInAds: Int?,
    val openScreen: Int?,
    val plugInScreen: Int?
)
