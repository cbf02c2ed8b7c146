/*
 * Data classes model a favorites-list reply with a non-null Int code, a nullable list of entries
 * and nullable result text, where each entry may carry a nested start time.
 */
package com.renvifen.voicechanger.net.model

import java.io.Serializable

data class FavoriteListResponse(
    val code: Int,
    val datas: List<Data>?,
    val result: String?
){
    data class Data(
        val appid: Int,
        val bsTypeid: Int,
        val channelid: Int,
        val id: Int,
        val img: String?,
        val limit: Int,
        val name: String?,
        val page: Int,
        val startTime: StartTime?,
        val total: Int,
        val userid: Int
    ):Serializable{
        /**
         * StartTime must be Serializable because Data holds one as a field, so serializing a Data
         * with a non-null startTime would otherwise throw NotSerializableException.
         */
        data class StartTime(
            val date: Int,
            val day: Int,
            val hours: Int,
            val minutes: Int,
            val month: Int,
            val seconds: Int,
            val time: Long,
            val timezoneOffset: Int,
            val year: Int
        ):Serializable
    }
}
