package com.allevan.leapmobile.core.data

import app.serialization.ComponentSerializable
import java.io.File

/** Writes this value's JSON text (its own serializer) to [file], creating the file's directory. */
fun <T : ComponentSerializable<T>> T.writeToPath(file: File) {
    file.parentFile?.mkdirs()
    file.writeText(serialize())
}
