package com.renvifen.voicechanger.utils

import android.os.Handler
import android.os.Looper
import com.example.yllds.audiorecorddemo.recoder.AudioRecordRecorderService
import java.io.File

/**
 * Converts the recorder's raw PCM to MP3 with the system's `ffmpeg` binary. Work runs on a
 * background thread; the listener is always called on the main thread.
 */
object FFMPEGUtil {

    interface PcmToMp3Listener {
        /** [message] is the path of the MP3 written. */
        fun onSuccess(message: String?)

        /** [message] says why the conversion failed (ffmpeg's output or the exception). */
        fun onFailure(message: String?)
    }

    private const val FFMPEG = "ffmpeg"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Reads [from] as 16-bit little-endian mono PCM at the recorder's sample rate and writes [to]
     * as MP3, overwriting it.
     */
    fun pcmToMp3(from: File, to: File, listener: PcmToMp3Listener) {
        Thread({
            val command = listOf(
                FFMPEG, "-nostdin", "-hide_banner", "-loglevel", "error", "-y",
                "-f", "s16le",
                "-ar", AudioRecordRecorderService.SAMPLE_RATE_IN_HZ.toString(),
                "-ac", "1",
                "-i", from.absolutePath,
                "-codec:a", "libmp3lame",
                to.absolutePath
            )
            try {
                val process = ProcessBuilder(command).redirectErrorStream(true).start()
                // Drain the output before waiting so ffmpeg never blocks on a full pipe.
                val output = process.inputStream.bufferedReader().use { it.readText() }.trim()
                val exitCode = process.waitFor()
                if (exitCode == 0 && to.exists() && to.length() > 0) {
                    mainHandler.post { listener.onSuccess(to.absolutePath) }
                } else {
                    val reason = if (output.isEmpty()) "ffmpeg exited with $exitCode" else output
                    mainHandler.post { listener.onFailure(reason) }
                }
            } catch (e: Exception) {
                // IOException when ffmpeg is missing, InterruptedException when the wait is cut.
                mainHandler.post { listener.onFailure(e.message) }
            }
        }, "FFMPEGUtil-pcmToMp3").start()
    }
}
