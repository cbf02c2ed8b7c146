/*
 * Shows the editor for an item from the change history. initData reads the history record from the
 * intent, works out a target file in the public Music folder and starts the download. downAudio
 * streams the response body into that file on a worker thread, then shows VoiceChangeFragment in
 * edit mode with that file. The loading dialog covers the time between the request and either the
 * fragment appearing or the error toast.
 */
package com.renvifen.voicechanger.ui.activities

import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityVoiceEditBinding
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.VoiceChangeFragment
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoiceEditActivity : BaseActivity<ActivityVoiceEditBinding>() {
    /**
     * Set in initData from the serializable extra, so it must not be read before initData runs.
     */
    lateinit var data: ChangeHistoryResponse.Data
    var url: String? = null
    var fileName: String? = null
    var fragment: VoiceChangeFragment? = null
    var transaction: FragmentTransaction? = null
    /**
     * Lazy so that the same dialog instance is shown in downAudio and dismissed by both callback
     * paths.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    var audioFile: File? = null

    override fun initData() {
        super.initData()
        data = intent.getSerializableExtra("key_change_history_data") as ChangeHistoryResponse.Data
        url = data.mp3Address
        fileName = url?.substring(url?.lastIndexOf("/")!!+ 1)
        // The download writes into this file and showFragment later passes the same File to the
        // fragment, so both must see one path.
        audioFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), fileName)
        // A record without an address starts no download, so the loading dialog never appears and
        // no editor is shown.
        if (url != null) {
            downAudio(url!!)
        }
    }

    override fun getLayoutRes(): Int {return R.layout.activity_voice_edit}

    override fun initView() {
        super.initView()
        mBinding.goBack.setOnClickListener { this.finish() }
    }

    /**
     * Replaces whatever is in the container with a fresh fragment whose arguments carry the
     * downloaded file and the edit flag. commitAllowingStateLoss lets the commit go through even
     * after the activity's state has been saved.
     */
    fun showFragment() {
        transaction = supportFragmentManager.beginTransaction()
        fragment = VoiceChangeFragment.getInstance()
        val bundle = Bundle()
        bundle.putSerializable("key_change_history_file", audioFile)
        bundle.putBoolean("key_is_edit", true)
        fragment?.arguments = bundle
        transaction?.replace(R.id.voice_edit_fragment_container,fragment!!)
        transaction?.commitAllowingStateLoss()
    }
    private fun disFragment(){
        if (fragment!=null){
            transaction?.remove(fragment!!)
            transaction?.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun downAudio(url: String) {
        // Shown before the request is sent; onFailure and the success path each dismiss it.
        loadingDialog.show(supportFragmentManager, "loadingDialog")
        val service = KtRetrofit.getService(VoiceChangerService::class.java)
        // The call runs asynchronously and Retrofit delivers both callbacks on the main thread,
        // which is why the file copy is moved to its own thread.
        service.downAudio(url).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // An error answer has no body and counts as a failure.
                    if (response.body() == null) return onFailure(call, Throwable(response.message()))
                    // Save the downloaded audio on a worker thread, then open the editor on the UI thread
                    thread {
                        val responseBody = response.body()
                        val inputStream = responseBody?.byteStream()
                        val outputStream = FileOutputStream(audioFile)
                        // Copies in 1 KB chunks, writing only the count actually read, so a
                        // 2500-byte body is written as 1024, 1024 and 452 bytes; read returns -1
                        // at the end of the stream, which ends the loop.
                        val byteArray = ByteArray(1024)
                        val bis = BufferedInputStream(inputStream)
                        while (true) {
                            val readNum = bis.read(byteArray)
                            if (readNum <= -1) {
                                break
                            }
                            outputStream.write(byteArray,0,readNum)
                            outputStream.flush()
                        }
                        outputStream.close()
                        bis.close()
                        inputStream?.close()
                        LogUtils.e(audioFile?.absolutePath)
                        // Fragment transactions must run on the main thread, while this block runs
                        // on a worker. A screen already left shows nothing; one in the background
                        // shows the editor when it comes back.
                        runOnUiThread {
                            if (!isDestroyed) {
                                loadingDialog.dismissAllowingStateLoss()
                                showFragment()
                            }
                        }
                    }
            }

            // Also reached directly from onResponse when there is no body. The toast shows only a
            // fixed message, not the text of t.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (isDestroyed) return
                loadingDialog.dismissAllowingStateLoss()
                ToastUtils.showShort(getString(R.string.loadding_error))
            }
        })
    }
}
