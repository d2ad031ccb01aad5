/*
 * Contract for listing OTA contents and downloading one content's archive to a file, each bounded
 * by a timeout.
 */
package ota.repository

import com.allevan.leapmobile.core.content.ota.OTAContent

import java.io.File
import java.time.Duration

interface OtaRepository {
    suspend fun getArchiveFile(session: String, content: OTAContent, timeout: Duration): File
    suspend fun getContents(session: String, url: String, timeout: Duration): List<OTAContent>
}
