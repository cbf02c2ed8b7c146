/*
 * Shows the signed-in user's profile and VIP membership on the "mine" screen, and sends the user
 * to login, VIP, tutorial, about, feedback and invite-code screens. bindView wires every click
 * listener once and keeps the binding. Each onResume then redraws the profile from values stored
 * in SpUtil and may load a banner ad. Two actions end the session: logout through
 * LogoutDialogFragment, and account removal through DestroyAccountDialog followed by a network
 * request. Either one, when it succeeds, opens LoginActivity and finishes MainActivity.
 */
package com.renvifen.voicechanger.ui.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.base.BaseFragment
import com.renvifen.voicechanger.databinding.FragmentMineBinding
import com.renvifen.voicechanger.net.model.IsFavoriteResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.activities.AboutActivity
import com.renvifen.voicechanger.ui.activities.FeedbackActivity
import com.renvifen.voicechanger.ui.activities.LoginActivity
import com.renvifen.voicechanger.ui.activities.MainActivity
import com.renvifen.voicechanger.ui.activities.TeachActivity
import com.renvifen.voicechanger.ui.activities.VipActivity
import com.renvifen.voicechanger.ui.activities.WriteCodeActivity
import com.renvifen.voicechanger.ui.fragments.dialog.DestroyAccountDialog
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.ui.fragments.dialog.LogoutDialogFragment
import com.renvifen.voicechanger.utils.SpUtil
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MineFragment : BaseFragment() {

    /**
     * Assigned in bindView. onResume and the dialog callbacks read it, so it must be set before
     * either of them runs.
     */
    lateinit var binding: FragmentMineBinding
    var isLogin: Boolean = false
    /**
     * Lazy, so one dialog instance is reused. The listener registered in setListener stays
     * attached to it for every later show.
     */
    private val destroyAccountDialog: DestroyAccountDialog by lazy {
        DestroyAccountDialog()
    }
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_mine


    /**
     * Listeners are attached before the binding field is assigned, but they only read the mBinding
     * passed to them.
     */
    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        val mBinding = FragmentMineBinding.bind(view)
        setListener(mBinding)
        binding = mBinding
        return mBinding
    }

    /**
     * Profile data is re-read on every resume, so changes made in other activities appear when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        isLogin = SpUtil.getBoolean("key_user_login_state") //判断当前是否登录状态
        setInfo(binding)
        // The banner appears only for non-VIP users, and only while both ad flags are true.
        if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean(
                "ad_all"
            ) && SpUtil.getBoolean(
                "ad_banner"
            )
        ) {
            loadBannerAd(binding.mineAdContainer)
        }
    }

    private fun setInfo(binding: FragmentMineBinding) {
        //是否登录 切换rl_logout布局
        val headUrl: String? = SpUtil.getString("key_head_url")
        // A null or empty URL falls back to the bundled default avatar. Otherwise Glide loads the
        // URL into the same view.
        if (headUrl.isNullOrEmpty()) {
            binding.userHeader.setImageResource(R.mipmap.ic_header)
        } else
            Glide.with(binding.userHeader).load(headUrl).into(binding.userHeader)
        // The avatar is tappable only while logged out, where its click listener opens
        // LoginActivity.
        binding.userHeader.isClickable = !SpUtil.getBoolean("key_user_login_state")
        //获取手机号
        val telephone: String? = SpUtil.getString("KEY_USER_TELEPHONE")
        //获取昵称
        val nickName: String? = SpUtil.getString("key_nickname")
        // This label is overwritten below for phone logins. For example, an empty nickname with
        // platform "tel" shows the stored phone number, not "用户".
        binding.userName.text = if (nickName.isNullOrEmpty()) "用户" else nickName
        if (SpUtil.getString("key_login_platform") == "tel") {
            binding.userName.text = SpUtil.getString("KEY_USER_TELEPHONE")
        }
        //判断是否是会员
        if (SpUtil.getBoolean("key_user_is_vip")) {
            binding.vipDesc.text = "已开通VIP"
            binding.vipDesc.setTextColor(Color.RED)
            binding.imgVip.visibility = View.VISIBLE
            binding.btnOpenVip.text = "点击续费"
        } else {
            binding.vipDesc.text = "未开通VIP"
            binding.imgVip.visibility = View.INVISIBLE
            binding.btnOpenVip.text = "立即开通"
        }
        // Login state also decides whether the logout row is visible. INVISIBLE hides the row but
        // keeps its space in the layout.
        isLogin = SpUtil.getBoolean("key_user_login_state")
        if (isLogin) {
            binding.rlLogout.visibility = View.VISIBLE
        } else {
            binding.rlLogout.visibility = View.INVISIBLE
        }
        //有效期
        val vipEndTime: String? = SpUtil.getString("key_vip_end_time")
        // The stored value must parse as a Long of epoch milliseconds. For example, "86400000"
        // displays as "到期时间:1970-01-02" when the device time zone is UTC.
        if (vipEndTime.isNullOrEmpty()) {
            binding.vipEndTime.text = ""
        } else {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            binding.vipEndTime.text = "到期时间:${simpleDateFormat.format(Date(vipEndTime.toLong()))}"
        }
    }

    /**
     * Every target screen is started from the host activity. If the fragment is detached, activity
     * is null and the tap does nothing.
     */
    fun setListener(binding: FragmentMineBinding) {
        binding.userHeader.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
            }
        }
        binding.writeInvCode.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, WriteCodeActivity::class.java))
            }
        }
        binding.btnOpenVip.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, VipActivity::class.java))
            }
        }
        binding.useTeachLayout.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, TeachActivity::class.java))
            }
        }
        binding.rlAbout.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, AboutActivity::class.java))
            }
        }
        binding.rlFeedback.setOnClickListener {
            activity?.let {
                it.startActivity(Intent(it, FeedbackActivity::class.java))
            }
        }
        binding.rlLogout.setOnClickListener {
            //弹出退出登录对话框，成功后刷新信息、跳转登录页并关闭当前页面
            fragmentManager?.let {
                val logoutDialogFragment =
                    LogoutDialogFragment(object : LogoutDialogFragment.OnLoginOutListener {
                        // The profile is redrawn first, so the cleared login state shows before
                        // the screen leaves.
                        override fun onLoginOutSuccess() {
                            setInfo(binding)
                            activity?.startActivity(
                                Intent(
                                    activity,
                                    LoginActivity::class.java
                                )
                            )
                            (activity as MainActivity).finish()
                        }
                    })
                logoutDialogFragment.show(it, "LogoutDialogFragment")
            }
        }
        // Confirming in the dialog is the only path in the file that calls requestDestroyAccount.
        destroyAccountDialog.setDestroyListener(object :
            DestroyAccountDialog.DestroyAccountListener {
            override fun onSure() {
                requestDestroyAccount()
            }

        })
        binding.rlDestroyAccount.setOnClickListener {
            fragmentManager?.let {
                destroyAccountDialog.show(it, "destroyAccountDialog")
            }
        }
    }

    private fun loadBannerAd(container: FrameLayout) {
        // The success and failure callbacks are empty, so a failed ad load leaves the container as
        // it is.
        CSJAdvHelper.loadCSJBannerAdv(activity, "YOUR_CSJ_BANNER_AD_ID", container, object : OnSuccessListener{
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
            }

            override fun onFail(type: Int) {
            }

        })
    }

    /**
     * The loading dialog is shown before the request is sent. It is dismissed in both the response
     * and failure callbacks.
     */
    private fun requestDestroyAccount() {
        fragmentManager?.let {
            loadingDialog.show(it, "loadingDialog")
        }
        // The request is sent only when a user id is stored.
        SpUtil.getString("key_user_id")?.let {
            KtRetrofit.getService(
                VoiceChangerService::class.java
            ).destroyAccount("21", it)
                .enqueue(object : Callback<IsFavoriteResponse> {
                    override fun onResponse(
                        call: Call<IsFavoriteResponse>,
                        response: Response<IsFavoriteResponse>
                    ) {
                        loadingDialog.dismiss()
                        val body = response.body()
                        // Only code 1 counts as success and ends the session. A missing body or
                        // any other code just closes the loading dialog and keeps the user on this
                        // screen.
                        if (body?.code == 1) {
                            startActivity(Intent(activity, LoginActivity::class.java))
                            (activity as MainActivity).finish()
                        }
                    }

                    // Failure here means the call itself failed, such as a network error. It is
                    // reported with a short toast.
                    override fun onFailure(call: Call<IsFavoriteResponse>, t: Throwable) {
                        loadingDialog.dismiss()
                        ToastUtils.showShort("网络错误")
                    }

                })
        }
    }
}
