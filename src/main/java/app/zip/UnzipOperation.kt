/*
 * Suspending contract that unzips localFile into destLocal using the given password.
 */
package app.zip

import java.io.File

interface UnzipOperation {
    suspend fun unzipEntry(localFile: File, destLocal: File, password: String)
}
