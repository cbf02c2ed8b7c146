/*
 * Shows the signed-in user's paged history of changed-voice recordings and lets them share, save
 * or delete each one. VoiceChangerService pages are loaded into changeHistoryData, which
 * ChangeHistoryAdapter renders from the same list instance. Row taps first pass through
 * requestPermissionThen, then open a share or options dialog; curPosition records which row the
 * dialog belongs to. downAudio saves a recording to downFile and opens the delay dialog.
 * onDelaySelected then launches QQ or WeChat and plays downFile once the chosen delay ends, while
 * shareCount is raised by a completed rewarded video and checked by the look-video dialog.
 */
package com.renvifen.voicechanger.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.ChangeHistoryAdapter
import com.renvifen.voicechanger.base.BaseFragment
import com.renvifen.voicechanger.databinding.FragmentChangeHistoryBinding
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse
import com.renvifen.voicechanger.net.model.IsFavoriteResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment
import com.renvifen.voicechanger.ui.fragments.dialog.PermissionDialog
import com.renvifen.voicechanger.ui.fragments.dialog.SelectDelayDialogFragment
import com.renvifen.voicechanger.ui.fragments.dialog.ShareDialogFragment
import com.renvifen.voicechanger.utils.SpUtil
import com.renvifen.voicechanger.utils.ThirdAppNavigator
import com.renvifen.voicechanger.utils.VoicePlayer
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class ChangeHistoryFragment : BaseFragment(), SelectDelayDialogFragment.DelaySelectListener {

    /**
     * Dialogs are created lazily once and reused, so repeated show and dismiss calls act on the
     * same instance.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    val selectDelayDialog: SelectDelayDialogFragment by lazy {
        SelectDelayDialogFragment(
            this
        )
    }
    /**
     * look starts the rewarded video; noLook acts only when shareCount is positive, opening WeChat
     * and playing downFile five seconds later if the file exists.
     */
    val lookVideoDialog: LookVideoDialogFragment by lazy {
        LookVideoDialogFragment(object : LookVideoDialogFragment.LookVideoOptListener {
            override fun look() {
                loadJLVideo()
            }

            override fun noLook() {
                //如果是分享、
                if (shareCount > 0) {
                    ThirdAppNavigator.startWxApp(context)
                    // The total is 5 * 1000 ms with 1000 ms ticks; onTick is empty, so only
                    // onFinish has an effect.
                    object : CountDownTimer(5 * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            if (null != downFile && null != downFile) {
                                if (downFile?.exists()!!) {
                                    voicePlayer.playPackVoice(downFile!!)
                                }
                            } else if (downFile?.exists() == true) {
                                voicePlayer.playPackVoice(downFile!!)
                            }
                        }
                    }.start()
                }
            }
        })
    }

    val shareDialog: ShareDialogFragment by lazy { ShareDialogFragment(true, OptSelectListenerImpl(this)) }
    /**
     * Index into changeHistoryData of the row the last dialog was opened for; it is set before a
     * dialog shows.
     */
    var curPosition: Int = 0
    /**
     * Next page number to request: reset to 1 on refresh or after a delete, and incremented only
     * after a successful load that is not an empty tail page.
     */
    var page = 1
    /**
     * Owned here and shared with the adapter; a page-1 response replaces its contents, and later
     * pages append to it.
     */
    val changeHistoryData: ArrayList<ChangeHistoryResponse.Data> = arrayListOf()
    var downFile: File? = null
    var fileName: String? = null
    lateinit var permissionDialog: PermissionDialog
    val service: VoiceChangerService by lazy { KtRetrofit.getService(VoiceChangerService::class.java) }
    /**
     * Raised by each completed rewarded video and lowered by each onDelaySelected call.
     */
    var shareCount: Int = 0
    /**
     * onDelaySelected opens QQ only for "qq" and WeChat for any other value; a body click sets
     * "wx", and the more-menu path keeps whatever value was set last.
     */
    var shareTo = ""
    lateinit var adapter: ChangeHistoryAdapter
    private lateinit var mBinding: FragmentChangeHistoryBinding
    val voicePlayer: VoicePlayer by lazy(VoicePlayerInitializer)

    override fun getLayoutRes(): Int = R.layout.fragment_change_history

    override fun onResume() {
        super.onResume()
        // The banner loads again on every resume, only for non-VIP users and only when both ad
        // flags are true.
        if (!SpUtil.getBoolean("key_user_is_vip")) {
            if (SpUtil.getBoolean("ad_all") && SpUtil.getBoolean(
                    "ad_banner"
                )
            ) loadBannerAd()
        }
    }

    /**
     * The loading dialog shows only while the list is empty. Data is fetched only while page is
     * still 1, so a recreated view keeps already loaded pages. loadBannerAd and
     * deleteChangeHistory later read mBinding.
     */
    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        val binding = FragmentChangeHistoryBinding.bind(view)
        if (changeHistoryData.size == 0) {
            fragmentManager?.let { loadingDialog.show(it, "loadingDialog") }
        }
        initRv(binding.changeHistoryRv)
        initSmartRefresh(binding.refresh)
        if (page == 1) getHistoryData(binding.refresh)
        mBinding = binding
        return binding
    }

    private fun initRv(rv: RecyclerView) {

        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter receives the fragment's own list, so later clear and addAll calls change
        // what it shows once setData is called.
        adapter = ChangeHistoryAdapter(context!!, changeHistoryData)
        rv.adapter = adapter
        //点击事件
        adapter.setItemClickListener(object : ChangeHistoryAdapter.ItemClickListener {
            // Both click paths run their action only after storage permission is granted; if it is
            // denied, nothing happens.
            override fun onItemBodyClick(position: Int) {
                requestPermissionThen { onItemBodyClickAction(position) }

            }

            override fun onMoreClick(position: Int) {

                requestPermissionThen { onMoreClickAction(position) }


            }
        })
    }

    /**
     * Opens the activity-based ShareDialog. Its save option records the row and opens shareDialog,
     * and its delete option removes the row on the server.
     */
    private fun onMoreClickAction(position: Int) {

        ShareDialog(
            activity!!,
            object :
                ShareDialog.SelectShareOptCallBack {
                override fun onSelectSaveRing() {
                    //保存到手机和设置铃声
                    curPosition = position
                    shareDialog.show(
                        fragmentManager!!, "shareDialog"
                    )
                }

                override fun onSelectDelete() {
                    curPosition = position
                    deleteChangeHistory(position)
                }
            }
        ).show()
    }

    /**
     * A body click targets WeChat and goes straight to the share dialog for that row.
     */
    private fun onItemBodyClickAction(position: Int) {
        //保存到手机和设置铃声
        shareTo = "wx"
        curPosition = position
        shareDialog.show(
            fragmentManager!!, "shareDialog"
        )
    }

    private fun initSmartRefresh(sr: SmartRefreshLayout) {
        // Refresh resets page to 1 so the response replaces the list; load-more keeps page and
        // appends.
        sr.setOnRefreshListener {
            page = 1
            getHistoryData(sr)
        }
        sr.setOnLoadMoreListener {
            getHistoryData(sr)
        }
    }

    private fun getHistoryData(
        sr: SmartRefreshLayout
    ) {
        val userId = SpUtil.getString("key_user_id")
        if (userId != null) {
            // Requests 15 items per page for the stored user id; nothing is requested when no id
            // is stored.
            service.getChangeHistory(userId, page, 15)
                .enqueue(object : Callback<ChangeHistoryResponse> {
                    override fun onResponse(
                        call: Call<ChangeHistoryResponse>,
                        response: Response<ChangeHistoryResponse>
                    ) {
                        val body = response.body()
                        val code = body?.code
                        // The loading dialog is dismissed on any HTTP response, before the result
                        // code is checked.
                        loadingDialog.dismiss()
                        val datas = body?.datas
                        // Code 1 means success. For example, page 1 returning 15 items clears the
                        // list, adds them, refreshes the adapter and sets page to 2. If page 2
                        // then returns 0 items while the list is non-empty, a no-more-data toast
                        // shows and page stays 2.
                        if (code != null && code == 1) {
                            if (page == 1) {
                                changeHistoryData.clear()
                                datas?.let {
                                    // filterNotNull drops null entries the server may include.
                                    changeHistoryData.addAll(it.filterNotNull())
                                }
                            } else if (page != 0) {
                                datas?.let {
                                    changeHistoryData.addAll(it.filterNotNull())
                                }
                            } else {
                                sr.finishRefresh()
                                sr.finishLoadMore()
                                ToastUtils.showShort(R.string.loadding_error)
                                return
                            }
                            // An empty page with an empty list still takes the else branch, so the
                            // adapter shows the empty list and page advances.
                            if (datas?.size == 0 && changeHistoryData.size > 0) {
                                sr.finishRefresh()
                                sr.finishLoadMore()
                                ToastUtils.showShort(R.string.no_more_data)
                            } else {
                                adapter.setData(changeHistoryData)
                                sr.finishRefresh()
                                sr.finishLoadMore()
                                page++
                            }
                        } else {
                            sr.finishRefresh()
                            sr.finishLoadMore()
                            ToastUtils.showShort(R.string.loadding_error)
                        }
                    }

                    // On network failure both spinners stop and page is left unchanged, so a retry
                    // asks for the same page.
                    override fun onFailure(call: Call<ChangeHistoryResponse>, t: Throwable) {
                        LogUtils.e("onFailure ${t.message}")
                        ToastUtils.showShort(R.string.loadding_error)
                        loadingDialog.dismiss()
                        sr.finishRefresh()
                        sr.finishLoadMore()
                    }
                })
        }
    }

    //下载音频
    fun downAudio(file: File, url: String) {
        // Downloads url into file behind the loading dialog, then hands control to the delay
        // dialog.
        fragmentManager?.let { loadingDialog.show(it, "loadingDialog") }

        KtRetrofit.getService(VoiceChangerService::class.java)
            .downAudio(url)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // An error answer has no body and counts as a failure.
                    val byteStream = response.body()?.byteStream() ?: return onFailure(call, Throwable(response.message()))

                    val fileOutputStream = file.outputStream()

                    val bufferedOutputStream = fileOutputStream.buffered()

                    // Copies the body in 1024-byte chunks until read returns -1; for example, a
                    // 2500-byte body is written as 1024, 1024, then 452 bytes.
                    val byteArray = ByteArray(1024)

                    var read: Int = byteStream.read(byteArray)
                    while (read != -1) {
                        bufferedOutputStream.write(byteArray, 0, read)
                        read = byteStream.read(byteArray)
                    }

                    byteStream.close()

                    // Closing the buffered stream flushes any remaining bytes into the file.
                    bufferedOutputStream.close()

                    fileOutputStream.close()

                    loadingDialog.dismiss()

                    // downFile is set only after the whole body is written, so the playback timers
                    // find a complete file. The delay choice returns through onDelaySelected.
                    downFile = file
                    ToastUtils.showShort(R.string.save_ok)
                    selectDelayDialog.show(
                        fragmentManager!!, "selectDelayDialog"
                    )


                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loadingDialog.dismiss()
                    ToastUtils.showShort(R.string.loadding_error)
                    LogUtils.e(t.message)
                }
            })
    }

    /**
     * time is in seconds; for example, 3 gives a 3000 ms timer, after which downFile plays if it
     * exists. The dialog is dismissed right after the timer starts, not when it fires.
     */
    override fun onDelaySelected(time: Int) {

        shareCount--
        if (shareTo == "qq") {
            ThirdAppNavigator.startQQApp(context)
        } else {
            ThirdAppNavigator.startWxApp(context)
        }
        object : CountDownTimer((time * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (null != downFile) {
                    if (null != downFile) {
                        if (downFile?.exists()!!) {
                            voicePlayer.playPackVoice(downFile!!)
                        }
                    } else if (downFile?.exists()!!) {
                        voicePlayer.playPackVoice(downFile!!)
                    }
                }
            }
        }.start()
        selectDelayDialog.dismiss()
    }

    fun deleteChangeHistory(curPos: Int) {
        fragmentManager?.let { loadingDialog.show(it, "loadingDialog") }
        // Reads the row's id from the list at curPos; the position must still be in range when
        // this runs.
        val bean = changeHistoryData[curPos]
        val id = bean.id
        service.deleteChangeHistory(id.toString()).enqueue(object : Callback<IsFavoriteResponse> {
            override fun onResponse(
                call: Call<IsFavoriteResponse>,
                response: Response<IsFavoriteResponse>
            ) {
                val body = response.body()
                val code = body?.code
                // On success the list reloads from page 1 through mBinding.refresh, and that
                // load's callback dismisses the loading dialog; on failure it is dismissed here.
                if (code != null && code == 1) {
                    page = 1
                    getHistoryData(mBinding.refresh)
                } else {
                    ToastUtils.showShort("删除失败")
                    loadingDialog.dismiss()
                }
            }

            override fun onFailure(call: Call<IsFavoriteResponse>, t: Throwable) {
                loadingDialog.dismiss()
                ToastUtils.showShort("删除失败")
            }
        })
    }

    /**
     * Fills mBinding.adContainer with a banner; load success and failure are both ignored.
     */
    private fun loadBannerAd() {
        CSJAdvHelper.loadCSJBannerAdv(
            activity,
            "946394078",
            mBinding.adContainer,
            object : OnSuccessListener {
                override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                }

                override fun onFail(type: Int) {
                }
            }
        )
    }

    /* 触发请求权限 */
    private fun requestPermissionThen(onGranted: () -> Unit) {
        // Below API 23 the action runs at once. On newer versions it runs at once only if both
        // storage permissions are already granted; otherwise PermissionX asks for them with
        // explanation and settings dialogs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val readPermission = activity?.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            val writePermission =
                activity?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!(writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED)) {
                PermissionX.init(requireActivity()).permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .onExplainRequestReason { scope, deniedList ->
                        permissionDialog = PermissionDialog(
                            activity!!,
                            "请提供以下权限以正常使用",
                            deniedList
                        )
                        scope.showRequestReasonDialog(permissionDialog)

                    }
                    .onForwardToSettings { scope, deniedList ->
                        permissionDialog =
                            PermissionDialog(
                                activity!!,
                                "您需要去设置中手动开启以下权限,以正常使用",
                                deniedList
                            )
                        scope.showForwardToSettingsDialog(permissionDialog)
                    }
                    .request { allGranted, _, _ ->
                        if (allGranted) {
                            // The action runs only when every requested permission was granted;
                            // partial or full denial runs nothing.
                            onGranted()
                        }
                    }
            } else {
                onGranted()
            }
        } else
            onGranted()
    }

    //加载激励视频
    fun loadJLVideo() {
        // Plays a rewarded video; on completion it shows a toast and raises shareCount, which lets
        // the noLook path open WeChat. A load failure is ignored.
        CSJAdvHelper.loadCSJVideo(activity, "946367107", 1, object : OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {

                ToastUtils.showShort("恭喜您现在可以去分享啦")
                shareCount++
            }

            override fun onFail(type: Int) {
                //广告加载失败
            }
        })
    }


}
