/*
 * Koin module that wires the app's network stack into single shared instances: a dispatcher
 * provider, the remote data source, one OkHttpClient, a Retrofit built on that client, and the
 * ApiService generated from Retrofit. Koin builds each `single` lazily on first request and
 * resolves every `get()` by the requested type. Calls made through ApiService flow through
 * Retrofit into the OkHttpClient, and from there through its interceptors, on-disk cache and, in
 * release builds, certificate pinning.
 */
package com.telrerix.app.koin.module

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.selnovik.encengine.EncEngine
import com.telrerix.app.BuildConfig
import com.telrerix.app.data.network.repository.SignalDataStore
import com.telrerix.app.domain.dispatcher.AppDispatcher
import com.telrerix.app.domain.dispatcher.DispatcherProvider
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiService
import unnamed.OfflineCacheInterceptor
import unnamed.RemoteDataSource

val networkModule = module {

    single<DispatcherProvider> { AppDispatcher() }

    single<RemoteDataSource>{
        // Both `get()` calls are resolved from SignalDataStore's constructor parameter types; if
        // either type has no definition, resolution fails when RemoteDataSource is first
        // requested.
        SignalDataStore(get(),get())
    }

    single<OkHttpClient>{

        val cacheDirectory = File(androidApplication().cacheDir, "httpCache")
        // 10 * 1024 * 1024 = 10,485,760 bytes, the size limit of the HTTP response cache kept in
        // the app's cache directory.
        val soze = 10 * 1024 * 1024
        val cache = Cache(cacheDirectory, soze.toLong())

        val logging = HttpLoggingInterceptor().apply {
            // BODY logs the headers and full bodies of every request and response.
            level = HttpLoggingInterceptor.Level.BODY
        }


        val chuckerCollector = ChuckerCollector(
            context = androidApplication(),
            showNotification = true,
            retentionPeriod = RetentionManager.Period.ONE_HOUR
        )

        val chuckerInterceptor = ChuckerInterceptor.Builder(androidApplication())
            .collector(chuckerCollector)
            .redactHeaders("Authorization", "Bearer")
            .build()

        val hostname = "api-server.example"
        // The pin applies only to this hostname; there, a TLS handshake fails unless the chain
        // contains a key whose SHA-256 hash matches.
        val certificatePinner = CertificatePinner.Builder()
            .add(hostname,"sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=")
            .build()

        // Logging and Chucker interceptors are only added in debug builds
        fun OkHttpClient.Builder.applyLogging(
            logging: HttpLoggingInterceptor,
            chuckerInterceptor: ChuckerInterceptor
        ) = apply {
            if (BuildConfig.DEBUG) {
                addInterceptor(logging)
                addInterceptor(chuckerInterceptor)
            }
        }

        // Certificate pinning is only enforced in release builds
        fun OkHttpClient.Builder.applyCertificatePinning(certificatePinner: CertificatePinner) = apply {
            if (BuildConfig.BUILD_TYPE.equals(
                    "release",
                    ignoreCase = true
                )
            ) {
                certificatePinner(certificatePinner)
            }
        }

        // Interceptors run in the order added, so debug builds run logging, then Chucker, then
        // OfflineCacheInterceptor, while release builds run only OfflineCacheInterceptor.
        OkHttpClient.Builder().apply {
            cache(cache)
            connectTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            applyCertificatePinning(certificatePinner)
            applyLogging(logging, chuckerInterceptor)
            addInterceptor(OfflineCacheInterceptor())
        }.build()

    }

    single<retrofit2.Retrofit> {
        // Gson reads the models' own field names (alternate names are never declared).
        val json = GsonBuilder().setLenient().create()
        // `client(get())` reuses the OkHttpClient singleton above, and the base URL is read from
        // EncEngine once, when this singleton is built.
        Retrofit.Builder()
            .client(get())
            .baseUrl(EncEngine().getEncryptionApiProd())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(json))
            .build()
    }

    single<ApiService>{
        // Retrofit generates the ApiService implementation from its annotated interface.
        get<retrofit2.Retrofit>().create(ApiService::class.java)
    }

}
