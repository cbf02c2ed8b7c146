/*
 * Declares the Retrofit HTTP API of the voice changer backend. Each method maps to one server
 * action and returns a Call, so nothing is sent until the caller enqueues or executes it.
 * FavoriteHistoryFragment gets an instance through KtRetrofit.getService and enqueues
 * getFavoriteList. Most endpoints send their arguments as URL query parameters, even the POST
 * ones. Only the two payment methods send form fields, and uploadAudioFile sends a prebuilt
 * RequestBody as is. The interface holds no state, so identity values such as userid, appid and
 * channelid are passed in on every call.
 */
package com.renvifen.voicechanger.net.service

import com.renvifen.voicechanger.net.model.AlipayResult
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse
import com.renvifen.voicechanger.net.model.ChangeResponse
import com.renvifen.voicechanger.net.model.CheckUpdateResponse
import com.renvifen.voicechanger.net.model.FavoriteListResponse
import com.renvifen.voicechanger.net.model.GGFFResponse
import com.renvifen.voicechanger.net.model.InvInfoResponse
import com.renvifen.voicechanger.net.model.IsFavoriteResponse
import com.renvifen.voicechanger.net.model.PackDetailResponse
import com.renvifen.voicechanger.net.model.PackListResponse
import com.renvifen.voicechanger.net.model.RechargePackResponse
import com.renvifen.voicechanger.net.model.SynVoiceResponse
import com.renvifen.voicechanger.net.model.UserResponse
import com.renvifen.voicechanger.net.model.WCodeResponse
import com.renvifen.voicechanger.net.model.WePayResponse
import com.renvifen.voicechanger.net.model.YzmResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VoiceChangerService {

    /**
     * 此处定义接口
     */

    /**
     * 用户登陆注册接口
     */
    @GET("/fuzhu_web/appUser/appUserLogin.action")
    fun phoneLogin(
        @Query("userTelephone") userTelephone: String,
        @Query("equipment") equipment: String,
        @Query("appid") appId: String,
        @Query("channelid") channelId: String
    ): Call<UserResponse>

    /**
     * 第三方平台登陆接口
     *
     *     @param openId
     *     @param nickName
     *     @param appId
     *     @param channelId
     *     @param equipment
     */
    @GET("/fuzhu_web/appUser/insertWXUser.action")
    fun thirdPartyLogin(
        @Query("openid") openId: String, @Query("nickname") nickName: String,
        @Query("appid") appId: Int, @Query("channelid") channelId: String, @Query("equipment") equipment: String
    ): Call<UserResponse>

    /**
     * 获取用户相关信息
     */
    @GET("/fuzhu_web/appUser/getAppUserId.action")
    fun getUserInfoByUserId(
        @Query("id") userId: String,
        @Query("appid") appId: String
    ): Call<UserResponse>

    /**
     * 音频变声上传
     * @param body
     */
    @POST("/fuzhu_web/bianshen/uploadBianShen.action")
    fun uploadAudioFile(@Body body: RequestBody): Call<ChangeResponse>

    /**
     * 文本转语音上传
     */
    @POST("/fuzhu_web/bianshen/textToVoice.action")
    fun uploadAudioText(
        @Query("appid") appid: String,
        @Query("userid") userid: String,
        @Query("text") text: String,
        @Query("volume") volume: Int,
        @Query("speed") speed: Float,
        @Query("voiceType") voiceType: Int,
        @Query("primaryLanguage") primaryLanguage: String
    ): Call<SynVoiceResponse>

    /**
     * 获取变声包分类
     */
    @GET("/fuzhu_web/bianshen/getBSType.action")
    fun getPackListData(@Query("typeName") typeName: String,
                        @Query("page") page: Int,
                        @Query("limit") limit: Int
    ): Call<PackListResponse>

    /**
     * 根据变声包ID,分页获取变声包内容
     */
    @GET("/fuzhu_web/bianshen/getBSMp3.action")
    fun getPackDetail(
        @Query("pid") pid: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<PackDetailResponse>

    /**
     * 根据变声包ID,查询收藏ID
     */
    @GET("/fuzhu_web/bianshen/getBSId.action")
    fun getIsFavorite(
        @Query("userid") userId: String,
        @Query("bsTypeid") bsTypeId: Int
    ): Call<IsFavoriteResponse>

    /**
     * 获取收藏列表
     */
    @GET("/fuzhu_web/bianshen/getAppBSCon.action")
    fun getFavoriteList(@Query("userid") userId: String): Call<FavoriteListResponse>

    /**
     * 收藏或是取消
     */
    @GET("/fuzhu_web/bianshen/insertAppBSCon.action")
    fun favoriteOrNo(
        @Query("userid") userId: String,
        @Query("bsTypeid") bsTypeId: Int,
        @Query("channelid") channelId: String,
        @Query("appid") appId: String
    ): Call<IsFavoriteResponse>

    /**
     * 获取变声历史记录
     */
    @GET("/fuzhu_web/bianshen/getBianShenUser.action")
    fun getChangeHistory(
        @Query("userid") userId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<ChangeHistoryResponse>

    /**
     * 删除变声历史记录
     */
    @GET("/fuzhu_web/bianshen/deleteAppBianShen.action")
    fun deleteChangeHistory(@Query("idlist") idList: String): Call<IsFavoriteResponse>

    /**
     * 删除变声包收藏
     */
    @GET("/fuzhu_web/bianshen/deleteAppBSCon.action")
    fun deleteFavorite(@Query("idlist") idList: String): Call<IsFavoriteResponse>

    /**
     *
     * 下载变声内容
     */
    @Streaming
    @GET
    fun downAudio(@Url url: String): Call<ResponseBody>
    /**
     *
     * 获取短信验证码
     * phoneNumber
     *
     */
    @GET("/fuzhu_web/appRwmaUser/sampleTest.action")
    fun getYzm(@Query("phoneNumber") phoneNumber: String): Call<YzmResponse>
    /**
     *
     *
     * 分享赚钱 填写邀请码
     * '/fuzhu_web/appUser/upUserCodeNumber.action';
     * appid  应用id
     * userid 获取用户id
     * myInvCode  填写邀请码
     *
     */

    @POST("/fuzhu_web/appUser/upUserCodeNumber.action")
    fun writeInvCode(
        @Query("appid") appid: String,
        @Query("id") userid: String,
        @Query("myInvCode") myInvCode: String
    ): Call<WCodeResponse>

    /**
     *     分享赚钱  邀请码信息
     */
    @POST("/fuzhu_web/app/getAppInvCode.action")
    fun getInvInfo(@Query("appid") appid: String): Call<InvInfoResponse>

    /**
     * 发送反馈信息
     * @param appId
     * @param channelId
     * @param userId
     * @param versionNumber
     * @param telephone
     * @param description
     * @param email
     */
    @GET("/fuzhu_web/feedback/insertfeedback.action")
    fun sendFeedback(
        @Query("appid") appId: String, @Query("channelid") channelId: String,
        @Query("userid") userId: String, @Query("versionNumber") versionNumber: Int,
        @Query("telephone") telephone: String, @Query("description") description: String,
        @Query("email") email: String
    ): Call<IsFavoriteResponse>

    /**
     * 销毁账户
     * @param appId
     * @param userId
     */
    @GET("/fuzhu_web/appUser/appDelUserId.action")
    fun destroyAccount(@Query("appid") appId: String, @Query("userid") userId: String): Call<IsFavoriteResponse>


    /**
     * 获取充值套餐类型
     */
    @GET("/fuzhu_web/setmeal/getAppSetmeal.action")
    fun getRechargePackage(@Query("appid") appId: String): Call<RechargePackResponse>

    /**
     * 支付宝SDK支付
     * @param totalAmount
     * @param subjec
     * @param body
     * @param userId
     * @param appId
     * @param channelId
     * @param userTelePhone
     * @param userNumber
     */
    @FormUrlEncoded
    @POST("/fuzhu_web/aliPay/toPay.action")
    fun aliAppPay(
        @Field("total_amount") totalAmount: String?, @Field("subject") subjec: String?,
        @Field("body") body: String?, @Field("userid") userId: String,
        @Field("appid") appId: String, @Field("channelid") channelId: String,
        @Field("userTelephone") userTelePhone: String,
        @Field("userNumber") userNumber: String
    ): Call<AlipayResult>

    /**
     * 微信app支付
     * @param totalAmount
     * @param subjec
     * @param body
     * @param userId
     * @param appId
     * @param channelId
     * @param userTelePhone
     * @param userNumber
     */
    @FormUrlEncoded
    @POST("/fuzhu_web/wxPayXX/toWXWrapPayXX.action")
    fun weChatAppPay(
        @Field("total_amount") totalAmount: String?, @Field("subject") subjec: String?,
        @Field("body") body: String?, @Field("userid") userId: String,
        @Field("appid") appId: String, @Field("channelid") channelId: String,
        @Field("userTelephone") userTelePhone: String, @Field("userNumber") userNumber: String
    ): Call<WePayResponse>

    /**
     * 是否展示广告和支付渠道
     * @param appId
     * @param channelId
     * @param editionNumber
     */
    @GET("/fuzhu_web/edition/getGG.action")
    fun isOpenAdAndPay(
        @Query("appid") appId: String, @Query("channelid") channelId: String,
        @Query("editionNumber") editionNumber: String
    ): Call<GGFFResponse>

    /**
     * 检查版本更新
     * @param appId
     * @param channelId
     * @param editionNumber
     */
    @GET("/fuzhu_web/edition/getApk.action")
    fun checkAppUpdate(
        @Query("appid") appId: String, @Query("channelid") channelId: String,
        @Query("editionNumber") editionNumber: String
    ): Call<CheckUpdateResponse>


}
