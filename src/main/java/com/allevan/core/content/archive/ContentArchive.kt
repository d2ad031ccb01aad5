/*
 * Serializable pairing of a file, written through FileSerializer, with a secret string; toString
 * prints only the class name and file.
 */
package com.allevan.core.content.archive

import java.io.File
import kotlinx.serialization.Serializable
import serialization.FileSerializer

@Serializable
internal data class ContentArchive(
    @Serializable(with = FileSerializer::class)
    val file: File,
    val secret: String,
) {
    // The secret is left out on purpose.
    override fun toString(): String = ContentArchive::class.simpleName + "(file=" + file + ")"
}
