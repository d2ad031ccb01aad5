package com.dranotix.tickets

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Starts the stand-in of the tickets SDK's ticket and account API (stubs/tickets/TicketsApiStub.java)
 * on a free localhost port, in a JVM of its own, and stops it again.
 */
class TicketsApiStubServer : AutoCloseable {
    private val process: Process
    val baseUrl: String

    init {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val source = File("stubs/tickets/TicketsApiStub.java").absolutePath
        process = ProcessBuilder(java, source, "0").redirectErrorStream(true).start()
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        val line = reader.readLine() ?: error("the tickets API stub did not start")
        val port = Regex("127\\.0\\.0\\.1:(\\d+)").find(line)?.groupValues?.get(1)
            ?: error("unexpected stub output: $line")
        baseUrl = "http://127.0.0.1:$port"
    }

    /** Sends one request to the stub, with [headers] (e.g. the member's Member-Id); returns the HTTP status and the body. */
    fun call(method: String, path: String, body: String? = null, headers: Map<String, String> = emptyMap()): Pair<Int, String> {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        headers.forEach(connection::setRequestProperty)
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = connection.responseCode
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        return status to (stream?.bufferedReader()?.use { it.readText() } ?: "")
    }

    override fun close() {
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
