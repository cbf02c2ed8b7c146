package com.renvifen.voicechanger.net.model

import com.google.gson.annotations.SerializedName

data class WePayResponse(
    val appid: String?,          // 应用 ID
    val noncestr: String?,       // 随机字符串
    @SerializedName("package")
    val packageName: String?,
    val partnerid: String?,      // 商户号
    val prepayid: String?,       // 预支付交易会话 ID
    val sign: String?,           // 签名
    val timestamp: String?,      // 时间戳
    val trade_type: String?      // 交易类型
)
