/*
 * Holds the single base address and two lazily built OkHttp clients: one for ordinary API calls
 * and one with longer timeouts for uploads. getService and getUploadService create each Retrofit
 * interface once per client and cache it by class. Changing baseUrl empties both caches, so the
 * next request for a service builds it against the new address. Each call of apiIntercept reads
 * UserSession afresh, so signing in or out shows in the next request's header.
 */
package com.selbedex.crabapple.network

import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import user.session.UserSession
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the app's server. Every service and WebSocket takes its base
 * address from [baseUrl], the one setting, read from the system property "crabapple.server".
 */
object NetworkClient {

    @JvmStatic
    var baseUrl: String = System.getProperty("crabapple.server", "http://localhost:8080/")
        set(value) {
            // Services already handed out keep the old address, because a Retrofit instance fixes
            // its base when built. Only services fetched after this are rebuilt.
            field = value
            services.clear()
            uploadServices.clear()
        }

    /** The same address for WebSockets (http -> ws, https -> wss). */
    @JvmStatic
    fun webSocketBaseUrl(): String = baseUrl.replaceFirst("http", "ws")

    /**
     * Keyed by interface class, with one map per client, so the same interface can exist once for
     * the API client and once for the upload client.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()
    private val uploadServices = ConcurrentHashMap<Class<*>, Any>()

    private val apiClient: OkHttpClient by lazy {
        // For the outgoing request, interceptors run in the order added: logging, then the JSON
        // rewrite, then ResponseInterceptor. On the way back ResponseInterceptor sees the response
        // first.
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor())
            .addInterceptor(PostJsonParamsInterceptor())
            .addInterceptor(ResponseInterceptor())
            .build()
    }

    private val uploadClient: OkHttpClient by lazy {
        // Allows 120 s for reads and writes, against 30 s reads and OkHttp's default write timeout
        // on the API client.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ResponseInterceptor())
            .build()
    }

    /**
     * Retrofit asks converter factories in the order added and uses the first that accepts the
     * type. Gson accepts any type, so JsonConverterFactory must come first to get a chance.
     */
    private fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(JsonConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    /**
     * Under a race, getOrPut on a ConcurrentHashMap may run the factory twice, but every caller
     * gets the one instance left in the map.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getService(serviceClass: Class<T>): T =
        services.getOrPut(serviceClass) { retrofit(apiClient).create(serviceClass) as Any } as T

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getUploadService(serviceClass: Class<T>): T =
        uploadServices.getOrPut(serviceClass) { retrofit(uploadClient).create(serviceClass) as Any } as T

    /**
     * Cached in the API-client map, so it uses apiClient's timeouts and interceptors.
     */
    @JvmStatic
    fun getApiService(): ApiService = getService(ApiService::class.java)

    /** Signs each API request: the user's token when signed in, else the client credentials. */
    @JvmStatic
    fun apiIntercept(chain: RealInterceptorChain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("Authorization", authorization())
                .build()
        )

    /** Upload requests carry the same Authorization header. */
    @JvmStatic
    fun uploadIntercept(chain: RealInterceptorChain): Response = apiIntercept(chain)

    /**
     * apiIntercept sets this with header(), which replaces any Authorization already on the
     * request. After sign-out, for example, the next request carries the Basic value.
     */
    private fun authorization(): String =
        if (UserSession.isLoggedIn()) "Bearer " + UserSession.getToken() else "Basic CLIENT_CREDENTIALS"
}
