/*
 * Records audio while a button is held, converts the PCM capture to MP3 with FFMPEGUtil, and then
 * either plays it or uploads it with the chosen transformation name. In the upload case it
 * downloads the returned file and plays that. The view model's recordingStateInt (0 idle, 1
 * recording, 2 recorded) is the state every handler reads, and its observer rewrites the button
 * text. Type icons, sharing and the floating-window switch branch on that state, on isEdit and on
 * SpUtil VIP and ad flags, which can put a rewarded-video dialog first. Results arrive through
 * callbacks and mHandler, and the loading dialog shown before the work is dismissed in their
 * success and failure paths.
 */
package com.renvifen.voicechanger.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.example.yllds.audiorecorddemo.recoder.AudioRecordRecorderService
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.base.BaseFragment
import com.renvifen.voicechanger.databinding.FragmentVoiceChangeBinding
import com.renvifen.voicechanger.net.model.ChangeResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.activities.TextToVoiceActivity
import com.renvifen.voicechanger.ui.activities.VipActivity
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment
import com.renvifen.voicechanger.ui.fragments.dialog.OverlayDialog
import com.renvifen.voicechanger.ui.fragments.dialog.PermissionDialog
import com.renvifen.voicechanger.ui.fragments.dialog.SelectDelayDialogFragment
import com.renvifen.voicechanger.ui.fragments.dialog.ShareDialogFragment
import com.renvifen.voicechanger.ui.windows.VoiceWindowService
import com.renvifen.voicechanger.utils.FFMPEGUtil
import com.renvifen.voicechanger.utils.PermissionUtil
import com.renvifen.voicechanger.utils.SpUtil
import com.renvifen.voicechanger.utils.ThirdAppNavigator
import com.renvifen.voicechanger.utils.VoicePlayer
import com.renvifen.voicechanger.viewmodel.VoiceChangeViewModel
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the share-option callbacks (onQQ, onWx) and the delay-selection callback
 * (onDelaySelected), so the dialogs this fragment creates with itself as listener report back
 * here.
 */
class VoiceChangeFragment : BaseFragment(), ShareDialogFragment.OptSelectListener,
    SelectDelayDialogFragment.DelaySelectListener {
    override fun getLayoutRes(): Int = R.layout.fragment_voice_change

    /**
     * Built in bindView and used both to start VoiceWindowService (from onActivityResult,
     * openVoiceWinService and loadVideoAd) and to stop it when the switch is turned off.
     */
    lateinit var floatWindowIntent: Intent

    /**
     * A VoiceWindowService made with a plain constructor in bindView, not obtained from a running
     * service; its isStarted is checked before every startService call in this fragment.
     */
    lateinit var floatWindowService: VoiceWindowService


    companion object {
        /**
         * Returns a fragment with no arguments, so isEdit stays false and the screen starts in
         * recording mode at state 0.
         */
        fun getInstance(): VoiceChangeFragment {
            return VoiceChangeFragment()
        }
    }

    //分享次数
    var shareCount = 0

    /**
     * Latest transformed file downloaded from the server into the Music directory. uploadFile
     * deletes the previous one before replacing it, and btnDelete and the delayed share playback
     * read it.
     */
    internal var downFile: File? = null

    //正在录音
    private var isRecording = false

    /**
     * Assigned from AudioRecordRecorderService.instance just before isRecording becomes true, and
     * play() only calls stop while isRecording is true, so this lateinit is always set when it is
     * read.
     */
    private lateinit var recorderService: AudioRecordRecorderService

    /**
     * Reassigned each time PermissionX asks for an explanation or sends the user to settings; it
     * is the dialog passed to the PermissionX scope, listing the denied permissions.
     */
    lateinit var permissionDialog: PermissionDialog

    //是否真正有权限
    private var hasPermission = false

    /**
     * Assigned at the end of bindView so onActivityResult can uncheck the floating-window switch
     * later.
     */
    lateinit var mbinding: FragmentVoiceChangeBinding

    //录音倒计时
    val countDown = object : CountDownTimer(60 * 1000, 1000 * 1) {
        override fun onTick(millisUntilFinished: Long) {

        }

        // After 60 seconds (60 * 1000 ms, ticking each 1000 ms) the button moves to state 2 and
        // the loading dialog appears, but recording is not stopped here. The recorder keeps
        // running until ACTION_UP, where state 2 routes to play(), which stops and converts it.
        override fun onFinish() {
            vm.recordingStateInt.value = 2
            vm.recordingStateText.value = "导出"
            vm.recordingStateTextColor.value = resources.getColor(R.color.white)
            ToastUtils.showShort("支持最长录音60秒")
            fragmentManager?.let { loadingDialog.show(it, "LoadingDialog") }

        }

    }

    /**
     * This dialog gates sharing, and a completed video grants a share credit through loadJLVideo.
     * floatWindowVideoDialog gates the floating window through loadVideoAd.
     */
    val lookVideoDialog: LookVideoDialogFragment by lazy {
        LookVideoDialogFragment(VoiceChangeLookVideoListener(this))
    }

    val floatWindowVideoDialog: LookVideoDialogFragment by lazy {
        LookVideoDialogFragment(VoiceChangeFloatWindowVideoListener(this))
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * Messages with what 0 carry a time value in arg1, which is written to vm.voiceTime for the
     * layout; voicePlayer receives this handler in bindView.
     */
    @SuppressLint("HandlerLeak")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                vm.voiceTime.setValue(msg.arg1)
            }
        }
    }

    /**
     * AndroidViewModelFactory.create builds a new instance for this fragment rather than one
     * retained through a ViewModelStore. The first access needs an attached activity because of
     * activity!!.
     */
    val vm by lazy {
        ViewModelProvider.AndroidViewModelFactory(activity!!.application)
            .create(VoiceChangeViewModel::class.java)
    }

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * Created on first access by VoicePlayerInitializer; bindView gives it the time handler and an
     * exception listener before any playback is started.
     */
    val voicePlayer: VoicePlayer by lazy(VoicePlayerInitializer)

    /**
     * Set to "qq" by onQQ and "wx" by onWx. onDelaySelected opens QQ only for "qq" and WeChat for
     * any other value, including the empty default.
     */
    private var shareTo: String = ""

    /**
     * Holds the last download response; only downFile writes it.
     */
    private var downloadResponse: Response<ResponseBody>? = null

    /**
     * Passes this fragment as the listener, so the chosen delay comes back to onDelaySelected.
     */
    val selectDelayDialog: SelectDelayDialogFragment by lazy {
        SelectDelayDialogFragment(this)
    }


    //需要修改的音频文件
    private var editFile: File? = null

    //是否是编辑文件
    private var isEdit: Boolean = false

    //当前变声的类型
    var curTypeName: String = "原声"

    //录制的pcm文件
    private val fromFile = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
        "" + Date().time + ".pcm"
    )

    //转换后的mp3文件
    internal val toFile = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
        fromFile.name.replace(".pcm", "") + ".mp3"
    )

    //下载文件
    private var downf: File? = null

    //悬浮窗权限提示
    private val overlayDialog: OverlayDialog by lazy {
        // Shown by openVoiceWinService when overlay permission is missing; the listener it
        // receives holds this fragment.
        OverlayDialog(VoiceChangeOverlayListener(this))
    }

    /**
     * Has a Callback and no explicit looper, so it runs on the thread that built the fragment.
     * Message 0 comes from play() after conversion and uploads at once. Message 1 comes from type
     * icons in state 2 and does the same work on a new thread after showing the loading dialog.
     * Returning false lets the message reach Handler.handleMessage, which is not overridden here.
     */
    private val mHandler = Handler(Handler.Callback { message ->
        when (message.what) {
            0 -> {
                // A missing stored user id throws here through !!, whereas message 1 skips the
                // request when the id is null.
                val userId: String = SpUtil.getString("key_user_id")!!
                requestChangeVoice(userId, curTypeName)
            }
            1 -> {//改变音调
                // The upload call is enqueued asynchronously, so this thread ends as soon as the
                // request is queued.
                Thread {
                    fragmentManager?.let { loadingDialog.show(it, "loadingDialog") }
                    val userId = SpUtil.getString("key_user_id")
                    if (userId != null) {
                        requestChangeVoice(userId, curTypeName)
                    }
                }.start()
            }
            2 -> {
                Thread {
                }.start()
            }
        }
        false
    })


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs on return from the overlay-permission settings screen. If permission was granted,
        // non-VIP users with both ad flags on must watch a rewarded video first; otherwise the
        // service starts unless isStarted says it already runs.
        if (requestCode == PermissionUtil.OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Settings.canDrawOverlays(this.activity)) {
                if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean("ad_all") && SpUtil.getBoolean(
                        "ad_jili_video"
                    )) {
                    fragmentManager?.let { floatWindowVideoDialog.show(it, "lookVideoDialog") }
                } else {
                    if (!floatWindowService.isStarted) {
                        activity?.startService(floatWindowIntent)
                    }
                }
            } else {
                ToastUtils.showShort("没有悬浮窗权限")
                // Unchecking fires the switch listener with false. If the three permissions are
                // held, that path stops the service and stores floatWindowIsOpen as false.
                mbinding.swFloatWindow.isChecked = false
            }

        }
    }

    /**
     * Builds the binding and wires every control. mbinding is only assigned at the end, so code
     * that runs during this call uses the local binding.
     */
    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        floatWindowService = VoiceWindowService()
        floatWindowIntent = Intent(activity, VoiceWindowService::class.java)
        val binding: FragmentVoiceChangeBinding = FragmentVoiceChangeBinding.bind(view)
        // Each toggle, on or off, passes through the permission check before openVoiceWinService
        // acts on it.
        binding.swFloatWindow.setOnCheckedChangeListener { buttonView, isChecked ->
            getVoicePermission(isChecked)

        }
        // Edit mode opens an existing file from history. It requires a File under
        // key_change_history_file, starts in state 2 and hides the save and delete buttons.
        isEdit = arguments?.getBoolean("key_is_edit") ?: false
        if (isEdit) {
            editFile = arguments?.getSerializable("key_change_history_file") as File
            binding.btnSave.visibility = View.INVISIBLE
            binding.btnDelete.visibility = View.INVISIBLE
        }

        // On a player exception the button returns to state 0; the change is posted to the UI
        // thread because the listener may run elsewhere.
        voicePlayer.setHandler(handler)
        voicePlayer.mListener = object : VoicePlayer.ExceptionListener {
            override fun onException() {
                activity?.runOnUiThread {
                    vm.recordingStateInt.value = 0
                }
            }

        }


        // Starting edit mode at 2 lets type icons transform editFile at once; voiceTime starts at
        // -1.
        vm.recordingStateInt.value = if (isEdit) 2 else 0
        vm.voiceTime.value = -1
        binding.voiceChangeVm = vm
        // State 0 shows the hold-to-record text in nav_text_press colour, 1 the release-to-stop
        // text in white, and 2 the export text in white and reveals delete. Any other value,
        // including null, changes nothing.
        binding.voiceChangeVm?.recordingStateInt?.observe(
            viewLifecycleOwner,
            Observer<Int?> { state ->
                when (state) {
                    0 -> {
                        vm.recordingStateText.value = "按住录音"
                        vm.recordingStateTextColor.value = resources.getColor(R.color.nav_text_press)
                    }
                    1 -> {
                        vm.recordingStateTextColor.value = resources.getColor(R.color.white)
                        vm.recordingStateText.value = "松开结束录音"
                    }
                    2 -> {
                        vm.recordingStateText.value = "导出"
                        vm.recordingStateTextColor.value = resources.getColor(R.color.white)
                        binding.btnDelete.visibility = View.VISIBLE
                    }
                }
            })
        binding.btnSynVoice.setOnClickListener {
            activity?.let { it.startActivity(Intent(it, TextToVoiceActivity::class.java)) }
        }

        // Deletes the source (editFile in edit mode, toFile otherwise) and then the downloaded
        // transformed file. Only the second deletion reports success or failure by toast.
        // Afterwards the screen leaves edit mode and returns to state 0 with its idle text.
        binding.btnDelete.setOnClickListener {
            if (isEdit) {
                editFile?.delete()
            } else {
                toFile.delete()
            }

            downFile?.let {
                if (it.exists()) {
                    var deleted = it.delete()
                    if (deleted) {
                        ToastUtils.showShort("删除成功")
                    } else {
                        ToastUtils.showShort("删除失败")
                    }
                }
            }
            if (!isEdit)
                vm.recordingStateInt.value = 0

            isEdit = false
            vm.recordingStateInt.value = 0
            vm.recordingStateText.value = "按住录音"
            vm.recordingStateTextColor.value = resources.getColor(R.color.nav_text_press)

            binding.btnDelete.visibility = View.INVISIBLE
        }

        // Saving keeps both files on disk, hides the buttons and reports a path. The existence
        // check looks at toFile in both modes, while the path shown in edit mode is editFile's.
        binding.btnSave.setOnClickListener {
            binding.btnSave.visibility = View.INVISIBLE
            binding.btnDelete.visibility = View.INVISIBLE
            if (toFile.exists()) {
                if (isEdit) {
                    ToastUtils.showShort("录音文件以保存到 " + editFile?.absolutePath)

                } else {
                    ToastUtils.showShort("录音文件以保存到 " + toFile.absolutePath)

                }
            } else {
                ToastUtils.showShort("文件不存在")
            }
            // Outside edit mode a save returns to state 0. The next press records again into the
            // same fromFile and toFile paths, which are fixed for the fragment's lifetime.
            if (!isEdit)
                vm.recordingStateInt.value = 0
        }
        if (!isEdit) {
            // The touch listener is only installed outside edit mode. Returning true at the end
            // consumes ACTION_DOWN, so the matching ACTION_UP or ACTION_CANCEL is delivered here.
            binding.btnRecording.setOnTouchListener { v, event ->

                when (event.action) {

                    MotionEvent.ACTION_DOWN -> {
                        //变为录音状态
                        binding.btnDelete.visibility = View.INVISIBLE
                        // Any state other than 0 means a recording already exists, so a press
                        // opens the share options instead of recording again.
                        if (vm.recordingStateInt.value != 0) {
                            fragmentManager?.let {
                                ShareDialogFragment(optSelectListener = this).show(
                                    it, "ShareDialogFragment"
                                )
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            val readExternal = activity?.let {
                                it.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                            val writeExternal = activity?.let {
                                it.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            val recordAudio = activity?.let {
                                it.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                            }
                            // A null activity gives null, which fails the check and falls into the
                            // request branch.
                            if ((readExternal == PackageManager.PERMISSION_GRANTED && writeExternal == PackageManager.PERMISSION_GRANTED)
                                && recordAudio == PackageManager.PERMISSION_GRANTED) {
                                hasPermission = true
                                vm.recordingStateInt.value = 1
                                // isRecording stops a second recorder from starting if ACTION_DOWN
                                // arrives again while a recording is running; initMeta runs before
                                // each start.
                                if (!isRecording) {
                                    isRecording = true
                                    recorderService = AudioRecordRecorderService.instance
                                    recorderService.initMeta()
                                    recorderService.start(fromFile.absolutePath)
                                }
                                // The 60-second limit restarts with each press that reaches this
                                // branch.
                                countDown.start()
                            } else {
                                // The request's result callback is empty, so after granting the
                                // permissions the user must press again to start recording.
                                ToastUtils.showShort("没有录音权限")
                                PermissionX.init(requireActivity())
                                    .permissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO
                                    )
                                    .onExplainRequestReason { scope, deniedList ->
                                        permissionDialog =
                                            PermissionDialog(
                                                activity!!,
                                                "请提供以下权限以正常使用",
                                                deniedList
                                            )
                                        scope.showRequestReasonDialog(
                                            permissionDialog
                                        )
                                    }
                                    .onForwardToSettings { scope, deniedList ->

                                        permissionDialog =
                                            PermissionDialog(
                                                activity!!,
                                                "您需要去设置中手动开启以下权限,以正常使用",
                                                deniedList
                                            )
                                        scope.showForwardToSettingsDialog(
                                            permissionDialog
                                        )
                                    }
                                    .request { allGranted, grantedList, deniedList -> }
                            }


                        } else {
                            // Before API 23 permissions are granted at install time, so recording
                            // starts without a runtime check.
                            vm.recordingStateInt.value = 1
                            if (!isRecording) {
                                isRecording = true
                                recorderService = AudioRecordRecorderService.instance
                                recorderService.initMeta()
                                recorderService.start(fromFile.absolutePath)
                                countDown.start()
                            }
                        }
                    }

                    // Release in state 1 shows the loading dialog, moves to state 2, and then
                    // stops and converts the recording through play(). State 2 also calls play(),
                    // which covers release after the 60-second timer has already moved to 2. When
                    // nothing is recording, play() does nothing.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        countDown.cancel()
                        if (vm.recordingStateInt.value == 1) {
                            fragmentManager?.let { loadingDialog.show(it, "LoadingDialog") }
                            vm.recordingStateInt.value = 2
                            play()
                        } else if (vm.recordingStateInt.value == 2) {
                            play()
                        }

                        if (hasPermission) {
                        }

                    }
                }

                true
            }
        } else {
            // In edit mode there is nothing to record, so the button only opens the share options.
            binding.btnRecording.setOnClickListener {
                fragmentManager?.let {
                    ShareDialogFragment(optSelectListener = this).show(
                        it, "ShareDialogFragment"
                    )
                }
            }
        }

        // Closing the popup also stops playback.
        binding.voicePopClose.setOnClickListener {
            binding.voicePop.visibility = View.INVISIBLE
            voicePlayer.stopVoice()
        }
        //点击事件
        setIconClick(binding)
        // The original-voice icon is highlighted at start to match curTypeName's initial value.
        binding.originalImg.showMask()
        mbinding = binding
        return binding
    }

    //播放原文件
    fun play() {
        // Only acts while recording: it stops the recorder, then FFMPEGUtil converts fromFile into
        // toFile. With the original type the MP3 plays locally and the loading dialog closes. Any
        // other type goes to mHandler message 0, which uploads toFile, and the dialog is closed
        // later by the network callbacks.
        if (isRecording) {
            //停止录音
            isRecording = false
            recorderService.stop()
            FFMPEGUtil.pcmToMp3(
                fromFile,
                toFile,
                object : FFMPEGUtil.PcmToMp3Listener {
                    // The thread these callbacks run on is chosen by FFMPEGUtil; message 0 moves
                    // the upload onto mHandler's thread.
                    override fun onSuccess(message: String?) {
                        if (curTypeName == "原声") {
                            loadingDialog.dismiss()
                            voicePlayer.playVoice(toFile)
                        } else {
                            mHandler.sendEmptyMessage(0)
                        }
                    }

                    override fun onFailure(message: String?) {
                        ToastUtils.showShort("录音失败!")
                        loadingDialog.dismiss()
                    }

                })


        }
    }


    //上传并变声
    private fun requestChangeVoice(userId: String, typeName: String) {
        // Outside edit mode the fresh recording is sent, in edit mode the history file. A null
        // editFile skips the whole request.
        val file = if (!isEdit) toFile else editFile
        file?.let {
            if (!it.exists()) {
                ToastUtils.showShort("音频文件不存在")
                loadingDialog.dismiss()
            } else {
                // The form carries the audio under upload_file together with userid, fixed
                // channelid and appid values, and typeName, the transformation chosen by the
                // icons.
                val NORMAL_FORM = "multipart/form-data".toMediaTypeOrNull()
                val requestFile: RequestBody = RequestBody.create(NORMAL_FORM, it)
                val body = MultipartBody.Builder()
                    .addFormDataPart("upload_file", it.name, requestFile)
                    .addFormDataPart("userid", userId)
                    .addFormDataPart("channelid", "26")
                    .addFormDataPart("appid", "21")
                    .addFormDataPart("typeName", typeName)
                    .build()
                uploadFile(body)
            }
        }

    }

    private fun uploadFile(body: MultipartBody) {
        // A response whose body has an address starts the download. Otherwise the same failure
        // path as a network error runs, because the elvis branch calls onFailure with the response
        // message.
        KtRetrofit.getService(VoiceChangerService::class.java)
            .uploadAudioFile(body)
            .enqueue(object : Callback<ChangeResponse> {
                override fun onResponse(
                    call: Call<ChangeResponse>,
                    response: Response<ChangeResponse>
                ) {
                    val changeResponse: ChangeResponse? = response.body()
                    val address: String? = changeResponse?.address
                    // When the body or its address is null, the upload failed.
                    address?.let { s ->
                        downFile?.let {
                            // Only one downloaded result is kept: the previous file is deleted
                            // before the new path replaces it.
                            if (it.exists()) {
                                it.delete()
                            }
                        }
                        // The name keeps its slash. For example, an address ending in a/b/x.mp3
                        // gives /x.mp3, and File(parent, child) resolves that inside the Music
                        // directory as x.mp3. The address must contain a slash.
                        val fileName = s.substring(s.lastIndexOf("/"))
                        downFile = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                            fileName
                        )
                        // downFile was assigned just above on the same thread, so the !! holds
                        // here.
                        downFile(s, downFile!!)
                    } ?: onFailure(call, Throwable(response.message()))
                }

                // Shared by network errors and by responses without an address; both show the
                // loading-error toast and dismiss the dialog.
                override fun onFailure(call: Call<ChangeResponse>, t: Throwable) {
                    ToastUtils.showShort(R.string.loadding_error)
                    loadingDialog.dismiss()
                }

            })
    }

    /**
     * Fetches the address through the service, writes the body to file and plays the result. A
     * null body writes nothing, so playback happens only if a file already exists at that path.
     */
    private fun downFile(address: String, file: File) {
        KtRetrofit.getService(VoiceChangerService::class.java)
            .downAudio(address)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    downloadResponse = response
                    // Save the converted audio and play it
                    response.body()?.byteStream()?.use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                    // The dialog is dismissed whether or not a body arrived; use closes both
                    // streams even when copying throws.
                    loadingDialog.dismiss()
                    if (file.exists()) {
                        voicePlayer.playVoice(file)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ToastUtils.showShort(R.string.loadding_error)
                    loadingDialog.dismiss()
                }

            })
    }

    /**
     * Non-VIP users with both ad flags on and no share credit see the rewarded-video dialog;
     * everyone else goes straight to the delay picker. The check is for exactly zero, so any
     * nonzero shareCount skips the video.
     */
    override fun onQQ() {
        shareTo = "qq"
        if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean("ad_all") && SpUtil.getBoolean(
                "ad_jili_video"
            ) && shareCount == 0
        ) {
            fragmentManager?.let { lookVideoDialog.show(it, "lookVideoDialog") }
        } else {
            fragmentManager?.let { selectDelayDialog.show(it, "selectDelayDialog") }
        }
    }

    //加载短视频广告
    internal fun loadJLVideo() {
        // Each completed video adds one share credit, which onDelaySelected spends; a failed load
        // changes nothing.
        CSJAdvHelper.loadCSJVideo(
            activity, "YOUR_CSJ_AD_CODE_ID", 1,
            object : OnSuccessListener {
                override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                    ToastUtils.showShort("恭喜您现在可以去分享啦")
                    shareCount++
                }

                override fun onFail(type: Int) {

                }

            })

    }

    /**
     * Same gate as onQQ; only the target app stored in shareTo differs.
     */
    override fun onWx() {
        shareTo = "wx"
        if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean("ad_all") && SpUtil.getBoolean(
                "ad_jili_video"
            ) && shareCount == 0
        ) {
            fragmentManager?.let { lookVideoDialog.show(it, "lookVideoDialog") }
        } else {
            fragmentManager?.let { selectDelayDialog.show(it, "selectDelayDialog") }
        }

    }

    /**
     * Runs after the delay picker. It resets a recording screen to state 0, spends one share
     * credit and opens QQ or WeChat. After time seconds it plays the audio with playPackVoice; for
     * time 5 the timer is 5 * 1000 = 5000 ms with 1000 ms ticks.
     */
    override fun onDelaySelected(time: Int) {
        if (!isEdit)
            vm.recordingStateInt.value = 0
        // The count is not floored, so a share without a watched video drops it below zero: 0
        // becomes -1.
        shareCount--
        if (shareTo == "qq") {
            ThirdAppNavigator.startQQApp(context)
        } else {
            ThirdAppNavigator.startWxApp(context)
        }
        object : CountDownTimer((time * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            /**
             * The downloaded transformed file takes priority over toFile. If downFile is set but
             * no longer exists, nothing plays, even when toFile exists.
             */
            override fun onFinish() {
                if (downFile != null) {
                    if (downFile!!.exists()) {
                        voicePlayer.playPackVoice(downFile!!)
                    }
                } else if (toFile.exists()) {
                    voicePlayer.playPackVoice(toFile)
                }
            }
        }.start()
        // The picker is dismissed only after the app has been launched and the timer started.
        selectDelayDialog.dismiss()
    }

    /**
     * Wires twelve icons as a single-choice group: each click shows its own mask, dismisses the
     * other eleven and stores the name later sent as typeName. Only the original icon plays
     * locally. The others request a server transformation at once in state 2, and otherwise only
     * set the type used by the next play().
     */
    private fun setIconClick(binding: FragmentVoiceChangeBinding) {
        binding.originalImg.setOnClickListener {
            binding.originalImg.showMask()

            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            // Choosing the original voice replays the local file with no network call, in any
            // state.
            curTypeName = "原声"
            if (!isEdit) {
                voicePlayer.playVoice(toFile)

            } else {
                editFile?.let { voicePlayer.playVoice(it) }
            }

        }

        binding.loliImg.setOnClickListener {
            binding.originalImg.dismissMask()

            binding.loliImg.showMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()



            curTypeName = "萝莉"
            // Message 1 runs the upload on a background thread; in states 0 and 1 the choice only
            // waits for the next recording.
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }

        binding.dashuImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.showMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "大叔"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.gaoguaiImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.showMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "搞怪"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.feizaiImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.showMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "肥仔"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.konglingImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.showMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "空灵"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.redGirlImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.showMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "网红女"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.kunshouImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.showMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "困兽"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.babyImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.showMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "熊孩子"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.mantuntunImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.showMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "慢吞吞"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.robotImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.showMask()
            binding.ganmaoImg.dismissMask()


            curTypeName = "重机械"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }
        binding.ganmaoImg.setOnClickListener {
            binding.originalImg.dismissMask()


            binding.loliImg.dismissMask()
            binding.dashuImg.dismissMask()
            binding.gaoguaiImg.dismissMask()
            binding.feizaiImg.dismissMask()
            binding.konglingImg.dismissMask()
            binding.redGirlImg.dismissMask()
            binding.kunshouImg.dismissMask()
            binding.babyImg.dismissMask()
            binding.mantuntunImg.dismissMask()
            binding.robotImg.dismissMask()
            binding.ganmaoImg.showMask()


            curTypeName = "感冒"
            if (vm.recordingStateInt.value == 2) {
                mHandler.sendEmptyMessage(1)
            }
        }


    }

    /**
     * 获取声音播放权限
     */
    private fun getVoicePermission(isChecked: Boolean) {
        // Requires the same three permissions as recording before the floating window may be
        // toggled in either direction. A missing permission starts a PermissionX request whose
        // result is ignored, and the switch keeps the position the user set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val readExternal = activity?.let {
                it.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            val writeExternal = activity?.let {
                it.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            val recordAudio = activity?.let {
                it.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
            }
            if ((readExternal == PackageManager.PERMISSION_GRANTED && writeExternal == PackageManager.PERMISSION_GRANTED)
                && recordAudio == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true
                openVoiceWinService(isChecked)

            } else {
                ToastUtils.showShort("没有录音权限")
                PermissionX.init(requireActivity())
                    .permissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    )
                    .onExplainRequestReason { scope, deniedList ->
                        permissionDialog =
                            PermissionDialog(
                                activity!!,
                                "请提供以下权限以正常使用",
                                deniedList
                            )
                        scope.showRequestReasonDialog(
                            permissionDialog
                        )
                    }
                    .onForwardToSettings { scope, deniedList ->

                        permissionDialog =
                            PermissionDialog(
                                activity!!,
                                "您需要去设置中手动开启以下权限,以正常使用",
                                deniedList
                            )
                        scope.showForwardToSettingsDialog(
                            permissionDialog
                        )
                    }
                    .request { allGranted, grantedList, deniedList -> }
            }


        } else {
            openVoiceWinService(isChecked)
        }

    }

    /**
     * Stores the switch position in floatWindowIsOpen before any permission or ad step, so the
     * flag can be true while the service has not started. On API 23+ a missing overlay permission
     * shows OverlayDialog, and its result returns through onActivityResult. With permission, the
     * same VIP and ad gate used there decides between floatWindowVideoDialog and a direct start.
     */
    private fun openVoiceWinService(isChecked: Boolean) {
        if (isChecked) {
            //手机是否已经开启悬浮窗权限
            SpUtil.put("floatWindowIsOpen", true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this.activity)) {
                    fragmentManager?.let { overlayDialog.show(it, "overlayDialog") }
                } else {
                    if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean(
                            "ad_all"
                        ) && SpUtil.getBoolean("ad_jili_video")
                    ) {
                        fragmentManager?.let { floatWindowVideoDialog.show(it, "lookVideoDialog") }
                    } else {
                        if (!floatWindowService.isStarted) {
                            activity?.startService(floatWindowIntent)
                        }
                    }

                }
            } else {
                if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean(
                        "ad_all"
                    ) && SpUtil.getBoolean("ad_jili_video")
                ) {
                    fragmentManager?.let { floatWindowVideoDialog.show(it, "lookVideoDialog") }
                } else {
                    if (!floatWindowService.isStarted) {
                        activity?.startService(floatWindowIntent)
                    }
                }
            }
        } else {
            SpUtil.put("floatWindowIsOpen", false)
            // A failure in stopService is only printed, and the switch stays off.
            try {
                activity?.stopService(floatWindowIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    //加载视频播放广告
    internal fun loadVideoAd() {
        // A completed rewarded video starts the window service unless isStarted reports it
        // running; a failed load leaves the service as it was.
        CSJAdvHelper.loadCSJVideo(
            activity, "YOUR_CSJ_AD_CODE_ID", 1,
            object : OnSuccessListener {
                override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                    if (!floatWindowService.isStarted) {
                        activity?.startService(floatWindowIntent)
                    }
                }

                override fun onFail(type: Int) {

                }

            })
    }


}
