package com.example.yllds.audiorecorddemo.recoder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import android.util.Log
import com.renvifen.voicechanger.recoder.AudioConfigurationException
import com.renvifen.voicechanger.recoder.StartRecordingException
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Records the microphone as raw PCM (16-bit, mono, [SAMPLE_RATE_IN_HZ]) into a file. Use the single
 * [instance]: initMeta() configures the recorder, start(path) begins writing on a worker thread and
 * stop() ends it once the file is complete. Callers hold RECORD_AUDIO before calling.
 */
class AudioRecordRecorderService private constructor() {

    companion object {
        private const val TAG = "AudioRecordRecorder"

        /** Sample rate of the PCM written; converters must read the file at this rate. */
        const val SAMPLE_RATE_IN_HZ = 44100
        const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

        val instance: AudioRecordRecorderService by lazy { AudioRecordRecorderService() }
    }

    private var audioRecord: AudioRecord? = null
    private var bufferSizeInBytes = 0
    private var recordThread: Thread? = null

    // Set by start() and stop() on the caller's thread; the worker reads it and clears it when a
    // read fails.
    @Volatile
    private var isRecording = false

    /**
     * Creates a fresh AudioRecord for the fixed format. A recording still running is stopped and
     * its recorder released first.
     * @throws AudioConfigurationException when the device rejects the format or the recorder
     * fails to initialise
     */
    @SuppressLint("MissingPermission")
    fun initMeta() {
        stop()
        bufferSizeInBytes =
            AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, CHANNEL_CONFIG, AUDIO_FORMAT)
        // ERROR and ERROR_BAD_VALUE are negative; 0 means no usable buffer either.
        if (bufferSizeInBytes <= 0) {
            throw AudioConfigurationException()
        }
        val record = try {
            AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE_IN_HZ,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                bufferSizeInBytes
            )
        } catch (e: IllegalArgumentException) {
            throw AudioConfigurationException()
        }
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            throw AudioConfigurationException()
        }
        audioRecord = record
    }

    /**
     * Starts recording into [path], replacing any file there. Does nothing while already
     * recording.
     * @throws StartRecordingException when initMeta() has not succeeded, the file cannot be opened
     * or the recorder does not start
     */
    fun start(path: String) {
        if (isRecording) return
        val record = audioRecord ?: throw StartRecordingException()
        val file = File(path)
        file.parentFile?.mkdirs()
        val output = try {
            BufferedOutputStream(FileOutputStream(file))
        } catch (e: IOException) {
            throw StartRecordingException()
        }
        try {
            record.startRecording()
        } catch (e: IllegalStateException) {
            closeQuietly(output)
            throw StartRecordingException()
        }
        if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            closeQuietly(output)
            throw StartRecordingException()
        }
        isRecording = true
        recordThread = Thread({ writePcm(record, output) }, "AudioRecordThread").apply { start() }
    }

    /**
     * Stops recording and waits for the worker to flush and close the file, so the PCM is
     * complete when this returns. Safe to call when not recording.
     */
    fun stop() {
        isRecording = false
        val thread = recordThread
        recordThread = null
        if (thread != null) {
            try {
                thread.join()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
        releaseRecord()
    }

    // Worker loop: copies each buffer the recorder fills into the file until stop().
    private fun writePcm(record: AudioRecord, output: BufferedOutputStream) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        val buffer = ByteArray(bufferSizeInBytes)
        try {
            while (isRecording) {
                val read = record.read(buffer, 0, buffer.size)
                if (read > 0) {
                    output.write(buffer, 0, read)
                } else if (read < 0) {
                    // ERROR_INVALID_OPERATION, ERROR_BAD_VALUE or ERROR_DEAD_OBJECT: no more data.
                    Log.e(TAG, "AudioRecord.read failed: $read")
                    isRecording = false
                    break
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "writing PCM failed", e)
        } finally {
            closeQuietly(output)
        }
    }

    private fun releaseRecord() {
        audioRecord?.let {
            if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    it.stop()
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "AudioRecord.stop failed", e)
                }
            }
            it.release()
        }
        audioRecord = null
    }

    private fun closeQuietly(output: BufferedOutputStream) {
        try {
            output.close()
        } catch (e: IOException) {
            Log.e(TAG, "closing PCM file failed", e)
        }
    }
}
