/*
 * Serves as an interceptor that prepares a connection and an exchange for a call, then passes the
 * request on to the next step. Under the call's lock it checks the call's flags. It then takes a
 * connection from the call's finder and builds either an HTTP/2 codec or an HTTP/1 codec with
 * socket timeouts. It wraps the codec in an exchange stored on the call, sets flags x and y, and
 * continues through g_2.c.
 */
package be0

import ce0.d_2
import ce0.g_2
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.Interceptor
/** Opens a connection for the call and proceeds down the chain with a new exchange. */
class b_2 : Interceptor {
    override fun intercept(chain: Interceptor.a_2): Response {
        val realChain = chain as g_2
        val call = realChain.a
        // Throws IllegalStateException unless B is set and none of y, x, A or z is set.
        synchronized(call) {
            check(call.B) { "released" }
            check(!(call.y || call.x || call.A || call.z))
        }
        val finder = call.h!!
        val connection = finder.a()
        val client = call.a
        val readTimeout = realChain.g
        val socket = connection.h
        val http2Connection = connection.j
        val codec: d_2
        // A non-null j selects the HTTP/2 codec; otherwise the socket read timeout and the source
        // timeout come from g, and the sink timeout from h.
        if (http2Connection != null) {
            codec = ee0.o(client, connection, realChain, http2Connection)
        } else {
            connection.e.soTimeout = readTimeout
            val sourceTimeout = socket.d().timeout()
            val unit = TimeUnit.MILLISECONDS
            sourceTimeout.g(readTimeout.toLong())
            socket.b().timeout().g(realChain.h.toLong())
            codec = de0.b_2(client, connection, socket)
        }

        val exchange = f_2(call, call.d, finder, codec)
        call.w = exchange
        call.H = exchange

        synchronized(call) {
            call.x = true
            call.y = true
        }

        // Checked after the exchange is installed, so a call already cancelled fails here instead
        // of proceeding.
        if (call.C) throw IOException("Canceled")

        return g_2.c(realChain, 0, exchange, null, 61).a(realChain.e)
    }

    companion object {
        @JvmField
        val a = b_2()
    }
}
