package app.download

import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response
import java.io.File
import java.io.IOException

/**
 * Writes a streamed response body into [downloadDirectory], named by the last path segment of
 * [url] (its query left off; "downloadFile" when the URL ends in '/' or holds no '/'). The body is
 * written to a temporary file first and then moved over the destination; an existing destination
 * is kept as a backup until the move succeeds, and put back when it fails.
 */
@Throws(IOException::class)
fun downloadResponseToFile(response: Response<ResponseBody>, url: String, downloadDirectory: File): File {
    val body = response.body() ?: throw IOException("Response of $url has no body (HTTP ${response.code()})")

    val queryIndex = url.indexOf('?')
    val path = if (queryIndex > 0) url.substring(0, queryIndex) else url
    var lastSegment: String? = null
    if (!path.endsWith("/")) {
        val nameStart = path.lastIndexOf('/') + 1
        if (nameStart > 0) {
            lastSegment = path.substring(nameStart)
        }
    }
    val fileName = lastSegment ?: "downloadFile"

    val destination = File(downloadDirectory, fileName)
    val tempFile = File(downloadDirectory, "${fileName}_temp")
    val backup = if (destination.exists()) {
        File(downloadDirectory, "${fileName}_backup").also { destination.copyTo(it, overwrite = true) }
    } else null

    try {
        tempFile.parentFile?.mkdirs()
        tempFile.createNewFile()
        body.source().use { source ->
            tempFile.sink(append = false).buffer().use { sink ->
                sink.writeAll(source)
                sink.flush()
            }
        }
    } catch (ioE: Exception) {
        tempFile.delete()
        throw IOException("Response body stream was closed while downloading $url", ioE)
    }

    if (destination.exists() && !destination.delete()) {
        tempFile.delete()
        throw IOException("Cannot overwrite destination file ${destination.absolutePath}")
    }
    if (!tempFile.renameTo(destination)) {
        tempFile.delete()
        backup?.renameTo(destination)
        throw IOException("Cannot move temporary file to destination ${destination.absolutePath}")
    }
    backup?.delete()
    return destination
}
