/*
 * A response wrapper with a code, a nullable result string and a nullable Data record of app,
 * count, page and URL fields.
 */
package com.renvifen.voicechanger.net.model

data class InvInfoResponse(
    val code: Int,
    val result: String?,
    val datas: Data?
){
    data class Data(
        val appName: String,
        val vipNumber: Int,
        val id: Int,
        val limit: Int,
        val page: Int,
        val invCodeNumber: String,
        val apkurl: String
    )
}
