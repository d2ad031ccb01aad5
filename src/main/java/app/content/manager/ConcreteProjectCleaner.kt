/*
 * Deletes each storage folder that DirectoryPatternFilter passes for the pattern
 * letters-or-digits, dash, four digits (such as abc-0012) and whose name is not in projectIds; a
 * null listing deletes nothing.
 */
package app.content.manager

import app.storage.StorageManager
import java.io.File

class ConcreteProjectCleaner(
    val storage: StorageManager,
) : ProjectsDataCleaner {

    override suspend fun cleanProjectsData(projectIds: Set<String>) {
        val regex = Regex("[a-zA-Z0-9]*-[0-9]{4}")
        storage
            .getFilesDirectory()
            .listFiles(DirectoryPatternFilter(regex))
            ?.forEach { dir ->
                if (!projectIds.contains(dir.name)) {
                    storage.deleteFile(dir)
                }
            }
    }
}
