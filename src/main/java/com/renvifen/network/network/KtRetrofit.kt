package com.renvifen.network.network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the app's Retrofit: one OkHttp client, JSON through Gson. Services come from getService;
 * initConfig swaps the base URL and returns this object so the two calls chain.
 */
object KtRetrofit {

    private const val DEFAULT_BASE_URL = "http://www.service.example/"

    // Shared by every Retrofit built here, so connections are pooled across base URLs.
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            // Uploads and voice conversion can take a while on the server.
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    @Volatile
    private var retrofit: Retrofit = buildRetrofit(DEFAULT_BASE_URL)

    private fun buildRetrofit(baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks run on the main thread, where the screens handle them.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()

    /**
     * Points later services at [baseUrl] (it must end with "/"). The URL stays until changed again.
     */
    fun initConfig(baseUrl: String): KtRetrofit {
        if (retrofit.baseUrl().toString() != baseUrl) {
            retrofit = buildRetrofit(baseUrl)
        }
        return this
    }

    fun <T> getService(serviceClass: Class<T>): T = retrofit.create(serviceClass)
}
