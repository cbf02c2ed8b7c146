/*
 * Runs the VIP purchase screen: it shows the stored profile, loads recharge packages from the
 * server into a horizontal list, and starts a WeChat or Alipay payment for the selected package.
 * Server calls go through Retrofit callbacks, and the Alipay SDK call runs on a worker thread that
 * reports back through mHandler on the main thread. A successful payment is announced with a
 * package-local broadcast; mReceiver catches it, shows a success dialog and refetches the user,
 * and setInfo redraws the header from SharedPreferences. The isClickable flag blocks repeat taps
 * on the pay button until a failure message or onResume clears it.
 */
package com.renvifen.voicechanger.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.RechargePackAdapter
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityVipBinding
import com.renvifen.voicechanger.net.model.AlipayResult
import com.renvifen.voicechanger.net.model.PayResult
import com.renvifen.voicechanger.net.model.RechargePackResponse
import com.renvifen.voicechanger.net.model.UserResponse
import com.renvifen.voicechanger.net.model.WePayResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.ui.fragments.dialog.PaySuccessDialog
import com.renvifen.voicechanger.utils.SpUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VipActivity : BaseActivity<ActivityVipBinding>() {

    companion object {
        /**
         * Action string shared by the sender in mHandler and the filter in initData; any other
         * sender must use exactly this value to reach mReceiver.
         */
        const val action_pay_success = "com.renvifen.voiceChanger.PaySuccess"
    }

    /**
     * Null until the package request succeeds (then its first item) or the user picks one;
     * requestPay dereferences it with !!.
     */
    private var curRechargePack: RechargePackResponse.Data? = null

    // 0-wxpay 1-alipay
    private var currentPayWay = 0

    /**
     * Created in initData, so wxPay must not run before initData.
     */
    private lateinit var wxApi: IWXAPI
    /**
     * Registered in initData and unregistered in onDestroy, so it only receives while the activity
     * exists.
     */
    val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                if (action == action_pay_success) {
                    PaySuccessDialog().show(supportFragmentManager, "PaySuccessDialog")
                    getUserInfo()
                }
            }
        }

        override fun peekService(myContext: Context?, service: Intent?): IBinder {
            return super.peekService(myContext, service)
        }
    }
    private val loading: LoadingDialog by lazy {
        LoadingDialog()
    }
    private val rechargePackList = mutableListOf<RechargePackResponse.Data>()
    private val rechargePackAdapter: RechargePackAdapter by lazy {
        RechargePackAdapter(rechargePackList)
    }
    private val service: VoiceChangerService by lazy {
        ServiceFactory()
    }
    /**
     * Guard for the pay button: true while a payment request is in flight, reset by handler
     * message 22 or by onResume.
     */
    var isClickable: Boolean? = false

    override fun getLayoutRes(): Int {
        return R.layout.activity_vip
    }


    override fun initData() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which is why the
        // Alipay path targets its own package.
        ContextCompat.registerReceiver(
            this,
            mReceiver,
            IntentFilter(action_pay_success),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The loading dialog stays up until getRechargePackage's callback dismisses it, whether
        // the call succeeds or fails.
        loading.show(supportFragmentManager, "loading")
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        wxApi.registerApp("YOUR_WX_APP_ID")
    }

    override fun initView() {
        super.initView()
        mBinding.run {
            setListener(this)
            setInfo(this)
            val linearLayoutManager = LinearLayoutManager(this@VipActivity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvRechargeOpt.layoutManager = linearLayoutManager
            rvRechargeOpt.adapter = rechargePackAdapter
            // The callback fills rechargePackList later, so the adapter is attached first and
            // shows an empty list until then.
            getRechargePackage()
            rechargePackAdapter.setRechargePackListener(object :
                    RechargePackAdapter.RechargePackListener {
                override fun onSelect(data: RechargePackResponse.Data) {
                    curRechargePack = data
                }
            })
        }

    }

    /**
     * Reads the cached profile fields and writes them into the header views; getUserInfo calls it
     * again after refreshing the cache.
     */
    fun setInfo(binding: ActivityVipBinding) {
        val headUrl = SpUtil.getString("key_head_url")
        val nickname = SpUtil.getString("key_nickname")
        val isVip = SpUtil.getBoolean("key_user_is_vip", false)
        val platform = SpUtil.getString("key_login_platform")
        val endTimeStr = SpUtil.getString("key_vip_end_time")

        binding.run {
            if (headUrl.isNullOrEmpty()) {
                userHeader.setImageResource(R.mipmap.ic_header)
            } else {
                Glide.with(userHeader)
                    .load(headUrl)
                    .into(userHeader)
            }

            // Users whose login platform is "tel" see their stored phone number, others see the
            // nickname, with a fixed fallback label when it is empty.
            userName.text = if (platform == "tel") {
                SpUtil.getString("KEY_USER_TELEPHONE")
            } else {
                if (nickname.isNullOrEmpty()) "用户" else nickname
            }

            if (isVip) {
                vipDesc.text = "已开通VIP"
                vipDesc.setTextColor(Color.RED)
            } else {
                vipDesc.text = "未开通VIP"
            }

            imgVip.visibility = if (isVip) View.VISIBLE else View.INVISIBLE
            // An empty value (set by getUserInfo for non-VIP users) blanks the expiry line instead
            // of parsing it.
            if (endTimeStr.isNullOrEmpty()) {
                vipEndTime.text = ""
            } else {
                // The stored end time is treated as epoch milliseconds and formatted in the
                // device's default time zone; for example "86400000" shows as 1970-01-02 when that
                // zone is UTC.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                vipEndTime.text =
                    "到期时间:" + simpleDateFormat.format(Date(endTimeStr.toLong()))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mReceiver)
    }

    private fun setListener(binding: ActivityVipBinding) {
        binding.run {
            // The two buttons act as a pair: checking one unchecks the other, and that second
            // callback sees isChecked false so it changes nothing and does not loop.
            rbWechat.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    currentPayWay = 0
                    rbZfb.isChecked = !isChecked
                }
            }
            rbZfb.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    currentPayWay = 1
                    rbWechat.isChecked = !isChecked
                }
            }
            goBack.setOnClickListener { finish() }
            btnPay.setOnClickListener {
                // First tap sets the guard and starts the request; later taps only log until the
                // guard is cleared.
                if (!isClickable!!) {
                    isClickable = true
                    Log.d("--ic,start", "---")
                    requestPay()
                } else {
                    Log.d("--ic,ing", "---")
                }
            }
        }
    }

    private fun requestPay() {
        // currentPayWay 0 chooses WeChat, anything else Alipay; both paths send the same package
        // price, package name, stored user fields and fixed id strings.
        if (currentPayWay == 0) {
            wxPay(
                curRechargePack!!.sjPrice,
                curRechargePack!!.setmealName,
                curRechargePack!!.setmealName,
                SpUtil.getString("key_user_id")!!,
                "21",
                "26",
                SpUtil.getString("KEY_USER_TELEPHONE")!!,
                SpUtil.getString("key_user_number")!!
            )
        } else {
            aliPay(
                curRechargePack!!.sjPrice,
                curRechargePack!!.setmealName,
                curRechargePack!!.setmealName,
                SpUtil.getString("key_user_id")!!,
                "21",
                "26",
                SpUtil.getString("KEY_USER_TELEPHONE")!!,
                SpUtil.getString("key_user_number")!!
            )
        }
    }

    private fun wxPay(
        totalAmount: String?,
        subject: String?,//充值套餐 setmeal_name
        body: String?,//描述 setmeal_name
        userId: String,
        appId: String,
        channelId: String,
        userTelephone: String,
        userNumber: String
    ) {
        // Asks the server for signed prepay parameters; the reply is passed straight to the WeChat
        // SDK rather than being signed on the device.
        service.weChatAppPay(
            totalAmount,
            subject,
            body,
            userId,
            appId,
            channelId,
            userTelephone,
            userNumber
        )
            .enqueue(object : Callback<WePayResponse> {
                override fun onResponse(
                    call: Call<WePayResponse>,
                    response: Response<WePayResponse>
                ) {
                    LogUtils.e("微信支付 -> ${response.body()}")
                    // A null body (for example a non-2xx response) skips the payment and does not
                    // clear isClickable, so the button stays blocked until onResume.
                    response.body()?.run {
                        val req = PayReq()
                        req.appId = appid
                        req.partnerId = partnerid
                        req.prepayId = prepayid
                        // Fixed package value that the WeChat app-pay request carries alongside
                        // the server-signed fields.
                        req.packageValue = "Sign=WXPay"
                        req.nonceStr = noncestr
                        req.timeStamp = timestamp
                        req.sign = sign
                        wxApi.sendReq(req)
                    }
                }

                override fun onFailure(call: Call<WePayResponse>, t: Throwable) {
                    ToastUtils.showShort("请求支付失败")
                    // Clears isClickable one second later through message 22, so a failed request
                    // can be retried: tap, failure, toast, and after 1000 ms the next tap goes
                    // through again.
                    mHandler.sendEmptyMessageDelayed(22, 1000)
                }
            })
    }

    private fun aliPay(
        totalAmount: String?,
        subject: String?,//充值套餐 setmeal_name
        body: String?,//描述 setmeal_name
        userId: String,
        appId: String,
        channelId: String,
        userTelephone: String,
        userNumber: String
    ) {
        // Asks the server for the Alipay order string, which comes back in the result's body
        // field.
        service.aliAppPay(
            totalAmount,
            subject,
            body,
            userId,
            appId,
            channelId,
            userTelephone,
            userNumber
        )
            .enqueue(object : Callback<AlipayResult> {
                override fun onResponse(
                    call: Call<AlipayResult>,
                    response: Response<AlipayResult>
                ) {
                    LogUtils.e("支付宝支付 -> ${response.body()}")
                    response.body()?.run {
                        // A present order string starts the SDK payment; a missing one is handled
                        // like a failed request, with a toast and the delayed guard reset.
                        this.body?.run {
                            alipayV2(this)
                        } ?: run {
                            ToastUtils.showShort("请求支付失败")
                            mHandler.sendEmptyMessageDelayed(22, 1000)
                        }
                    }
                }

                override fun onFailure(call: Call<AlipayResult>, t: Throwable) {
                    ToastUtils.showShort("请求支付失败")
                    mHandler.sendEmptyMessageDelayed(22, 1000)
                }

            })
    }

    /**
     * 支付宝
     */
    fun alipayV2(info: String) {
        val payRunnable = Runnable {
            // PayTask.payV2 blocks until the Alipay flow ends, hence the separate thread; the
            // result map is handed to mHandler as message 2.
            val alipay = PayTask(this)
            val result: Map<String, String> = alipay.payV2(info, true)
            val msg = Message()
            msg.what = 2
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Built without an explicit Looper while the activity is being constructed, so it is bound to
     * the main thread and its branches may touch views and send broadcasts.
     */
    private val mHandler = Handler(Handler.Callback {
        when (it.what) {
            // Delayed reset sent by the failure paths to re-enable the pay button.
            22 -> {
                isClickable = false
            }
            // Carries the Alipay result map from the worker thread; PayResult reads resultStatus
            // from it.
            2 -> {
                val map: Map<String, String> = it.obj as Map<String, String>
                val alipayResult = PayResult(map)
                val resultStatus: String = alipayResult.resultStatus
                // alpay 返回成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // setPackage restricts delivery to this app, which matches the non-exported
                    // registration of mReceiver.
                    sendBroadcast(Intent(action_pay_success).setPackage(packageName))
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        false
    })

    /**
     * Fetches the package list; only HTTP 200 fills the list, other codes show an error toast, and
     * both outcomes dismiss the loading dialog.
     */
    private fun getRechargePackage() {
        service.getRechargePackage("21")
            .enqueue(object : Callback<RechargePackResponse> {
                override fun onResponse(
                    call: Call<RechargePackResponse>,
                    response: Response<RechargePackResponse>
                ) {
                    loading.dismiss()
                    if (response.code() == 200) {
                        val body = response.body()
                        body?.datas?.run {
                            get(0).checkd = true
                            // The first package is marked checked and becomes the current choice,
                            // so paying without touching the list buys it.
                            curRechargePack = get(0)
                            // Items are appended to the list the adapter already holds and then
                            // passed to setData again.
                            rechargePackList.addAll(this)
                            rechargePackAdapter.setData(rechargePackList)
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.loadding_error))
                    }
                }

                override fun onFailure(call: Call<RechargePackResponse>, t: Throwable) {
                    loading.dismiss()
                }

            })
    }

    /**
     * Called after a successful payment; nothing happens when no user id is stored.
     */
    fun getUserInfo() {
        val userId = SpUtil.getString("key_user_id")
        userId?.run {
            service.getUserInfoByUserId(userId, "21")
                .enqueue(object : Callback<UserResponse> {
                    override fun onResponse(
                        call: Call<UserResponse>,
                        response: Response<UserResponse>
                    ) {
                        response.body()?.run {
                            user?.let {
                                SpUtil.put("key_user_login_state", true)
                                SpUtil.put("KEY_USER_TELEPHONE", it.userTelephone)
                                SpUtil.put("key_user_id", userId)
                                SpUtil.put("key_user_number", it.userNumber)
                                // The VIP flag is written first and then read back to decide
                                // whether to keep the server end time or store an empty string for
                                // setInfo.
                                SpUtil.put("key_user_is_vip", it.vip == 1)
                                if (SpUtil.getBoolean("key_user_is_vip", false)) {
                                    SpUtil.put("key_vip_end_time", it.vipEndTime)
                                } else {
                                    SpUtil.put("key_vip_end_time", "")
                                }
                                // Redraws the header so the new VIP state shows without reopening
                                // the screen.
                                setInfo(mBinding)
                            }
                        }
                    }

                    override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                    }

                })
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner is loaded only for non-VIP users when both cached ad switches are on.
        if (!SpUtil.getBoolean("key_user_is_vip", false) && SpUtil.getBoolean(
                "ad_all",
                false
            ) && SpUtil.getBoolean("ad_banner", false)
        ) {
            loadBannerAd()
        }
        // Returning from the payment app resumes this activity, which re-enables the pay button
        // even when no failure message arrived.
        isClickable = false
    }

    private fun loadBannerAd() {
        // Both listener callbacks are empty, so a failed or finished banner load has no effect on
        // this screen.
        CSJAdvHelper.loadCSJBannerAdv(
            this,
            "YOUR_BANNER_AD_ID",
            mBinding.vipBannerAdContainer,
            object : OnSuccessListener {
                override fun onFail(type: Int) {}
                override fun onComplete(type: Int, gold: Int, normal: Boolean) {}
            })
    }
}
