/*
 * Plays one audio file at a time through a single MediaPlayer held by the shared instance from
 * getInstance. playVoice also runs a once-a-second countdown on a Timer thread, which posts the
 * remaining seconds to the Handler given by setHandler and frees the player once the clip's length
 * has passed. isPlay, time and mPlayer are shared between callers and that thread, so setHandler
 * must be called before playVoice for its ticks to be delivered.
 */
package com.renvifen.voicechanger.utils

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Message
import com.blankj.utilcode.util.ToastUtils
import com.renvifen.voicechanger.App
import java.io.File
import java.util.Timer
import java.util.TimerTask

class VoicePlayer private constructor() {
    private var handler: Handler? = null

    private var mPlayer: MediaPlayer? = null
    /**
     * Remaining seconds of the current clip; callers write it and the Timer thread decrements it,
     * hence volatile.
     */
    @Volatile
    private var time = 0

    var isPlay= false

    private val timer = Timer()
    private var task: TimerTask? = null
    fun MediaPlayer.setExceptionListener(listener: ExceptionListener) {
        mListener = listener
    }

    var mListener: ExceptionListener? = null

    interface ExceptionListener {
        fun onException()
    }

    fun playVoice(file: File) {
        if (!file.exists()) return
        if (file.length() == 0L) return
        if (isPlay) stopVoice()
        if (!isPlay)
        try {
            // create answers null for a file it cannot decode, which counts as invalid audio.
            mPlayer = MediaPlayer.create(
                App.context,
                Uri.parse(file.absolutePath)
            ) ?: throw IllegalArgumentException("cannot decode $file")
            // Whole seconds, rounded down: 2500 ms gives 2.
            time = (mPlayer?.duration?:0) / 1000
            mPlayer?.start()
            isPlay=true
            // Ticks once a second, reporting the remaining seconds to the handler until playback
            // ends. The countdown of an earlier clip is cancelled, so only this clip's runs.
            task?.cancel()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Each tick sends time as arg1 of a what 0 message, then lowers it: a 2 s clip
                    // sends 2, 1, 0 and -1, and on the fifth tick time is -2, so playback is
                    // closed.
                    if (time >= -1) {
                        if(handler!=null) {
                            val message: Message? = handler?.obtainMessage()
                            message?.what = 0
                            message?.arg1 = time--
                            handler?.sendMessage(message)
                        }else{
                            time--
                        }
                    } else {
                        // isPlay is cleared first, so release skips stopVoice and only frees the
                        // player.
                        isPlay = false
                        this@VoicePlayer.release()
                        cancel()
                    }
                }
            }.also { task = it }, 0, 1000)
        }catch (e:Exception){
            e.printStackTrace()
            isPlay=false
            ToastUtils.showShort("音频无效或录音时间太短")
            if(file.exists()) file.delete()
            mListener?.onException()
        }
    }

    /**
     * Works like playVoice but schedules no countdown, so the handler gets no ticks for this clip.
     */
    fun playPackVoice(file: File) {
        if (!file.exists()) return
        if (file.length() == 0L) return
        if (isPlay) stopVoice()
        if (!isPlay)
            try {
                mPlayer = MediaPlayer.create(
                    App.context,
                    Uri.parse(file.absolutePath)
                )
                time = (mPlayer?.duration?:0) / 1000
                mPlayer?.start()
                isPlay=true
            }catch (e:Exception){
                e.printStackTrace()
                isPlay=false
                ToastUtils.showShort("音频无效或录音时间太短")
                if(file.exists()) file.delete()
                mListener?.onException()
            }
    }

    /**
     * 停止播放
     */
    fun stopVoice() {
        if (isPlay) {
            isPlay=false
            if (mPlayer != null) {
                mPlayer?.stop()
                mPlayer?.release()
            }
            // A countdown that is still running then sends one final -1 and ends itself on the
            // next tick.
            time = -1
        }
    }

    fun release() {
        if (instance != null) {
            stopVoice()
            // Frees the player even when stopVoice did nothing because isPlay was already false.
            mPlayer?.release()
        }
    }

    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    companion object {
        private var instance: VoicePlayer? = null

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): VoicePlayer {
            if (instance == null) {
                instance = VoicePlayer()
            }
            return instance!!
        }
    }

}
