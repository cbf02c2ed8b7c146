/*
 * Models a paged list response whose datas is a non-null ArrayList rather than a nullable list.
 */
package com.renvifen.voicechanger.net.model

import java.io.Serializable

data class PackListResponse(
    val code: Int,
    val datas: ArrayList<Data>,
    val maxpage: Int,
    val result: String?
) {
    /**
     * Implements Serializable, so each entry can go through Java object serialization.
     */
    data class Data(
        val id: Int,
        val img: String?,
        val limit: Int,
        val name: String?,
        val page: Int,
        val total: Int,
        val typeName: String?
    ): Serializable
}
