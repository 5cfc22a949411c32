/*
 * Holds one process-wide Retrofit instance with Gson conversion, on top of an OkHttp client with
 * fixed timeouts, basic logging and caller-supplied interceptors. Construction already builds it
 * against the default base URL. Each init call with a non-null URL rebuilds both the client and
 * Retrofit, so interceptors must be registered before or during that call to take effect. Services
 * are then obtained through of().
 */
package com.cyverix.devkit.net

import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

const val DEFAULT_SECONDS: Long = 30 //默认超时时间
class Net {

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers share one instance.
         */
        val INS: Net by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Net() }

        /**
         * Returns a Retrofit-generated implementation of the given service interface.
         */
        fun <T> of(service: Class<T>): T {
            if (INS.retrofit == null) {
                INS.initUrl(INS.API_SERVER_URL)
            }
            return INS.retrofit?.create(service)
                ?: throw NullPointerException("Failure of Net init, Please Net.init()")
        }

        @JvmStatic fun getIns() = INS
    }

    private var retrofit: Retrofit? = null
    private var API_SERVER_URL = "https://api-gw.service.example" //默认地址
    /**
     * The current client was already built from this builder, and the next initUrl replaces it, so
     * edits made here later never reach requests.
     */
    lateinit var okHttp: OkHttpClient.Builder
    var secretKey = ""
    /**
     * Read only inside initUrl; init appends to these lists on every call, so passing the same
     * interceptor twice registers it twice.
     */
    var interceptorList = mutableListOf<Interceptor>()
        internal set
    var interceptorNetList = mutableListOf<Interceptor>()
        internal set

    init {
        initUrl(API_SERVER_URL)
    }

    fun getRetrofit(): Retrofit = retrofit ?: run { initUrl(API_SERVER_URL); retrofit!! }

    fun init(url: String?) {
        url?.let { initUrl(url) }
    }

    /**
     * Interceptors are stored before the URL is applied; with a null URL they wait until the next
     * rebuild.
     */
    fun init(url: String?, interceptor: MutableList<Interceptor>?) {
        interceptor?.let {
            interceptorList.addAll(it)
        }
        init(url)
    }

    fun init(url: String?, interceptor: MutableList<Interceptor>?, interceptorNet: MutableList<Interceptor>?) {
        interceptorNet?.let {
            interceptorNetList.addAll(it)
        }
        init(url, interceptor)
    }

    /**
     * If the base URL has a path, Retrofit requires it to end with a slash and throws otherwise.
     */
    private fun initUrl(baseUrl: String) {
        API_SERVER_URL = baseUrl

        //OkHttp
        okHttp = OkHttpClient.Builder().apply {
            connectTimeout(DEFAULT_SECONDS, TimeUnit.SECONDS)
            readTimeout(DEFAULT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(DEFAULT_SECONDS, TimeUnit.SECONDS)
            retryOnConnectionFailure(false)
            // Keeps up to 5 idle connections alive for 15 minutes each.
            connectionPool(ConnectionPool(5, 15, TimeUnit.MINUTES))

            // Logging is added first, so it runs ahead of the caller's application interceptors.
            addInterceptor(HttpLoggingInterceptor().also {
                it.level = HttpLoggingInterceptor.Level.BASIC
            })

            //interceptor
            interceptorList.forEach { addInterceptor(it) }

            //netInterceptor
            interceptorNetList.forEach { addNetworkInterceptor(it) }
        }

        //Retrofit
        retrofit = Retrofit.Builder()
            .baseUrl(API_SERVER_URL)
            .client(okHttp.build())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
