/*
 * Signs a user in either with a phone number and SMS code or through QQ or WeChat authorization,
 * then saves the returned user fields with SpUtil and opens MainActivity. For a phone login,
 * tapping getYzm checks the number, starts a 60-second countdown and requests a code, whose
 * templateParam is kept in yzm. Tapping btnLogin compares the typed code with yzm and checks the
 * agreement box before calling loginPhone. For QQ or WeChat, UMShareAPI delivers platform info to
 * listener, which stores it and calls loginThird. isAgree, yzm, login_platform and countdown are
 * shared by these paths, and countdown must be assigned in initData before any callback cancels
 * it.
 */
package com.renvifen.voicechanger.ui.activities

import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityLoginBinding
import com.renvifen.voicechanger.net.model.UserResponse
import com.renvifen.voicechanger.net.model.YzmResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.utils.SpUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Written only by the cbAgree listener, and read before phone, QQ and WeChat login are
     * allowed.
     */
    var isAgree = false //用户是否同意协议
    /**
     * Lazily built service used by getYzm and loginPhone; loginThird fetches its own instance
     * instead.
     */
    val service by lazy { KtRetrofit.getService(VoiceChangerService::class.java) }
    /**
     * One dialog instance, shown before each request and dismissed in that request's callbacks.
     */
    val loadingDialog by lazy { LoadingDialog() }
    /**
     * Holds templateParam from the latest code response. It stays empty until a response arrives,
     * and a failed request leaves the previous value in place.
     */
    var yzm: String = ""
    /**
     * Holds "tel", "qq" or "wx" once a login starts, and is saved under key_login_platform when
     * the login succeeds.
     */
    private var login_platform: String = "null"
    /**
     * Assigned in initData. loginThird and loginPhone call cancel on it, so initData must have run
     * first.
     */
    lateinit var countdown: CountDownTimer
    /**
     * Example: "13812345678" matches, because it is 1, then "38" via 3[0-9], then eight digits,
     * for 11 characters. A 10-digit input fails the final \d{8}.
     */
    val phonePattern = "^1(3[0-9]|5[0-3,5-9]|7[1-3,5-8]|8[0-9])\\d{8}\$"
    override fun getLayoutRes() = R.layout.activity_login

    override fun initData() {
        initProtocol()
        mBinding.apply {
            goBack.setOnClickListener { finish() }
            //点击获取验证码
            countdown = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    getYzm.text = "重新获取(${millisUntilFinished / 1000})"
                    getYzm.isClickable = false
                }

                override fun onFinish() {
                    getYzm.text = "重新获取"
                    getYzm.isClickable = true
                }
            }
            getYzm.setOnClickListener {
                // The empty check uses the raw text, but the pattern is matched against trimmed
                // text, so surrounding spaces still pass. getYzm itself is called with the
                // untrimmed text.
                if (etPhone.text.toString().isEmpty()) {
                    Toast.makeText(this@LoginActivity, "请输入手机号码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else if (!etPhone.text.toString().trim().matches(phonePattern.toRegex())) {
                    Toast.makeText(this@LoginActivity, "手机号码格式有误", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    countdown.start()
                    getYzm(etPhone.text.toString())
                }
            }
            //点击登陆
            btnLogin.setOnClickListener {
                // Set before validation, but only written to SpUtil when loginPhone succeeds.
                login_platform = "tel"
                if (etPhone.text.toString().isEmpty()) {
                    Toast.makeText(this@LoginActivity, "请输入手机号码", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else if (!etPhone.text.toString().trim().matches(phonePattern.toRegex())) {
                    Toast.makeText(this@LoginActivity, "手机号码格式有误", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The empty check runs before the comparison because yzm is "" until a code
                // arrives. Without it, an empty entry would equal an empty yzm and log in.
                if (etYzm.text.toString().trim().isEmpty()) {
                    Toast.makeText(this@LoginActivity, "验证码错误", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (etYzm.text.toString().trim() != yzm) {
                    Toast.makeText(this@LoginActivity, "验证码错误", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Checked after the code checks, so a wrong code is reported before a missing
                // agreement.
                if (!isAgree) {
                    Toast.makeText(this@LoginActivity, "请勾选同意用户协议和隐私协议", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (etYzm.text.toString().trim() == yzm) {
                    login_platform = "tel"
                    // Passes the trimmed number to loginPhone.
                    loginPhone(etPhone.text.toString().trim())
                } else {
                    Toast.makeText(this@LoginActivity, "验证码错误", Toast.LENGTH_SHORT).show()
                }
            }
            //监听是否同意协议
            cbAgree.setOnCheckedChangeListener { _, isChecked ->
                isAgree = isChecked
            }
            //  点击QQ登录
            loginQq.setOnClickListener {
                // Refused before login_platform changes, so a rejected tap keeps the earlier
                // platform value.
                if (!isAgree) {
                    Toast.makeText(this@LoginActivity, "请勾选同意用户协议和隐私协议", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                login_platform = "qq"
                // The result comes back through listener, which depends on onActivityResult
                // forwarding to UMShareAPI.
                UMShareAPI.get(this@LoginActivity)
                    .getPlatformInfo(this@LoginActivity, SHARE_MEDIA.QQ, listener)
            }
            //  点击微信登录
            loginWechat.setOnClickListener {
                if (!isAgree) {
                    Toast.makeText(this@LoginActivity, "请勾选同意用户协议和隐私协议", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                login_platform = "wx"
                UMShareAPI.get(this@LoginActivity)
                    .getPlatformInfo(this@LoginActivity, SHARE_MEDIA.WEIXIN, listener)
            }
        }
    }
    /**
     * 初始化协议文本及点击事件
     */
    fun initProtocol() {
        // Builds the agreement sentence with two clickable, colored spans. Each span covers 0 to
        // length, so the whole bracketed title is the link.
        val sb = SpannableStringBuilder()
        val protocolText = SpannableString("《服务条例》")
        val privacyText = SpannableString("《隐私协议》")
        protocolText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("key_protocol_url", "http://app.example/ys/yhxy.txt")
                intent.putExtra("key_protocol_title", "服务条款")
                startActivity(intent)
            }
        }, 0, protocolText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // An explicit underline is added only to the privacy title.
        privacyText.setSpan(
            UnderlineSpan(),
            0,
            privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("key_protocol_url", "http://app.example/ys/ysxybs1.txt")
                intent.putExtra("key_protocol_title", "隐私协议")
                startActivity(intent)
            }
        }, 0, privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Spans are set on each SpannableString before it is appended, and append carries them
        // into sb at their new offsets.
        protocolText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.purple_500)),
            0,
            protocolText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyText.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.purple_500)),
            0,
            privacyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The final text is the prefix, the protocol title, "和", the privacy title and "。", in
        // that order.
        sb.append("未注册手机号登录将自动生成账号，且代表您已阅读并同意")
        sb.append(protocolText)
        sb.append("和")
        sb.append(privacyText)
        sb.append("。")
        mBinding.bottomDescription.text = sb
        // LinkMovementMethod is needed for the ClickableSpan onClick handlers to receive taps.
        mBinding.bottomDescription.movementMethod = LinkMovementMethod.getInstance()

    }
    //  第三方授权回调
    val listener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        // Only the keys of info are logged, not the values. If info is null, every get below
        // yields null.
        override fun onComplete(platform: SHARE_MEDIA?, action: Int, info: Map<String, String>?) {
            info?.forEach {
                Log.d("userInfoTAG", "onComplete: ${it.key}")
            }
            // Login state is set true before the server call. loginThird's onFailure sets it back
            // to false and clears these fields.
            SpUtil.put("key_login_platform", login_platform)
            SpUtil.put("key_user_login_state", true)
            SpUtil.put("key_head_url", info?.get("profile_image_url"))
            SpUtil.put("key_nickname", info?.get("name"))
            SpUtil.put("key_open_id", info?.get("openid"))
            SpUtil.put("key_access_token", info?.get("accessToken"))
            // These puts must run before loginThird, which reads key_open_id and key_nickname back
            // from SpUtil.
            loadingDialog.show(supportFragmentManager, "loadingDialog")
            loginThird()
        }

        // On error or cancel nothing happens, and the dialog has not been shown yet, so there is
        // nothing to dismiss.
        override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the activity result to the UMShare SDK so it can complete authorization and call
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private fun loginThird() {
        val service = KtRetrofit.getService(VoiceChangerService::class.java)
        service.thirdPartyLogin(
            SpUtil.getString("key_open_id", "")!!,
            SpUtil.getString("key_nickname", "")!!,
            21,
            "26",
            SpUtil.getString("key_equipment", "123")!!
        ).enqueue(object : Callback<UserResponse> {
            override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                // A missing body or user is sent to onFailure with the HTTP message. That clears
                // the stored third-party data, and return ends onResponse there.
                if (response.body()?.user == null) return onFailure(call, Throwable(response.message()))
                loadingDialog.dismiss()
                val body = response.body()
                val user = body?.user
                // toString on a nullable id stores the text "null" if the id is absent.
                SpUtil.put("key_user_id", user?.id.toString())
                SpUtil.put("key_user_number", user?.userNumber)
                SpUtil.put("KEY_USER_TELEPHONE", user?.userTelephone)
                SpUtil.put("inv_type", user?.usertype)
                SpUtil.put("inv_num", user?.invCodeNumber)
                SpUtil.put("all_inv_num", user?.invCodeCount)
                SpUtil.put("inv_code", user?.myInvCode)
                // The timer is cancelled before finishing so later ticks do not update this
                // activity's views.
                countdown.cancel()
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            }

            override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                ToastUtils.showShort("快捷登陆失败")
                //置空第三方账号信息
                SpUtil.put("key_login_platform", "")
                SpUtil.put("key_user_login_state", false)
                SpUtil.put("key_head_url", "")
                SpUtil.put("key_nickname", "")
                SpUtil.put("key_open_id", "")
                SpUtil.put("key_access_token", "")
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * Starts the countdown and shows the dialog before the async request. The dialog is dismissed
     * in both callbacks.
     */
    private fun getYzm(phoneNumber: String) {
        countdown.start()
        loadingDialog.show(supportFragmentManager, "loadingDialog")
        service.getYzm(phoneNumber).enqueue(object : Callback<YzmResponse> {
            override fun onResponse(call: Call<YzmResponse>, response: Response<YzmResponse>) {
                loadingDialog.dismiss()
                val body = response.body()
                // A null body or missing templateParam sets yzm to "". The empty-code check in
                // btnLogin then keeps that from matching.
                yzm = body?.templateParam ?: ""
            }

            override fun onFailure(call: Call<YzmResponse>, t: Throwable) {
                loadingDialog.dismiss()
                // yzm is not reset on failure, so a code from an earlier successful request can
                // still be used.
                ToastUtils.showShort("验证码获取失败")
            }

        })
    }

    /**
     * 手机号登录
     */
    private fun loginPhone(userPhone: String) {
        // The dialog is shown until either callback dismisses it.
        loadingDialog.show(supportFragmentManager, "loadingDialog")
        service.phoneLogin(userPhone, "123", "21", "26")
            .enqueue(object : Callback<UserResponse> {
                override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                    // Same null-user routing as loginThird. Here failure only shows a toast,
                    // because login state is written only on success.
                    if (response.body()?.user == null) return onFailure(call, Throwable(response.message()))
                    loadingDialog.dismiss()
                    val body = response.body()
                    val user = body?.user
                    // login_platform is "tel" at this point, since btnLogin sets it before
                    // calling.
                    SpUtil.put("key_login_platform", login_platform)
                    SpUtil.put("key_user_login_state", true)
                    SpUtil.put("key_user_id", user?.id.toString())
                    SpUtil.put("key_user_number", user?.userNumber)
                    SpUtil.put("KEY_USER_TELEPHONE", user?.userTelephone)
                    SpUtil.put("inv_type", user?.usertype)
                    SpUtil.put("inv_num", user?.invCodeNumber)
                    SpUtil.put("all_inv_num", user?.invCodeCount)
                    SpUtil.put("inv_code", user?.myInvCode)
                    // The timer is cancelled before finishing for the same reason as in
                    // loginThird.
                    countdown.cancel()
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                }

                override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                    loadingDialog.dismiss()
                    ToastUtils.showShort("登陆失败")
                }

            })
    }
}
