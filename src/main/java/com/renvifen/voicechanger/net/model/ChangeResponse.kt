/*
 * Models a reply holding a code, result and nullable address.
 */
package com.renvifen.voicechanger.net.model

data class ChangeResponse(
    val address: String?,
    val code: Int,
    val result: String?
)
