/*
 * Decides what the app's launch screen does before handing off to the home or login screen. On
 * first run, a protocol dialog must be agreed to before third-party SDKs are set up and the server
 * is asked which ad placements are enabled; later runs go straight to those two steps. The
 * server's flags are saved through SpUtil, and when both ads overall and the splash placement are
 * on, a chain of splash ads is shown in the half-screen container. Every network and ad outcome
 * ends in goHome.
 */
package com.renvifen.voicechanger.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.cgf.ad.ad.TTAdManagerHolder
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.ktx.context
import com.renvifen.voicechanger.ktx.immediateStatusBar
import com.renvifen.voicechanger.net.model.GGFFResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.ProtocolDialog
import com.renvifen.voicechanger.utils.SpUtil
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : AppCompatActivity() {

    val adOpenScreenContainerHalf: FrameLayout by lazy { findViewById(R.id.ad_open_screen_container_half) }
    val adOpenScreenContainerFull: LinearLayout by lazy { findViewById(R.id.ad_open_screen_container_full) }

    private lateinit var protocolDialog: ProtocolDialog
    var isReSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immediateStatusBar()
        setContentView(R.layout.activity_splash)

        // The agreement flag gates all SDK setup and network calls; until it is stored, only the
        // dialog is shown.
        val agreeProtocol = SpUtil.getBoolean("key_agree_protocol")
        isReSplash = SpUtil.getBoolean("key_re_splash")
        if (!agreeProtocol) {
            showProtocolDialog()
        } else {
            getAdSwitch()
            initThirdSDK()
        }
    }

    fun initThirdSDK() {
        UMConfigure.setLogEnabled(true)
        // In the Umeng API, 1 is the device type and null is the push secret.
        UMConfigure.init(App.context, "YOUR_UMENG_APP_KEY", "Umeng", 1, null)
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.renvifen.voicechanger.fileprovider")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.renvifen.voicechanger.fileprovider")

    }

    private fun getAdSwitch() {
        // The version code is sent as a string. If the package lookup fails, "1" is sent instead.
        val versionCode = try {
            "" + context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1"
        }

        // The response to this request decides whether any ad is shown on this launch.
        val call: Call<GGFFResponse> = KtRetrofit.getService(
            VoiceChangerService::class.java
        ).isOpenAdAndPay("21", "26", versionCode)

        // The request runs asynchronously. Retrofit on Android delivers these callbacks on the
        // main thread, so they can start activities directly.
        call.enqueue(object : Callback<GGFFResponse> {
            override fun onResponse(call: Call<GGFFResponse>, response: Response<GGFFResponse>) {
                val body = response.body()
                val editiongg: Int? = body?.editiongg
                // Each flag is stored as true only when the server sends exactly 1. If the body is
                // null, as it is for a non-2xx response, nothing is written and earlier stored
                // values remain.
                body?.run {
                    SpUtil.put("ad_all", editiongg == 1)
                    SpUtil.put("ad_banner", banner == 1)
                    SpUtil.put("ad_draw_info_flow", drawInformationFlow == 1)
                    SpUtil.put("ad_full_video", fullScreenVideo == 1)
                    SpUtil.put("ad_info_flow", informationFlow == 1)
                    SpUtil.put("ad_insert_ad", plugInScreen == 1)
                    SpUtil.put("ad_new_insert_ad", newPlugInAds == 1)
                    SpUtil.put("ad_jili_video", motivationalvideo == 1)
                    SpUtil.put("ad_splash", openScreen == 1)
                }
                // Example: editiongg=1 and openScreen=0 stores ad_splash=false, so the app goes
                // home. editiongg=1 and openScreen=1 loads the ad. A null body leaves editiongg
                // null and goes home.
                if (editiongg != 1 || !SpUtil.getBoolean("ad_splash")) {
                    goHome()
                } else {
                    // The ad SDK is initialised only on the path where a splash ad will be loaded.
                    TTAdManagerHolder.init(App.context)
                    loadSplashAd()
                }
            }

            override fun onFailure(call: Call<GGFFResponse>, t: Throwable) {
                goHome()
            }
        })
    }

    fun showProtocolDialog() {
        // Each call creates a new dialog, and the lateinit field keeps the latest one. The field
        // must not be read before this runs.
        protocolDialog = ProtocolDialog()
        protocolDialog.setProtocolDialogListener(object : ProtocolDialog.ProtocolDialogListener {
            override fun onExit() {
                finish()
            }

            override fun onAgree() {
                // Storing the flag first means the next launch skips the dialog and goes straight
                // to the ad check.
                SpUtil.put("key_agree_protocol", true)
                initThirdSDK()
                getAdSwitch()
            }

        })

        protocolDialog.show(supportFragmentManager, "protocolDialog")
    }

    // After the first splash ad completes, a second one is shown; a failure of the second gets one more attempt before going home.
    // A failure of the first goes home at once.
    private fun loadSplashAd() {
        CSJAdvHelper.loadCSJKPAdv(this, adOpenScreenContainerHalf, "YOUR_SPLASH_AD_CODE_ID", 1, object : OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                CSJAdvHelper.loadCSJKPAdv(this@SplashActivity, adOpenScreenContainerHalf, "YOUR_SPLASH_AD_CODE_ID", 1, object : OnSuccessListener {
                    override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                        goHome()
                    }

                    override fun onFail(type: Int) {
                        CSJAdvHelper.loadCSJKPAdv(this@SplashActivity, adOpenScreenContainerHalf, "YOUR_SPLASH_AD_CODE_ID", 1, object : OnSuccessListener {
                            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                                goHome()
                            }

                            override fun onFail(type: Int) {
                                goHome()
                            }

                        })
                    }
                })
            }

            override fun onFail(type: Int) {
                goHome()
            }

        })
    }

    /**
     * The stored login state picks the next screen. Calling finish removes the splash screen from
     * the back stack, so Back from the next screen does not return here.
     */
    internal fun goHome() {
        val logined = SpUtil.getBoolean("key_user_login_state")
        if (logined) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }

        adOpenScreenContainerFull.removeAllViews()
        finish()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

}
