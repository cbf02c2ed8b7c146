package com.renvifen.voicechanger.net.model

/**
 * Reads the map the Alipay SDK's payV2 returns. resultStatus is "9000" on success; a missing key
 * reads as "".
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String = rawResult["resultStatus"] ?: ""
}
