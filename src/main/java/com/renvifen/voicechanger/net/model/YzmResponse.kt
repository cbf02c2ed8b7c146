/*
 * Plain response holder whose data class equality compares all three fields.
 */
package com.renvifen.voicechanger.net.model

data class YzmResponse(
    val code: Int,           // 响应码
    val result: String,      // 结果
    val templateParam: String // 模板参数
)
