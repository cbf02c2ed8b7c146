/*
 * Hosts the app's four main pages in a ViewPager2 kept in step with the bottom navigation, and on
 * start requests the user's membership info, the ad and payment switches, and an update check. The
 * update path runs checkAppUpdate, then the dialog, then downloadUpdate through the system
 * DownloadManager, then the completion receiver, checkStatus, openApk and finally installApk.
 * These steps share newVersionUrl, updateFileName, file and downloadId, so each must be set by an
 * earlier step before a later one reads it. The receiver is registered in initConfig and
 * unregistered in onDestroy, so both must stay paired.
 */
package com.renvifen.voicechanger.ui.activities

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.ad.CSJAdvHelper
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.MainViewPagerAdapter
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityMainBinding
import com.renvifen.voicechanger.ktx.context
import com.renvifen.voicechanger.net.model.CheckUpdateResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.MineFragment
import com.renvifen.voicechanger.ui.fragments.RecordingFragment
import com.renvifen.voicechanger.ui.fragments.VoiceChangeFragment
import com.renvifen.voicechanger.ui.fragments.VoicePackageFragment
import com.renvifen.voicechanger.ui.fragments.dialog.PermissionDialog
import com.renvifen.voicechanger.ui.fragments.dialog.UpdateDialogFragment
import com.renvifen.voicechanger.utils.BnvMediator
import com.renvifen.voicechanger.utils.SpUtil
import com.renvifen.voicechanger.utils.VoicePlayer
import com.renvifen.voicechanger.viewmodel.MainViewModel
import com.permissionx.guolindev.PermissionX
import com.umeng.commonsdk.UMConfigure
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mBinding comes from BaseActivity; this class supplies the layout and fills in the initData,
 * initView and initConfig hooks.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Built lazily, so no Retrofit service exists until getUserInfo or checkAppUpdate first runs;
     * getAdSwitch fetches its own service instead of using this field.
     */
    private val service: VoiceChangerService by lazy { KtRetrofit.getService(VoiceChangerService::class.java) }

    //    声明各个page对应的Fragment
    private val fragments: ArrayList<() -> Fragment> = arrayListOf(
        { VoicePackageFragment() },
        { VoiceChangeFragment() },
        { RecordingFragment() },
        { MineFragment() },
    )

    //    检查更新对话框
    private lateinit var updateDialog: UpdateDialogFragment

    override fun getLayoutRes() = R.layout.activity_main

    /**
     * Back sends the whole task to the background instead of finishing, so the pages stay alive
     * and back never leads to onDestroy.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    /**
     * The membership and ad-switch requests are asynchronous, so their callbacks may arrive after
     * the view model is bound below.
     */
    override fun initData() {
        UMConfigure.init(this, 1, "")
        //        开始请求服务器的用户会员状态
        getUserInfo()

        getAdSwitch()

        // The view model comes straight from the factory's create, not from a ViewModelProvider
        // store, so every call to initData makes a new instance.
        mBinding.vm =
            ViewModelProvider.AndroidViewModelFactory(application).create(MainViewModel::class.java)
    }

    private fun loadInsertAd() {
        CSJAdvHelper.loadCSJCPAdv(this, "946367104", 1, InsertAdListener())
    }

    override fun onResume() {
        super.onResume()
        //        非会员且广告总开关打开时读取插屏广告开关
        if (!SpUtil.getBoolean("key_user_is_vip")) {
            if (SpUtil.getBoolean("ad_all")) {
                SpUtil.getBoolean("ad_insert_ad")
            }
        }
    }

    override fun initView() {
//        检查更新是否有新版本
        checkAppUpdate()
    }

    /**
     * The receiver registered here is what drives checkStatus after a download ends, and onDestroy
     * must unregister it.
     */
    override fun initConfig() {
//        注册下载完成监听
        registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        mBinding.apply {
            //            初始化ViewPager2
            vp2Main.adapter = MainViewPagerAdapter(this@MainActivity, fragments)
            // With four pages this limit is 4, so every page is kept created and switching tabs
            // does not rebuild fragments.
            vp2Main.offscreenPageLimit = fragments.size

//            创建中介者实例，同步底部导航按钮和viewpager2位置
            BnvMediator(mBinding, vp2Main, vm).attach { }

//            邀请用户
            imgInvUser.setOnClickListener {
                startActivity(Intent(this@MainActivity, InviteActivity::class.java))
            }

            uhelp.setOnClickListener(){
                startActivity(Intent(this@MainActivity, TeachActivity::class.java))
            }
        }

    }

    /**
     * Assigned only in downloadUpdate, so checkStatus on success and installApk must run after a
     * download was started in this activity instance.
     */
    lateinit var file: File

    fun getUserInfo() {
        val userId = SpUtil.getString("key_user_id")
        // With no stored user id, no request is made and the stored membership state stays as it
        // was.
        if (userId == null) return
        service.getUserInfoByUserId(userId, "21")
            .enqueue(UserInfoCallback(userId))
    }

    /**
     * Stays 0 until a download is enqueued; checkStatus filters the query by this id, not by any
     * id carried in the broadcast.
     */
    var downloadId: Long = 0
    val downloadManager by lazy {
        getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }
    lateinit var permissionDialog: PermissionDialog
    var newVersionUrl = ""
    var updateFileName = ""

    /**
     * Sends the installed version code, or "1" if the package lookup fails. Only response code "2"
     * opens the dialog; other codes and a null body are ignored without notice, and a network
     * failure shows a toast.
     */
    fun checkAppUpdate() {
        val versionCode: String = try {
            (context.packageManager.getPackageInfo(context.packageName, 0).versionCode).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1"
        }
        service.checkAppUpdate("21", "26", versionCode)
            .enqueue(object : retrofit2.Callback<CheckUpdateResponse> {
                override fun onResponse(
                    call: Call<CheckUpdateResponse>,
                    response: Response<CheckUpdateResponse>
                ) {
                    val body = response.body()
                    if (body != null) {
                        when (body.code) {
                            "2" -> {
                                val editionName = body.editionName
                                val editionContent = body.editionContent


                                // A string template turns a null Address into the text "null"
                                // rather than failing here.
                                newVersionUrl = "${body.Address}"

                                // The slash is kept: "a/b/app.apk" gives "/app.apk", and File then
                                // places that name inside the Downloads directory.
                                updateFileName = newVersionUrl.substring(
                                    newVersionUrl.lastIndexOf("/")
                                )

                                // Only update() has an effect; cancel leaves the dialog's own
                                // dismissal as the whole result.
                                val updateListener = object : UpdateDialogFragment.UpdateListener {
                                    override fun update() {
                                        downloadUpdate(newVersionUrl)
                                    }

                                    override fun cancel() {

                                    }

                                }

                                //                                    开始显示更新弹出框
                                updateDialog =
                                    UpdateDialogFragment(editionName!!, editionContent!!, updateListener)
                                // Both dialog fields are forced non-null above, so a response with
                                // code "2" but no name or content throws instead of showing the
                                // dialog.
                                updateDialog.show(supportFragmentManager, "updateDialog")
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<CheckUpdateResponse>, t: Throwable) {
                    ToastUtils.showShort("检查更新失败")
                }

            })
    }

    /**
     * Runs for each download-complete broadcast this activity receives and re-reads the status of
     * downloadId.
     */
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkStatus()
        }
    }

    /**
     * Besides unregistering the receiver, this releases the shared voice player and clears two
     * stored flags, so the next start sees them as false.
     */
    override fun onDestroy() {
        super.onDestroy()
        VoicePlayer.getInstance().release()
        SpUtil.put("key_re_splash", false)
        SpUtil.put("floatWindowIsOpen", false)

        unregisterReceiver(receiver)
    }

    /**
     * 下载更新
     */
    fun downloadUpdate(url: String) {
        // The request shows a notification during download, appears in the Downloads app, and
        // writes to the public Downloads directory using updateFileName; it also records file and
        // downloadId for checkStatus.
        val request: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
        request.setAllowedOverRoaming(true);
        //下载中显示通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
// 通知栏的标题，如果不设置，默认使用文件名
        request.setTitle("奇幻变声器");
// 通知栏的描述
        request.setDescription("新版更新下载中...");
// 允许被系统的Downloads应用扫描到并管理
        request.setVisibleInDownloadsUi(true);
//        设置下载路径file对象
        file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            updateFileName
        )
        request.setDestinationUri(Uri.fromFile(file))
        if (downloadManager != null) {
            //返回一个下载id，用来标识这次下载任务
            downloadId = downloadManager.enqueue(request);
        }
    }

    private fun checkStatus() {
        val query = DownloadManager.Query()
        //通过下载的id查找
        query.setFilterById(downloadId)
        val cursor = downloadManager.query(query);
        // Only the first row is read, and a query id that matches nothing leaves the status
        // unchecked.
        if (cursor.moveToFirst()) {

            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

            // Paused, pending and running are only logged; success shows the file path and moves
            // on to installation, and failure is logged without telling the user.
            when (status) {
                DownloadManager.STATUS_PAUSED ->

                    Log.e("checkStatus", "checkStatus: 暂停中")

                DownloadManager.STATUS_PENDING ->

                    Log.e("checkStatus", "checkStatus: 待定中")

                DownloadManager.STATUS_RUNNING ->

                    Log.e("checkStatus", "checkStatus: 下载中")

                DownloadManager.STATUS_SUCCESSFUL -> {
                    ToastUtils.showLong("新版安装包已下载到${file.absolutePath}")
                    openApk()
                    cursor.close()
                }

                DownloadManager.STATUS_FAILED -> {
                    cursor.close()
                    Log.e("checkStatus", "checkStatus: 下载失败")
                }
            }
        }
        cursor.close()
    }

    private fun openApk() {
//        安装apk
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                installApk()
            } else {
                // An explanation dialog shows for permissions that can be asked again and a
                // settings dialog for ones denied for good; if any stays denied, nothing is
                // installed and no message appears.
                PermissionX.init(this)
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )

                    .onExplainRequestReason { scope, deniedList ->

                        permissionDialog =
                            PermissionDialog(
                                this, "请提供以下权限以正常安装更新", deniedList
                            )
                        scope.showRequestReasonDialog(permissionDialog)
                    }
                    .onForwardToSettings { scope, deniedList ->

                        permissionDialog = PermissionDialog(
                            this, "您需要去设置中手动开启以下权限,以正常使用", deniedList
                        )
                        scope.showForwardToSettingsDialog(permissionDialog)
                    }
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            installApk()
                        }
                    }
            }
        } else {
            installApk()
        }
    }

    /**
     * Opens the downloaded package with the system installer, which needs file to point at the
     * finished download.
     */
    private fun installApk(){
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        val type = "application/vnd.android.package-archive"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri =
                FileProvider.getUriForFile(this, "com.renvifen.voicechanger.fileprovider", file)
            // setFlags replaces any earlier flags, so only NEW_TASK is set before the read grant
            // is added.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, type)
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(Uri.fromFile(file), type)
        }
        startActivity(intent)
    }
    /**
     * Sends the same version code, with the same "1" fallback, as checkAppUpdate; the switch
     * values are handled by AdSwitchCallback.
     */
    private fun getAdSwitch(){
//        获取广告和支付开关
        val versionCode: String = try {
            (context.packageManager.getPackageInfo(context.packageName, 0).versionCode).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1"
        }
        KtRetrofit
                .getService(VoiceChangerService::class.java)
                .isOpenAdAndPay("21", "26", versionCode)
                .enqueue(AdSwitchCallback())
    }
}
