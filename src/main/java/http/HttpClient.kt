package http

import logging.Logger
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The toolkit's shared HTTP client (one OkHttp connection pool for the app). */
class HttpClient(val logger: Logger? = null) {
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
}
