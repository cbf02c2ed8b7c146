/*
 * Models a paged server response listing audio entries, where datas may be null and maxpage bounds
 * paging.
 */
package com.renvifen.voicechanger.net.model

data class PackDetailResponse(
    val code: Int,
    val datas: List<Data>?,
    val maxpage: Int,
    val result: String?
){
    data class Data(
        val audioUrl: String?,
        val id: Int,
        val limit: Int,
        val name: String?,
        val page: Int,
        val pid: Int
    )
}
