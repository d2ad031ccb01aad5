/*
 * Wraps a default TLS socket factory and post-processes every socket it hands out. Each
 * createSocket overload delegates to the same factory and passes the result through enableTls, so
 * any overload added later must do the same. Cipher suites are reported unchanged from the
 * delegate.
 */
package com.dranotix.tickets.entry.http

import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * SSL socket factory for the SDK's Volley stack: sockets it makes have TLS 1.2 (and 1.3 where the
 * platform has it) enabled. Building the TLS context may throw, and the caller then falls back to
 * Volley's default stack.
 */
class TLSSocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class) constructor() :
    SSLSocketFactory() {

    /**
     * Null key managers, trust managers and random source make the context use the platform
     * defaults. The init call runs during construction, which is where the declared exceptions
     * arise.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String?, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress?, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    /**
     * A non-SSL socket is returned untouched. Only protocols the socket supports are enabled, so a
     * device without TLS 1.3 gets just TLSv1.2. If neither is supported, the socket keeps its own
     * protocols and is not given an empty array.
     */
    private fun enableTls(socket: Socket): Socket {
        if (socket is SSLSocket) {
            val wanted = listOf("TLSv1.2", "TLSv1.3")
            val protocols = socket.supportedProtocols.filter { it in wanted }
            if (protocols.isNotEmpty()) socket.enabledProtocols = protocols.toTypedArray()
        }
        return socket
    }
}
