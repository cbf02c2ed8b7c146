/*
 * Runtime-permission helpers, each of which runs the given block at once when the needed
 * permissions are already held. Otherwise each asks the system for them and returns without
 * running block. The answer arrives later in the activity's onRequestPermissionsResult, tagged
 * with the request code used. The caller must match that code and start its work again if it wants
 * to go on. On devices below API 23 permissions are granted at install time, so every helper runs
 * block directly there.
 */
package com.renvifen.voicechanger.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

object PermissionUtil {

    /**
     * 相机到权限请求
     */
    const val PERMISSION_CAMERA_REQUEST_CODE = 1

    /**
     * 获取 SD 卡读写的权限请求码
     */
    const val PERMISSION_WRITE_STORAGE_REQUEST_CODE = 2

    /**
     *  录音到权限请求
     */
    const val PERMISSION_RECORDER_REQUEST_CODE = 3

    /**
     *  悬浮窗权限的请求码
     */
    const val OVERLAY_PERMISSION_REQUEST_CODE = 102

    /**
     *  相册读取请求码
     */
    const val PHOTO_ALBUM_REQUEST_CODE = 101
     /**
      * Only CAMERA is checked. When it is missing, the request goes out with code 1 and block is
      * not run.
      */
     fun requestCameraPermission(activity: AppCompatActivity, block: () -> Unit) {
        //获取相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val checkPermission = activity.checkSelfPermission(
                Manifest.permission.CAMERA
            )
            //判断是否有相机的相关权限
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                block()
            } else {
                activity.requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_CAMERA_REQUEST_CODE
                )
            }
        } else {
            block()
        }

    }

    /**
     * 录音和读写动态权限
     *
     */
     fun requestRecorderPermission(activity: AppCompatActivity, block: () -> Unit) {
        //获取麦克风权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // block runs only when write, read and record are all granted; each is checked on its
            // own.
            val readExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE
            val writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val recordAudio = Manifest.permission.RECORD_AUDIO
            val writeGranted =
                activity.checkSelfPermission(writeExternalStorage) == PackageManager.PERMISSION_GRANTED
            val readGranted =
                activity.checkSelfPermission(readExternalStorage) == PackageManager.PERMISSION_GRANTED
            val recordGranted =
                activity.checkSelfPermission(recordAudio) == PackageManager.PERMISSION_GRANTED
            //判断是否有录制权限
            if (writeGranted && readGranted && recordGranted) {
                block()
            } else {
                // If any of the three is missing, all three are requested together under code 3,
                // the granted ones included. The result arrays therefore hold three entries in
                // this order.
                activity.requestPermissions(
                    arrayOf(writeExternalStorage, readExternalStorage, recordAudio),
                    PERMISSION_RECORDER_REQUEST_CODE
                )
            }
        } else {
            block.invoke()
        }
    }

    /**
     * 读写动态权限
     *
     */
     fun requestWriteStoragePermission(activity: AppCompatActivity, block: () -> Unit) {
        //获取外部存储(sd卡)写入权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same pattern as the recorder check, without RECORD_AUDIO. Both storage permissions
            // must be granted, and a request under code 2 asks for both.
            val writeExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val readExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE
            val writeGranted =
                activity.checkSelfPermission(writeExternalStorage) == PackageManager.PERMISSION_GRANTED
            val readGranted =
                activity.checkSelfPermission(readExternalStorage) == PackageManager.PERMISSION_GRANTED
            if (writeGranted && readGranted) {
                block()
            } else {
                activity.requestPermissions(
                    arrayOf(writeExternalStorage, readExternalStorage),
                    PERMISSION_WRITE_STORAGE_REQUEST_CODE
                )
            }
        } else {
            block.invoke()

        }
    }

    /**
     *友盟的权限获取
     */
    fun uMengPermissions(activity: AppCompatActivity, block: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The array is checked as a whole with all, so a single missing entry sends the full
            // list of ten to the system.
            val PERMISSIONS_STORAGE = arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS
            )
            // block runs at once when all are granted. Otherwise the answer comes back with
            // request code 123, which differs from every constant above, and block does not run.
            // Below API 23 nothing is requested and block runs.
            if (PERMISSIONS_STORAGE.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
                block()
            } else {
                ActivityCompat.requestPermissions(
                    activity, PERMISSIONS_STORAGE, 123
                )
            }
        } else {
            block()
        }
    }
}
