/*
 * A response model holding only a numeric code and a non-null result string.
 */
package com.renvifen.voicechanger.net.model

data class WCodeResponse(
    val code: Int,
    val result: String
)
