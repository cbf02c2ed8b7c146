package com.renvifen.voicechanger.net.model

/**
 * user is nullable, so callers must check it before reading any User field.
 */
data class UserResponse(
    val code: Int,
    val result: String?,
    val user: User?
) {
    /**
     * zcTime is a Long, but vipEndTime is a String, so each needs its own parsing.
     */
    data class User(
        val appid: Int,          // 应用 ID
        val channelid: Int,      // 渠道号
        val equipment: String,   // 设备标识
        val id: Int,            // 用户 ID
        val limit: Int,
        val page: Int,
        val userNumber: String, // 用户编号
        val userTelephone: String, // 手机号
        val vip: Int,           // VIP 状态
        val vipUseNumber: Int,  // VIP 使用次数
        val vipEndTime: String, // VIP 结束时间
        val zcTime: Long,       // 注册时间
        val usertype: Int,      // 用户类型
        val myInvCode: String,  // 我的邀请码
        val invCodeNumber: Int, // 邀请码使用次数
        val invCodeCount: Int,
        val vipType: Int       // VIP 类型
    )
}
