package com.renvifen.voicechanger

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * The application: holds the application context for code that has no context of its own.
 * Third-party SDKs are set up by SplashActivity once the protocol is agreed to.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        application = this
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context

        @SuppressLint("StaticFieldLeak")
        lateinit var application: Context
    }
}
