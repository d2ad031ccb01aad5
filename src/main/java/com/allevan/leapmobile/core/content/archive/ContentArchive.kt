package com.allevan.leapmobile.core.content.archive

import io.FileSerializer
import java.io.File
import kotlinx.serialization.Serializable

/**
 * A container for the information of the archive used by [ArchiveOpener]s
 *
 * @property file File of the archive
 * @property secret Secret associated with the archive
 */
@Serializable
data class ContentArchive(
    @Serializable(with = FileSerializer::class) val file: File,
    val secret: String,
) {
    // The secret is left out on purpose
    override fun toString(): String = "${ContentArchive::class.simpleName}(file=$file)"
}
