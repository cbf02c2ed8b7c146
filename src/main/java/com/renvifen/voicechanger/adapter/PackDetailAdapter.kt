/*
 * Shows a list of pack voice items, plays an item's audio when its row is tapped, and runs a share
 * flow for it. Tapping a row's text or body checks storage permissions, then downAudio maps the
 * URL to a file in the public Music directory. That file is played at once if it already exists,
 * or downloaded on a background thread first. The more button opens the share dialog and points
 * the shared file field at the item. onQQ/onWx then ask for a video or go to delay selection, and
 * onDelaySelected opens the other app and plays that file after a countdown.
 */
package com.renvifen.voicechanger.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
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
import com.renvifen.voicechanger.databinding.PackDetailListItemBinding
import com.renvifen.voicechanger.net.model.PackDetailResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.activities.PackDetailActivity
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
import kotlin.concurrent.thread
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the list adapter and also as the listener for the share dialog and the delay dialog, so
 * those dialogs call back into this object.
 */
class PackDetailAdapter(private val activity: PackDetailActivity,
                        private val fragmentManager: FragmentManager,
                        data: MutableList<PackDetailResponse.Data>): RecyclerView.Adapter<PackDetailAdapter.DetailVH>(),ShareDialogFragment.OptSelectListener,
    SelectDelayDialogFragment.DelaySelectListener {
    class DetailVH(val binding: PackDetailListItemBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * The constructor list is held in a mutable property so setData can swap in a new list
     * reference; every row is then rebound.
     */
    @Suppress("NAME_SHADOWING")
    private var data = data
    fun setData(data: MutableList<PackDetailResponse.Data>){
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Holds the last audio file resolved by either the more button or downAudio; onDelaySelected
     * plays whatever it holds at the end of the countdown.
     */
    var file:File? = null
    val shareDialog by lazy {
        ShareDialogFragment(false,this)
    }
    /**
     * Declining opens VipActivity and accepting starts loadJLVideo; being lazy, one instance is
     * reused for every share attempt.
     */
    val lookVideoDialog by lazy {
        LookVideoDialogFragment(object : LookVideoDialogFragment.LookVideoOptListener{
            override fun noLook() {
                activity.startActivity(Intent(activity, VipActivity::class.java))
            }

            override fun look() {
                loadJLVideo()
            }
        })
    }
    val selectDelayDialog by lazy {
        SelectDelayDialogFragment(this)
    }
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    val voicePlayer by lazy {
        VoicePlayer.getInstance()
    }
    /**
     * Assigned only inside the PermissionX callbacks, so it must not be read before one of them
     * has run.
     */
    lateinit var permissionDialog: PermissionDialog

    //分享次数,1为可以分享
    var shareCount = 0
    /**
     * Set to "qq" by onQQ and "wx" by onWx; onDelaySelected takes the startWxApp branch for any
     * value other than "qq".
     */
    private var shareTo = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailVH {
        // attachToParent is false because RecyclerView attaches the row view itself.
        return DetailVH(PackDetailListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DetailVH, position: Int) {
        val voice = data[position]
        val binding = holder.binding
        // Shows 1-based numbers: position 0 displays "1".
        binding.detailListNum.text = "${(position+1)}"
        binding.detailVoiceText.text = voice.name
        //分享
        binding.detailMore.setOnClickListener {
            // Only the path is resolved here and nothing is downloaded. For example, audioUrl
            // "a/b/c.mp3" has its last "/" at index 3, so the name is "c.mp3" and file becomes
            // Music/c.mp3. A null audioUrl sets file to null, and the countdown later shows the
            // not-downloaded toast.
            shareDialog.show(fragmentManager,"shareDialog")
            val item = data[position]
            val index = item.audioUrl?.lastIndexOf("/")
            val name = item.audioUrl?.substring(index!! +1)
            this.file = name?.let { File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), it) }
        }
        // On API 23+ both read and write storage must be granted before the download. Otherwise
        // PermissionX asks for them and shows a reason dialog or a go-to-settings dialog for
        // denied ones, and proceeds only when all are granted. Below API 23 the download starts
        // directly.
        binding.detailVoiceText.setOnClickListener {
            if (VERSION.SDK_INT>= VERSION_CODES.M){
                val checkPermissionRead = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                val checkPermissionWrite = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (checkPermissionWrite == PackageManager.PERMISSION_GRANTED&&checkPermissionRead == PackageManager.PERMISSION_GRANTED){
                    loadingDialog.show(fragmentManager, "loadingDialog")
                    downAudio(voice.audioUrl)
                }else{
                    PermissionX.init(activity)
                        .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .onExplainRequestReason { scope, deniedList ->
                            permissionDialog = PermissionDialog(activity,"请提供以下权限以正常使用",deniedList)
                            scope.showRequestReasonDialog(permissionDialog)
                        }
                        .onForwardToSettings { scope, deniedList ->
                            permissionDialog = PermissionDialog(activity,"您需要去设置中手动开启以下权限,以正常使用",deniedList)
                            scope.showForwardToSettingsDialog(permissionDialog)
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted){
                                loadingDialog.show(fragmentManager, "loadingDialog")
                                downAudio(voice.audioUrl)
                            }
                        }
                }
            }else{
                loadingDialog.show(fragmentManager, "loadingDialog")
                downAudio(voice.audioUrl)
            }
        }
        // Same permission-then-download flow as the text tap, so tapping anywhere on the row body
        // behaves the same way.
        binding.detailBody.setOnClickListener {
            if (VERSION.SDK_INT>= VERSION_CODES.M){
                val checkPermissionRead = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                val checkPermissionWrite = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (checkPermissionWrite == PackageManager.PERMISSION_GRANTED&&checkPermissionRead == PackageManager.PERMISSION_GRANTED){
                    loadingDialog.show(fragmentManager, "loadingDialog")
                    downAudio(voice.audioUrl)
                }else{
                    PermissionX.init(activity)
                        .permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .onExplainRequestReason { scope, deniedList ->
                            permissionDialog = PermissionDialog(activity,"请提供以下权限以正常使用",deniedList)
                            scope.showRequestReasonDialog(permissionDialog)
                        }
                        .onForwardToSettings { scope, deniedList ->
                            permissionDialog = PermissionDialog(activity,"您需要去设置中手动开启以下权限,以正常使用",deniedList)
                            scope.showForwardToSettingsDialog(permissionDialog)
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted){
                                loadingDialog.show(fragmentManager, "loadingDialog")
                                downAudio(voice.audioUrl)
                            }
                        }
                }
            }else{
                loadingDialog.show(fragmentManager, "loadingDialog")
                downAudio(voice.audioUrl)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Callers show loadingDialog first; this method dismisses it on the cache-hit,
     * download-finished and failure paths. A null or empty url only shows the audio-load error
     * toast.
     */
    fun downAudio(url:String?) {
        val index = url?.lastIndexOf("/")
        // With no "/" in the URL, lastIndexOf returns -1 and substring(0) keeps the whole URL as
        // the file name.
        val name = url?.substring(index!! + 1)

        if (url!=null&&url.isNotEmpty()) {
            file =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name)
            // A file already on disk is played straight away with no network request.
            if (file!!.exists()){
                loadingDialog.dismiss()
                voicePlayer.playVoice(file!!)
            }else{
                KtRetrofit.getService(VoiceChangerService::class.java).downAudio(url).enqueue(object :
                    Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // A missing body goes to onFailure so the loading dialog is still
                        // dismissed.
                        if (response.body() == null) return onFailure(call, Throwable(response.message()))
                        //后台线程写入本地文件后播放
                        thread {
                            val inputStream = response.body()?.byteStream()
                            // Written under a temporary name and renamed when complete, so only a
                            // whole download counts as on disk.
                            val part = File("$file.part")
                            val fos = FileOutputStream(part)
                            val buffer = ByteArray(1024)
                            val bis = BufferedInputStream(inputStream)
                            var len = 0
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while (true) {
                                len = bis.read(buffer)
                                if (len > -1) {
                                    fos.write(buffer, 0, len)
                                    fos.flush()
                                } else {
                                    break
                                }
                            }
                            fos.close()
                            bis.close()
                            inputStream?.close()
                            part.renameTo(file)
                            loadingDialog.dismiss()
                            file?.let {
                                // Playback happens only if the final file exists after the rename.
                                if (it.exists()) {
                                    voicePlayer.playPackVoice(it)
                                }
                            }
                        }

                    }

                    // Covers both network errors and a null body; nothing is played and file keeps
                    // its path.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        loadingDialog.dismiss()
                    }
                })
            }
        }else{
            ToastUtils.showShort("音频加载错误")
        }
    }

    /**
     * Non-VIP users with both ad flags on and no earned share (shareCount 0) must go through the
     * video dialog. Everyone else goes straight to choosing a delay.
     */
    override fun onQQ() {
        shareTo = "qq"
        if (!SpUtil.getBoolean("key_user_is_vip")&&SpUtil.getBoolean("ad_all")&&SpUtil.getBoolean("ad_jili_video")&&shareCount==0){
            fragmentManager?.let {
                lookVideoDialog.show(it,"lookVideoDialog")
            }
        }else{
            fragmentManager?.let {
                selectDelayDialog.show(it,"selectDelayDialog")
            }
        }
    }

    /**
     * Same gate as onQQ, differing only in recording "wx" as the target.
     */
    override fun onWx() {
        shareTo = "wx"
        if (!SpUtil.getBoolean("key_user_is_vip")&&SpUtil.getBoolean("ad_all")&&SpUtil.getBoolean("ad_jili_video")&&shareCount==0){
            fragmentManager?.let {
                lookVideoDialog.show(it,"lookVideoDialog")
            }
        }else{
            fragmentManager?.let {
                selectDelayDialog.show(it,"selectDelayDialog")
            }
        }
    }

    /**
     * time is in seconds; the target app is launched before the countdown starts, so the voice
     * plays while that app is in front.
     */
    override fun onDelaySelected(time: Int) {
        // Spends the share earned by watching a video, if there is one.
        if (shareCount > 0) shareCount--
        if (shareTo == "qq"){
            ThirdAppNavigator.startQQApp(App.application)
        }else{
            ThirdAppNavigator.startWxApp(App.application)
        }
        // For time 5 the timer runs 5000 ms and ticks every 1000 ms. The toast shows
        // millisUntilFinished/1000 with integer division, counting the seconds down.
        object :CountDownTimer((time*1000).toLong(),1000){
            override fun onTick(millisUntilFinished: Long) {
                ToastUtils.showShort("语音将在${(millisUntilFinished/1000)}秒后播放")
            }

            override fun onFinish() {
                // file may be null when the item had no audioUrl, or may point to a path that was
                // never downloaded; both cases only toast.
                if (file!=null){
                    if (file!!.exists()){
                        voicePlayer.playPackVoice(file!!)
                    }else{
                        ToastUtils.showShort("语音未下载")
                    }
                }else{
                    ToastUtils.showShort("语音未下载")
                }
            }
        }.start()
        selectDelayDialog.dismiss()

    }
    /**
     * A completed video adds one to shareCount, so the next onQQ/onWx skips the video dialog;
     * onComplete itself opens nothing. On failure nothing changes, so the video dialog appears
     * again on the next share.
     */
    private fun loadJLVideo(){
        CSJAdvHelper.loadCSJVideo(activity,"946367107",1, object :OnSuccessListener{
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                ToastUtils.showShort("恭喜您现在可以去分享啦")
                shareCount+=1
            }

            override fun onFail(type: Int) {

            }

        })
    }

}
