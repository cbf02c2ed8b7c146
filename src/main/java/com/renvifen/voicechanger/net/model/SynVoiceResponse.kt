package com.renvifen.voicechanger.net.model

/**
 * Answer to textToVoice: code 1 means the speech was made, and address is where to download it.
 */
data class SynVoiceResponse(
    val code: Int,
    val address: String?
)
