/*
 * Plays one audio file at a time through the single MediaPlayer of a lazily created singleton.
 * playVoice stops any current clip before starting the new one. The completion listener calls
 * stopVoice, so isPlay drops back to false when a clip ends. A file that cannot be played is
 * deleted and mListener is told.
 */
package com.renvifen.voicechanger.utils

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import com.blankj.utilcode.util.ToastUtils
import com.renvifen.voicechanger.App
import java.io.File

/**
 * 悬浮窗重新播放
 */
class FloatWindowVoicePlayer private constructor() {
    private var mPlayer: MediaPlayer? = null
    private var handler: Handler? = null

    /**
     * 该播放器是否正在播放
     */
    var isPlay = false

    /**
     * 播放时长(秒)
     */
    @Volatile
    private var time = 0
    /**
     *
     * 播放器异常回调接口
     */
    fun interface ExceptionListener {
        /**
         *
         * 播放失败的时候进行回调
         */
        fun onException()
    }


    /**
     * 设置异常回调
     */
    fun MediaPlayer.setExceptionListener(listener: ExceptionListener){
        // The MediaPlayer receiver is not read; the call only stores listener for the failure path
        // in playVoice.
        mListener = listener
    }


    /**
     * 播放器异常回调
     */
    var mListener: ExceptionListener? = null


    companion object {
        private var instance: FloatWindowVoicePlayer? = null

        fun getInstance(): FloatWindowVoicePlayer {
            if (instance == null) {
                instance = FloatWindowVoicePlayer()
            }
            return instance!!
        }
    }

    /**
     *
     * @param file 播放文件
     * 播放语音
     */
    fun playVoice( file: File) {
        // A missing or zero-length file returns quietly: no toast, no delete, no call to
        // mListener.
        if (!file.exists()) {
            return
        }
        if (file.length() == 0L) {
            return
        }
        //播放状态
        if (isPlay) {
            stopVoice()
        }
        // stopVoice has just set isPlay to false if it was true, so every call that passed the
        // file checks reaches this branch.
        if (!isPlay) {
            try {
                // create answers null for a file it cannot decode, which counts as invalid audio.
                mPlayer = MediaPlayer.create(App.context, Uri.parse(file.absolutePath)) ?: throw IllegalArgumentException("cannot decode $file")
                // duration is in milliseconds and is cut to whole seconds, e.g. 3500 ms gives 3.
                time = mPlayer!!.duration / 1000
                mPlayer?.setOnCompletionListener { stopVoice() }
                mPlayer?.start()
                isPlay = true
            } catch (e: Exception) {
                isPlay = false
                e.printStackTrace()
                ToastUtils.showShort("音频无效或录音时间太短")
                // Deleting the failed file means a second call with it stops at the exists check.
                if (file.exists()) file.delete()
                mListener?.onException()
            }
        }
    }

    /**
     * 停止播放
     */
    fun stopVoice() {
        if (isPlay) {
            isPlay = false
            if (mPlayer != null) {
                mPlayer!!.stop()
                mPlayer!!.release()
            }
            // After a stop, time becomes -1; a started clip sets it to its length in whole
            // seconds.
            time = -1
        }
    }

    /**
     * 清除数据
     */
    fun release() {
        if (instance != null) {
            stopVoice()
            mPlayer?.release()
        }
    }

    /**
     * 初始化handler
     */
    fun setHandler(handler: Handler) {
        this.handler = handler
    }


}
