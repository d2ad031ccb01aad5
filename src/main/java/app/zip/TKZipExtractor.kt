package app.zip

import com.lansano.otpublishers.headless.Internal.Helper.u_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.attribute.FileTime
import java.util.regex.Matcher

/**
 * Extracts every entry of zipFile into outputDir, with one coroutine per entry launched in scope.
 */
class TKZipExtractor(
    private val scope: CoroutineScope,
    private val zipFile: nd0.a_2,
    private val password: CharArray,
    private val outputDir: File
) {

    @Suppress("SynchronizeOnThis")
    private fun ensureParentDirectory(file: File) {
        // Entries run concurrently, so the lock keeps the exists check and mkdirs together; a
        // parent made by another task in between cannot fail this one.
        synchronized(this) {
            val parentDirectory: File? = file.parentFile
            if ((parentDirectory != null) && (!parentDirectory.exists())) {
                if (!parentDirectory.mkdirs()) {
                    throw rd0.a_2("Unable to create parent directories: $parentDirectory")
                }
            }
        }
    }

    /**
     * An empty name falls back to header.v with both slash kinds replaced. With destPath "/out",
     * "../x" resolves to "/x" and is rejected; the trailing separator stops "/out2/x" passing as
     * inside "/out".
     */
    private fun resolveOutputFile(header: ud0.e_2, destPath: String, name: String): File {
        val fileName = if (name.isNotEmpty()) name else header.v.replace("[/\\\\]".toRegex(),
            Matcher.quoteReplacement(wd0.b_2.a))
        val outputFile = File("$destPath${wd0.b_2.a}$fileName")
        val destCanonical = File(destPath).canonicalPath
        val destPrefix = if (destCanonical.endsWith(File.separator)) destCanonical
            else destCanonical + File.separator
        val outputCanonical = outputFile.canonicalPath
        if (outputCanonical != destCanonical && !outputCanonical.startsWith(destPrefix)) {
            throw rd0.a_2("Entry is outside of the target directory: $fileName")
        }
        return outputFile
    }

    suspend fun extract() {
        val allowFailure = false
        val deferred = mutableListOf<Job>()

        zipFile.apply {
            val zipPath = a
            // The model is built only while b is null; a missing zip file gets a new ud0.k_2
            // rather than an error.
            if (b == null) {
                if (!zipPath.exists()) {
                    b = ud0.k_2().apply { f = zipPath }
                } else if (!zipPath.canRead()) {
                    throw rd0.a_2("no read access for the input zip file")
                } else {
                    try {
                        d().use { rand ->
                            val reader = pj.c_2()
                            b = reader.d(rand, ud0.g_2(null, 4096, d)).apply { f = zipPath }
                        }
                    } catch (e: rd0.a_2) {
                        throw e
                    } catch (io: IOException) {
                        throw rd0.a_2(io)
                    }
                }
            }
        }

        // The zip model is not exposed, so it is read through reflection
        val zipFileClass = nd0.a_2::class.java
        val fileModelField = zipFileClass.getDeclaredField("b")
        fileModelField.isAccessible = true
        val model = fileModelField.get(zipFile) as ud0.k_2
        val headers = model.a.b

        for (fileHeader in headers) {
            // Each task opens its own streams on model, so no stream is shared between coroutines.
            val task = scope.launch {

                var os: OutputStream? = null
                var splitInputStream: td0.h_2? = null
                var inputStream: td0.k_2? = null

                try {
                    splitInputStream = u_2.k(model)
                    inputStream = td0.k_2(
                        splitInputStream,
                        password,
                        ud0.g_2(Charset.defaultCharset(), 262144, true)
                    )

                    splitInputStream.d(fileHeader)
                    inputStream.o(fileHeader)

                    val fileName = fileHeader.v
                    val outputFile = resolveOutputFile(fileHeader, outputDir.absolutePath, fileName)

                    if (fileHeader.H) {
                        if (!outputFile.exists() && !outputFile.mkdirs()) {
                            throw rd0.a_2("Could not create directory: $outputFile")
                        }
                    } else {
                        ensureParentDirectory(outputFile)

                        val buff = ByteArray(262144)
                        os = FileOutputStream(outputFile)
                        // Copies in 256 KiB chunks until read returns -1.
                        var readLen = inputStream.read(buff, 0, 262144)
                        while (readLen != -1) {
                            os.write(buff, 0, readLen)
                            readLen = inputStream.read(buff, 0, 262144)
                        }
                    }

                    // Falls back to java.io when the NIO methods are unavailable
                    try {
                        val path = outputFile.toPath()
                        wd0.a_2.c(path, fileHeader.M)

                        val lastModFile = fileHeader.e
                        // Times of zero or below are skipped, and failing to set the time does not
                        // fail the entry.
                        if (lastModFile > 0L && Files.exists(path)) {
                            try {
                                Files.setLastModifiedTime(path, FileTime.fromMillis(
                                    wd0.c_2.c(lastModFile)
                                ))
                            } catch (ignored: Exception) {
                            }
                        }
                    } catch (ignored: NoSuchMethodError) {
                        outputFile.setLastModified(
                            wd0.c_2.c(fileHeader.e))
                    }
                } catch (e: Throwable) {
                    // allowFailure is false, so every error propagates to scope.
                    if (!allowFailure) throw e
                } finally {
                    splitInputStream?.close()
                    inputStream?.close()
                    os?.close()
                }
            }
            deferred.add(task)
        }
        try {
            // Waits for every entry; cancellation is swallowed, any other failure is rethrown.
            deferred.joinAll()
        } catch (e: Throwable) {
            if (e !is CancellationException) throw e
        }
    }
}
