package ota

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.TimeUnit

/**
 * Runs the core services stand-in servers (stubs/coreservices/CoreServicesStubs.java) in a JVM of
 * their own, on a free port of this machine, for as long as a test needs them; the content server
 * serves [archive] when given.
 */
class CoreServicesStubServer(archive: File? = null) : AutoCloseable {
    val port: Int = ServerSocket(0).use { it.localPort }
    val baseUrl = "http://127.0.0.1:$port/"
    private val process: Process

    init {
        val java = File(System.getProperty("java.home"), "bin/java").path
        process = ProcessBuilder(listOfNotNull(java, "stubs/coreservices/CoreServicesStubs.java", port.toString(), archive?.path))
            .redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .start()
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            val up = runCatching { Socket("127.0.0.1", port).close() }.isSuccess
            if (up) break
            check(process.isAlive) { "stubs/coreservices/CoreServicesStubs.java exited with ${process.exitValue()}" }
            check(System.currentTimeMillis() < deadline) { "stubs/coreservices did not start" }
            Thread.sleep(100)
        }
    }

    override fun close() {
        process.destroy()
        process.waitFor(10, TimeUnit.SECONDS)
    }
}
