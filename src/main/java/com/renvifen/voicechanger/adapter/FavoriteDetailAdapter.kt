/*
 * Lists the audio clips of a favorite pack in a RecyclerView and plays a clip when its text or row
 * body is tapped. A tap checks the storage permissions, asking through PermissionX when they are
 * missing, then shows the loading dialog and calls downAudio. downAudio plays a copy already in
 * the public Music folder, or downloads it there first and then plays it. The row's more button
 * opens the share dialog, whose qq or wx choice leads to either the delay dialog or the
 * watch-video prompt. All these paths share the mutable file field, which the delayed playback
 * after sharing reads when its timer ends.
 */
package com.renvifen.voicechanger.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.PackDetailListItemBinding
import com.renvifen.voicechanger.net.model.PackDetailResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.activities.FavoriteDetailActivity
import com.renvifen.voicechanger.ui.activities.VipActivity
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment
import com.renvifen.voicechanger.ui.fragments.dialog.PermissionDialog
import com.renvifen.voicechanger.ui.fragments.dialog.SelectDelayDialogFragment
import com.renvifen.voicechanger.ui.fragments.dialog.ShareDialogFragment
import com.renvifen.voicechanger.utils.SpUtil
import com.renvifen.voicechanger.utils.ThirdAppNavigator
import com.renvifen.voicechanger.utils.VoicePlayer
import com.permissionx.guolindev.PermissionX
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the listener for both the share dialog and the delay dialog, so a choice made in either
 * one comes back into onQQ, onWx or onDelaySelected here.
 */
class FavoriteDetailAdapter(val activity: FavoriteDetailActivity, private val fragmentManager: FragmentManager,
                            private var data: List<PackDetailResponse.Data>) :
    RecyclerView.Adapter<FavoriteDetailAdapter.DetailVH>(),
    ShareDialogFragment.OptSelectListener,
    SelectDelayDialogFragment.DelaySelectListener {
    /**
     * Created on first use and then reused for every row, with this adapter passed in as its
     * listener.
     */
    val shareDialog by lazy {
        ShareDialogFragment(false, this)
    }
    val selectDelayDialog by lazy { SelectDelayDialogFragment(this) }
    val loadingDialog by lazy { LoadingDialog() }
    val voicePlayer by lazy {
        VoicePlayer.getInstance()
    }
    /**
     * Assigned only inside the PermissionX callbacks, just before it is shown, so reading it
     * before any permission request would throw UninitializedPropertyAccessException.
     */
    lateinit var permissionDialog: PermissionDialog
    /**
     * Rises by one for each finished reward video and falls by one for each delay choice; any
     * nonzero value, including a negative one, lets onQQ and onWx skip the video prompt.
     */
    var shareCount = 0
    /**
     * Holds the last share target; only "qq" opens QQ in onDelaySelected, and any other value
     * opens the wx app.
     */
    private var shareTo = ""

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<PackDetailResponse.Data>) {
        this.data = data
        notifyDataSetChanged()
    }

    class DetailVH(val binding: PackDetailListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailVH {
        val binding = PackDetailListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailVH(binding)
    }

    /**
     * Path of the clip most recently touched, set by the more button and by downAudio; a pending
     * download or countdown reads it late, so a tap on another row changes what that playback
     * finds.
     */
    var file: File? = null

    override fun onBindViewHolder(holder: DetailVH, position: Int) {
        val voice = data[position]
        holder.binding.apply {
            // Rows are numbered from 1, so position 0 shows "1".
            detailListNum.text = (position + 1).toString()
            detailVoiceText.text = voice.name
            detailVoiceText.setOnClickListener {
                // Below API 23, storage permissions are granted at install, so the download starts
                // at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val readPermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        readPermission == PackageManager.PERMISSION_GRANTED) {
                        loadingDialog.show(fragmentManager, "loadingDialog")
                        downAudio(voice.audioUrl)
                    } else {
                        // If either permission is missing, both are requested together; nothing
                        // downloads unless the request reports that all are granted.
                        PermissionX.init(activity)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onExplainRequestReason { scope, deniedList ->
                                permissionDialog = PermissionDialog(activity, "请提供以下权限以正常使用", deniedList)
                                scope.showRequestReasonDialog(permissionDialog)
                            }
                            .onForwardToSettings { scope, deniedList ->
                                permissionDialog = PermissionDialog(activity, "您需要去设置中手动开启以下权限,以正常使用", deniedList)
                                scope.showForwardToSettingsDialog(permissionDialog)
                            }
                            .request { allGranted, _, _ ->
                                if (allGranted) {
                                    loadingDialog.show(fragmentManager, "loadingDialog")
                                    downAudio(voice.audioUrl)
                                }
                            }
                    }
                } else {
                    loadingDialog.show(fragmentManager, "loadingDialog")
                    downAudio(voice.audioUrl)
                }
            }
            // Runs the same permission-then-download flow as the text tap, so the whole row is
            // tappable.
            detailBody.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val readPermission = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        readPermission == PackageManager.PERMISSION_GRANTED) {
                        loadingDialog.show(fragmentManager, "loadingDialog")
                        downAudio(voice.audioUrl)
                    } else {
                        PermissionX.init(activity)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onExplainRequestReason { scope, deniedList ->
                                permissionDialog = PermissionDialog(activity, "请提供以下权限以正常使用", deniedList)
                                scope.showRequestReasonDialog(permissionDialog)
                            }
                            .onForwardToSettings { scope, deniedList ->
                                permissionDialog = PermissionDialog(activity, "您需要去设置中手动开启以下权限,以正常使用", deniedList)
                                scope.showForwardToSettingsDialog(permissionDialog)
                            }
                            .request { allGranted, _, _ ->
                                if (allGranted) {
                                    loadingDialog.show(fragmentManager, "loadingDialog")
                                    downAudio(voice.audioUrl)
                                }
                            }
                    }
                } else {
                    loadingDialog.show(fragmentManager, "loadingDialog")
                    downAudio(voice.audioUrl)
                }
            }
            detailMore.setOnClickListener {
                shareDialog.show(fragmentManager, "shareDialog")
                // The item is read when the button is clicked, from the position captured at bind
                // time; setData rebinds every row, which keeps that position current.
                val item = data[position]
                // This only records the expected path for later sharing; nothing is downloaded
                // here. An item without audio leaves no path.
                file = item.audioUrl?.let { File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                    it.substring(it.lastIndexOf("/") + 1)) }
            }
        }
    }

    override fun getItemCount() = data.size
    /**
     * The file name is the part after the last slash, so "a/b/c.mp3" gives "c.mp3"; with no slash,
     * lastIndexOf returns -1 and the whole url is kept.
     */
    fun downAudio(url: String?) {
        val fileName = url?.substring(url.lastIndexOf("/") + 1)
        if (url.isNullOrEmpty()) {
            ToastUtils.showShort("音频加载错误")
            return
        }
        // The file is stored under its url name in the public Music folder, which also serves as
        // the cache that the next tap checks.
        file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), fileName)
        // A copy already on disk is played through playVoice with no network call, while a fresh
        // download is played through playPackVoice.
        if (file!!.exists()) {
            loadingDialog.dismiss()
            voicePlayer.playVoice(file!!)
        } else {
            KtRetrofit.getService(VoiceChangerService::class.java).downAudio(url).enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loadingDialog.dismiss()
                    ToastUtils.showShort(R.string.loadding_error)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A missing body is handled as a failure, which closes the loading dialog and
                    // shows the error toast.
                    if (response.body() == null) return onFailure(call, Throwable(response.message()))
                    val inputStream = response.body()?.byteStream()
                    // Written under a temporary name and renamed when complete, so only a whole
                    // download counts as on disk.
                    val part = File("$file.part")
                    val fos = FileOutputStream(part)
                    // Copies the stream in 1024-byte chunks until read returns -1 at the end of
                    // the stream.
                    val buf = ByteArray(1024)
                    var len = -1
                    val bis = BufferedInputStream(inputStream)
                    while (bis.read(buf).also { len = it } > -1) {
                        fos.write(buf, 0, len)
                        fos.flush()
                    }
                    fos.close()
                    bis.close()
                    inputStream?.close()
                    // The result of renameTo is not checked, so the exists() test below decides
                    // whether anything plays.
                    part.renameTo(file)
                    loadingDialog.dismiss()
                    if (file != null && file!!.exists())
                        voicePlayer.playPackVoice(file!!)
                }
            })
        }
    }

    override fun onQQ() {
        shareTo = "qq"
        // The watch-video prompt appears only when the user is not VIP, both ad flags are true and
        // shareCount is 0; every other case goes straight to the delay dialog.
        if (SpUtil.getBoolean("key_user_is_vip") || !SpUtil.getBoolean(
                "ad_all") || !SpUtil.getBoolean(
                "ad_jili_video") || shareCount != 0) {
            selectDelayDialog.show(fragmentManager, "selectDelayDialog")
        } else {
            lookVideoDialog.show(fragmentManager, "lookVideoDialog")
        }
    }

    override fun onWx() {
        shareTo = "wx"
        if (SpUtil.getBoolean("key_user_is_vip") || !SpUtil.getBoolean(
                "ad_all") || !SpUtil.getBoolean(
                "ad_jili_video") || shareCount != 0) {
            selectDelayDialog.show(fragmentManager, "selectDelayDialog")
        } else {
            lookVideoDialog.show(fragmentManager, "lookVideoDialog")
        }
    }

    /**
     * time is in seconds: the target app opens first, then the clip plays when the countdown ends,
     * so time 3 gives a 3000 ms timer with 1000 ms ticks.
     */
    override fun onDelaySelected(time: Int) {
        // Uses up one earned share, so a shareCount of 0 becomes -1 here.
        shareCount--
        if (shareTo.equals("qq", false)) {
            ThirdAppNavigator.startQQApp(App.application)
        } else {
            ThirdAppNavigator.startWxApp(App.application)
        }
        object : CountDownTimer((time * 1000).toLong(), 1000) {
            /**
             * The ticks do nothing; only the finish matters.
             */
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The file is checked when the timer finishes rather than when the delay was
                // chosen, so the clip plays only if it has been downloaded by then.
                if (file != null && file!!.exists())
                    voicePlayer.playPackVoice(file!!)
                else {
                    ToastUtils.showShort("语音未下载")
                }
            }
        }.start()
        selectDelayDialog.dismiss()
    }

    /**
     * 提示观看激励视频广告，不看则跳转会员页
     */
    val lookVideoDialog by lazy {
        // Built once on first use; declining opens VipActivity, and accepting starts the reward
        // video.
        LookVideoDialogFragment(
            object : LookVideoDialogFragment.LookVideoOptListener {
                override fun noLook() {
                    activity.startActivity(Intent(activity, VipActivity::class.java))
                }

                override fun look() {
                    loadJLVideo()
                }
            }
        )

    }

    private fun loadJLVideo() {
        // The activity, the id key and 1 are passed to the ad helper; a failure leaves shareCount
        // unchanged and shows nothing.
        CSJAdvHelper.loadCSJVideo(activity, "CSJ_REWARD_VIDEO_CODE_ID", 1, object : OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                // A finished video earns one share, as in the pack detail.
                ToastUtils.showShort("恭喜您现在可以去分享啦")
                // Earning the share does not reopen any dialog, so the user has to pick qq or wx
                // again, and then the nonzero count skips the prompt.
                shareCount += 1
            }

            override fun onFail(type: Int) {
            }

        })
    }
}
