/*
 * Models a paged history reply with a code, result, maxpage count and a list where both the list
 * and each entry may be null.
 */
package com.renvifen.voicechanger.net.model

import java.io.Serializable

data class ChangeHistoryResponse(
    val code: Int,
    val datas: List<Data?>?,
    val maxpage: Int,
    val result: String?
) {
    data class Data(
        val id: Int,
        val limit: Int,
        val mp3Address: String?,
        val page: Int,
        val upTime: UpTime?,
        val userid: Int?
    ): Serializable {
        /**
         * UpTime must stay Serializable, since serializing a Data also writes its upTime field and
         * would fail otherwise.
         */
        data class UpTime(
            val date: Int,
            val day: Int,
            val hours: Int,
            val minutes: Int,
            val month: Int,
            val seconds: Int,
            val time: Long,
            val timezoneOffset: Int,
            val year: Int
        ): Serializable
    }
}
