package factories

import app.resolution.Resolver
import archive.ArchiveExtractor
import com.allevan.leapmobile.core.content.archive.ContentArchive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.RandomAccessFile

/** Builds the [ArchiveExtractor] the content registers. */
object ArchiveExtractorFactory {
    fun create(resolver: Resolver): ArchiveExtractor = SliceArchiveExtractor()
}

/** Copies [length] bytes of the archive's file, from [offset], into the target file. */
internal class SliceArchiveExtractor : ArchiveExtractor {
    override suspend fun extractArchive(archive: ContentArchive, offset: Int, length: Int, file: File) = withContext(Dispatchers.IO) {
        RandomAccessFile(archive.file, "r").use { input ->
            input.seek(offset.toLong())
            val bytes = ByteArray(length)
            input.readFully(bytes)
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
        }
    }
}
