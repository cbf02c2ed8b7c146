/*
 * Models an update-check reply; unlike the other replies, its code is a nullable String.
 */
package com.renvifen.voicechanger.net.model

data class CheckUpdateResponse(
    val Address: String?,
    val code: String?,
    val editionContent: String?,
    val editionName: String?,
    val message: String?
)
