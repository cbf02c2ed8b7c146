/*
 * Models a response listing recharge packages, with Gson filling datas from the JSON key data.
 */
package com.renvifen.voicechanger.net.model

import com.google.gson.annotations.SerializedName

data class RechargePackResponse(
    val code: Int,
    @SerializedName(value = "data")
    val datas: List<Data>?,
    val result: String?
) {

    /**
     * checkd is the only mutable field, so a package's selected state can be toggled after
     * parsing.
     */
    data class Data(
        val appName: String?,
        val appid: Int,
        val ckPrice: Double,
        val id: Int,
        val limit: Int,
        val page: Int,
        val setmealDescribe: String,
        val setmealName: String,
        val setmealType: Int,
        val sjPrice: String,
        val timeFrame: Int,
        var checkd: Boolean
    )
}
