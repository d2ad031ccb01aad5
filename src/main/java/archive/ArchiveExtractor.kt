/*
 * Declares one suspending call that extracts a content archive into a file.
 */
package archive

import com.allevan.leapmobile.core.content.archive.ContentArchive
import java.io.File

interface ArchiveExtractor {
    suspend fun extractArchive(archive: ContentArchive, offset: Int, length: Int, file: File)
}
