package com.dranotix.core

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Starts the sign-in and discovery stand-in servers (stubs/signindiscovery/SignInDiscoveryStubs.java:
 * sign-in stand-in and discovery API replacement) once per test JVM, on a free localhost port, with
 * the JDK's single-file launcher; that one asks no tickets API stand-in (its setting
 * dranotix.tickets.baseUrl empty), so its members always have the terms of use to accept. [Server]
 * starts one of its own, with settings.
 */
object SignInDiscoveryStandIns {

    val baseUrl: String by lazy { start("-Ddranotix.tickets.baseUrl=").first }

    /** A sign-in stand-in of its own, started with the system properties [settings] (e.g. `-DteamKey=allstar-key`, `-Ddranotix.tickets.baseUrl=...`). */
    class Server(vararg settings: String) : AutoCloseable {
        private val started = start(*settings)
        val baseUrl: String = started.first

        override fun close() {
            started.second.destroy()
            started.second.waitFor(5, TimeUnit.SECONDS)
        }
    }

    /** Changes flags of the client configuration the stand-in serves for [apiKey] (e.g. the tickets design). */
    fun setClientConfiguration(apiKey: String, flags: String) {
        val connection = URL("${baseUrl}presence-sdk/keys?apikey=$apiKey").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(flags.toByteArray()) }
        check(connection.responseCode == 200) { "client configuration not changed: ${connection.responseCode}" }
    }

    private fun start(vararg settings: String): Pair<String, Process> {
        val source = File("stubs/signindiscovery/SignInDiscoveryStubs.java").absoluteFile
        check(source.isFile) { "stand-in source not found: $source" }
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, *settings, source.path, "0").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy(); process.waitFor(5, TimeUnit.SECONDS) })
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        val line = reader.readLine() ?: error("stand-in ended before it started")
        val url = Regex("http://127\\.0\\.0\\.1:\\d+").find(line)?.value ?: error("unexpected stand-in output: $line")
        return "$url/" to process
    }
}
