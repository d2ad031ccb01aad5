/*
 * Implements the OTA contract over an API client obtained for the given timeout. Each request
 * first tries an authorized call built from the session's stored passcode and otherwise makes an
 * anonymous call. A 401 response clears the stored passcode. Archives are saved into the content's
 * project cache storage, and listings drop entries that have no version.
 */
package ota.repository

import app.download.downloadResponseToFile
import app.draftcontent.DraftContentManager
import app.network.ApiProvider
import app.storage.StorageManager
import app.util.Logger2
import logging.error
import logging.info
import com.allevan.leapmobile.core.content.ota.OTAContent
import ota.api.OtaApi
import ota.exception.OtaException
import retrofit2.HttpException

import java.io.File
import java.time.Duration
import kotlin.coroutines.cancellation.CancellationException

class RemoteOTARepository(
    private val apiProvider: ApiProvider<OtaApi>,
    private val downloader: StorageManager,
    private val sessionStore: DraftContentManager,
    private val logger: Logger2
) : OtaRepository {
    override suspend fun getArchiveFile(session: String, content: OTAContent, timeout: Duration): File {
        // A content without a download URL fails before any network call is made, and the
        // exception carries that content.
        val url = content.downloadUrl ?: throw OtaException.MissingUrlException(content)
        val api = apiProvider[timeout]
        try {
            // Without a stored passcode, or when the authorized request yields nothing, fall back to the anonymous request.
            val response = sessionStore.passcodeFor(session)?.let { api.fetchArchive(url = url, token = "Token $it") }
                ?: api.fetchArchiveAnonymous(url = url)
            // The response is written under the cache storage of the content's own project, and
            // the resulting file is returned.
            val file = downloadResponseToFile(response, url, downloader.getProjectCacheStorage(content.projectId))
            logger.info("Success download OTA Content: $content")
            return file
        } catch (error: CancellationException) {
            // Cancellation is rethrown as it is, so it is neither logged nor wrapped as a download
            // failure.
            throw error
        } catch (error: Throwable) {
            // An unauthorized response invalidates the stored passcode.
            if (error is HttpException && error.code() == 401) {
                sessionStore.removePasscode()
            }
            logger.error("Failed to download OTA Content: $content", error)
            // An OtaException passes through unchanged; every other non-cancellation failure is
            // wrapped, so callers receive an OtaException.
            throw when (error) {
                is OtaException -> error
                else -> OtaException.WrappedOtaException(error)
            }
        }
    }

    override suspend fun getContents(session: String, url: String, timeout: Duration): List<OTAContent> {
        val api = apiProvider[timeout]
        return try {
            sessionStore.passcodeFor(session)?.let { api.fetchContents(url, "Token $it") }
                ?: api.fetchContentsAnonymous(url)
        } catch (error: HttpException) {
            // An unauthorized response invalidates the stored passcode.
            if (error.code() == 401) {
                sessionStore.removePasscode()
            }
            // Unlike the archive download, failures here are not wrapped, and non-HTTP errors
            // propagate as they are.
            throw error
        }.filter { it.version != null }
    }
}
