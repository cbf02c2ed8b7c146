package com.renvifen.voicechanger.utils

import android.content.Context
import android.content.pm.PackageManager

object PackageUtils {

    /**
     * Whether the app with [packageName] is installed, asked of the PackageManager.
     */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
