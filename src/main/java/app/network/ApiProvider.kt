package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the Retrofit service [api] on the app's HTTP client: `provider[timeout]` gives the service
 * whose calls give up after [timeout] (one instance per timeout, kept); `provider[null]` the one
 * on the client's own timeouts.
 */
class ApiProvider<T : Any>(
    private val okHttpClient: OkHttpClient,
    @JvmField val client: Retrofit,
    private val api: Class<T>,
) {
    private val default: T by lazy { client.create(api) }

    private val byTimeout = ConcurrentHashMap<Duration, T>()

    operator fun get(timeout: Duration?): T =
        if (timeout == null) {
            default
        } else {
            byTimeout.getOrPut(timeout) {
                client.newBuilder()
                    .client(okHttpClient.newBuilder().callTimeout(timeout).build())
                    .build()
                    .create(api)
            }
        }
}
