/*
 * Shows an about screen with two tappable agreement links, the installed version name and,
 * depending on stored flags, a banner ad. initView wires the back button and builds the link
 * texts: each link opens WebViewActivity with a text URL under "key_protocol_url" and a page title
 * under "key_protocol_title". The version is read from the package manager, with a fixed fallback
 * if that lookup throws. Each time the screen resumes it rechecks three SpUtil flags before
 * loading a banner into adContainer.
 */
package com.renvifen.voicechanger.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityAboutBinding
import com.renvifen.voicechanger.utils.SpUtil

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun initView() {
        setListener()
        setProtocol()

    }

    private fun setListener() {
        mBinding.goBack.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // A banner loads only when the user is not VIP and both the global and the banner ad
        // switches are true; because this runs in onResume, the check and any load repeat every
        // time the screen comes back to the front.
        if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean("ad_all") && SpUtil.getBoolean("ad_banner")) {
            loadBannerAd()
        }
    }
    fun setProtocol() {
        //设置协议
        val userAgreement = SpannableString("《服务条例》")     //用户服务协议
        val privacyPolicys = SpannableString("《隐私协议》")  //隐私政策
        // The click span covers the whole string, from 0 to its length, so a tap anywhere on the
        // text opens the web page, and SPAN_EXCLUSIVE_EXCLUSIVE stops the span from spreading over
        // text inserted at either edge.
        userAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "key_protocol_url",
                    "http://voice.example/ys/yhxy.txt"
                )
                intent.putExtra("key_protocol_title","服务条款")
                this@AboutActivity.startActivity(intent)
            }
        }, 0, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicys.setSpan(UnderlineSpan(), 0, privacyPolicys.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        privacyPolicys.setSpan(UnderlineSpan(), 0, privacyPolicys.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicys.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@AboutActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "key_protocol_url",
                    "http://voice.example/ys/ysxybs1.txt"
                )
                intent.putExtra("key_protocol_title","隐私协议")
                this@AboutActivity.startActivity(intent)
            }
        }, 0, privacyPolicys.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both links are colored with purple_500 over their full length.
        userAgreement.setSpan(ForegroundColorSpan(resources.getColor(R.color.purple_500)), 0, userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicys.setSpan(ForegroundColorSpan(resources.getColor(R.color.purple_500)), 0, privacyPolicys.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        mBinding.termsOfUse .setText(userAgreement)
        mBinding.privacyPolicy.text = privacyPolicys

        // A TextView passes taps on to ClickableSpan only when it has a LinkMovementMethod, so
        // without these two lines the links show but do nothing.
        mBinding.termsOfUse.movementMethod = LinkMovementMethod.getInstance()
        mBinding.privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        //设置版本号
         var versionName = ""
        // If the package lookup throws NameNotFoundException, versionName is set to "1.0.0" so the
        // label still shows a value.
        try {
            // 获取版本信息对象
            val packageInfo =
                packageManager.getPackageInfo(packageName, 0)
            versionName += packageInfo.versionName  // 获取版本号
        } catch (e: PackageManager.NameNotFoundException) {
            // 处理包名找不到的异常
            e.printStackTrace()
            versionName =  "1.0.0"
        }
        mBinding.version.setText("版本：$versionName")
    }
    private fun loadBannerAd() {
        // The banner loads into mBinding.adContainer, with this activity as the context.
        CSJAdvHelper.loadCSJBannerAdv(this,"YOUR_CSJ_BANNER_AD_ID",mBinding.adContainer,object: OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {

            }

            override fun onFail(type: Int) {

            }

        })
    }
    /**
     * Gives activity_about as this screen's layout resource.
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_about
    }
}
