/*
 * Holds a reply with a non-null Int code and nullable result text.
 */
package com.renvifen.voicechanger.net.model

data class IsFavoriteResponse(
    val code: Int,
    val result: String?
)
