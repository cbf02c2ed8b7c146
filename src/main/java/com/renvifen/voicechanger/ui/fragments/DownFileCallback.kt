/*
 * Receives a Retrofit download response, copies its body into the file given at construction on a
 * new thread, then hands that file to the fragment's voicePlayer. Both paths dismiss the
 * fragment's loadingDialog, so it closes whether or not the download works.
 */
package com.renvifen.voicechanger.ui.fragments

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.renvifen.voicechanger.R
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownFileCallback(
    private val downFile: File,
    private val fragment: VoiceChangeFragment
) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // An error answer has no body and counts as a failure.
        if (response.body() == null) return onFailure(call, Throwable(response.message()))
        // Copy the response body into the target file off the calling thread, then play it
        Thread {
            val body = response.body()
            val bis = body?.byteStream()
            // Opening the stream truncates any earlier content of downFile.
            val fos = FileOutputStream(downFile)
            val buffer = ByteArray(1024)
            val bufferStream = BufferedInputStream(bis)
            var length = 0
            // read returns -1 at end of stream, and only the length bytes just read are written,
            // so reads of 1024, 1024 and 452 bytes give a 2500-byte file.
            while (bufferStream.read(buffer).also {
                    length = it
                } > -1) {
                fos.write(buffer, 0, length)
                fos.flush()
            }
            fos.close()
            bufferStream.close()
            bis?.close()

            LogUtils.e(downFile.absolutePath)

            fragment.loadingDialog.dismiss()
            // Playback starts only after the streams are closed, so the player gets the complete
            // file.
            fragment.voicePlayer.playVoice(downFile)

        }.start()
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        fragment.loadingDialog.dismiss()
        ToastUtils.showShort(R.string.loadding_error)
    }
}
