package app.network

import clock.ServerClock
import dorneria.soft.evvafen.R
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The system property that points the app's backend hosts (R.string.base_endpoint's host and the
 * hosts ApiService names absolutely) at another server, e.g. "http://localhost:8089/".
 */
const val BACKEND_PROPERTY = "evvafen.backend"

/** The hosts that ApiService reaches besides the base endpoint's. */
val BACKEND_HOSTS = setOf("backend.example", "cdn.example", "ipinfo.io")

/** Sends requests for [hosts] to [target] (scheme, host and port), keeping path and query. */
class BackendRedirectInterceptor(private val target: String, private val hosts: Set<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host !in hosts) return chain.proceed(request)
        val to = target.toHttpUrl()
        val url = request.url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

val networkModule = module {
    single { ServerClock() }
    single { AccessTokenManager(get(), androidApplication()) }
    single { AuthInterceptor(get(), androidApplication()) }
    single { TokenAuthenticator(get()) }
    single {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            // application interceptors: the bearer token first, then the enhance timeouts
            .addInterceptor(get<AuthInterceptor>())
            .addInterceptor(EnhanceTimeoutInterceptor())
            .authenticator(get<TokenAuthenticator>())
        // last, so that AuthInterceptor still sees the base endpoint's own URL
        System.getProperty(BACKEND_PROPERTY)?.takeIf { it.isNotBlank() }?.let { target ->
            val baseHost = androidApplication().getString(R.string.base_endpoint).toHttpUrl().host
            builder.addInterceptor(BackendRedirectInterceptor(target, BACKEND_HOSTS + baseHost))
        }
        builder.build()
    }
    single<ApiService> {
        Retrofit.Builder()
            .baseUrl(androidApplication().getString(R.string.base_endpoint))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
