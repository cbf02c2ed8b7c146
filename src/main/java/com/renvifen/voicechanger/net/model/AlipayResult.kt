package com.renvifen.voicechanger.net.model

/**
 * body is the signed order string handed to the Alipay SDK; null means the order was not made.
 */
data class AlipayResult(
    val body: String?
)
