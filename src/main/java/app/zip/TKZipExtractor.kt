/*
 * Extracts every entry of a zip archive into an output directory, one coroutine per entry. extract
 * reads the archive's headers into a ZipModel, then launches a task for each central-directory
 * header. Each task opens its own streams at that header and checks that the target path stays
 * inside the output directory. It then creates a directory or copies the entry's bytes, and
 * applies the entry's attributes and modification time. Only parent-directory creation is locked,
 * and extract returns after joining every launched task.
 */
package app.zip

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.headers.HeaderReader
import net.lingala.zip4j.io.inputstream.SplitFileInputStream
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.model.Zip4jConfig
import net.lingala.zip4j.model.ZipModel
import net.lingala.zip4j.util.FileUtils
import net.lingala.zip4j.util.InternalZipConstants
import net.lingala.zip4j.util.UnzipUtil
import net.lingala.zip4j.util.Zip4jUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.attribute.FileTime
import java.util.regex.Matcher

class TKZipExtractor(
    private val scope: CoroutineScope,
    private val zipFile: ZipFile,
    private val password: CharArray,
    private val outputDir: File
) {

    @Suppress("SynchronizeOnThis")
    private fun ensureParentDirectory(file: File) {
        // Entries run concurrently, and a directory entry's task makes its folder outside the
        // lock: a parent made by another task in between counts as made.
        synchronized(this) {
            val parentDirectory: File? = file.parentFile
            if ((parentDirectory != null) && (!parentDirectory.exists())) {
                if (!parentDirectory.mkdirs() && !parentDirectory.isDirectory) {
                    throw ZipException("Unable to create parent directories: $parentDirectory")
                }
            }
        }
    }

    /**
     * Uses name as given, or, when it is empty, the header's name with both slash kinds turned
     * into the platform separator. The canonical result must equal the canonical destination or
     * start with it plus a separator. For example, destination /out with entry ../etc/x
     * canonicalizes to /etc/x and is rejected.
     */
    private fun resolveOutputFile(header: FileHeader, destPath: String, name: String): File {
        val fileName = if (name.isNotEmpty()) name else header.fileName.replace("[/\\\\]".toRegex(),
            Matcher.quoteReplacement(InternalZipConstants.FILE_SEPARATOR))
        val outputFile = File("$destPath${InternalZipConstants.FILE_SEPARATOR}$fileName")
        val destCanonical = File(destPath).canonicalPath
        // The appended separator keeps a sibling such as /out2 from matching /out, and a root
        // destination already ends with one.
        val destPrefix = if (destCanonical.endsWith(File.separator)) destCanonical
            else destCanonical + File.separator
        val outputCanonical = outputFile.canonicalPath
        if (outputCanonical != destCanonical && !outputCanonical.startsWith(destPrefix)) {
            throw ZipException("Entry is outside of the target directory: $fileName")
        }
        return outputFile
    }

    suspend fun extract() {
        // Fixed at false, so the catch in each task always rethrows.
        val allowFailure = false
        val deferred = mutableListOf<Job>()

        var b: ZipModel? = null
        zipFile.apply {
            val zipPath = file
            // The model is built only while b is null; a missing zip file gets a new ZipModel
            // rather than an error.
            if (b == null) {
                if (!zipPath.exists()) {
                    b = ZipModel().apply { zipFile = zipPath }
                } else if (!zipPath.canRead()) {
                    throw ZipException("no read access for the input zip file")
                } else {
                    try {
                        RandomAccessFile(zipPath, "r").use { rand ->
                            val reader = HeaderReader()
                            // Headers are read with the zip file's own charset, buffer size and
                            // password-charset setting. The archive path is stored on the model,
                            // which is later handed to createSplitInputStream.
                            b = reader.readAllHeaders(rand, Zip4jConfig(charset, bufferSize, isUseUtf8CharsetForPasswords)).apply { zipFile = zipPath }
                        }
                    } catch (e: ZipException) {
                        // ZipException is itself an IOException, so it is caught first to avoid
                        // wrapping it a second time.
                        throw e
                    } catch (io: IOException) {
                        throw ZipException(io)
                    }
                }
            }
        }

        // The zip file does not expose its model, so the model read above is used
        val model = checkNotNull(b)
        val headers = model.centralDirectory.fileHeaders

        for (fileHeader in headers) {
            val task = scope.launch {

                var os: OutputStream? = null
                var splitInputStream: SplitFileInputStream? = null
                var inputStream: ZipInputStream? = null

                try {
                    // Every task opens its own streams, so tasks never share a read position in
                    // the archive.
                    splitInputStream = UnzipUtil.createSplitInputStream(model)
                    // Entry data uses the default charset and a 262144-byte buffer, not the zip
                    // file's settings used for the headers.
                    inputStream = ZipInputStream(
                        splitInputStream,
                        password,
                        Zip4jConfig(Charset.defaultCharset(), 262144, true)
                    )

                    // The seek to the header's split and offset must come before getNextEntry,
                    // which reads the local header at the current position.
                    splitInputStream.prepareExtractionForFileHeader(fileHeader)
                    inputStream.getNextEntry(fileHeader, false)

                    val fileName = fileHeader.fileName
                    val outputFile = resolveOutputFile(fileHeader, outputDir.absolutePath, fileName)

                    if (fileHeader.isDirectory) {
                        if (!outputFile.mkdirs() && !outputFile.isDirectory) {
                            throw ZipException("Could not create directory: $outputFile")
                        }
                    } else {
                        ensureParentDirectory(outputFile)

                        // Copies in 262144-byte chunks until read returns -1, so an empty entry
                        // yields an empty file.
                        val buff = ByteArray(262144)
                        os = FileOutputStream(outputFile)
                        var readLen = inputStream.read(buff, 0, 262144)
                        while (readLen != -1) {
                            os.write(buff, 0, readLen)
                            readLen = inputStream.read(buff, 0, 262144)
                        }
                    }

                    // Falls back to java.io when the NIO methods are unavailable
                    try {
                        val path = outputFile.toPath()
                        FileUtils.setFileAttributes(path, fileHeader.externalFileAttributes)

                        val lastModFile = fileHeader.lastModifiedTime
                        // Only a positive DOS time is converted and applied, and a failure while
                        // setting it is ignored.
                        if (lastModFile > 0L && Files.exists(path)) {
                            try {
                                Files.setLastModifiedTime(path, FileTime.fromMillis(
                                    Zip4jUtil.dosToExtendedEpochTme(lastModFile)
                                ))
                            } catch (ignored: Exception) {
                            }
                        }
                    } catch (ignored: NoSuchMethodError) {
                        // This path applies the time without the positive check.
                        outputFile.setLastModified(
                            Zip4jUtil.dosToExtendedEpochTme(fileHeader.lastModifiedTime))
                    }
                } catch (e: Throwable) {
                    if (!allowFailure) throw e
                } finally {
                    // Closed on success and failure alike; os stays null for directory entries.
                    splitInputStream?.close()
                    inputStream?.close()
                    os?.close()
                }
            }
            deferred.add(task)
        }
        // Waits for every entry. A failed entry cancels the scope, which rethrows that failure; a
        // cancellation is passed on, not swallowed.
        deferred.joinAll()
    }
}
