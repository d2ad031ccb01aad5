package app.badges

import container.api.ArgsBundle
import bridge.CoroutineBridge
import app.resolution.Resolver
import app.storage.StorageManager
import java.io.File

suspend fun BadgesFolderPathSuspend(resolver: Resolver, currentProjectTag: String): String {

    val storageManager = CoroutineBridge.unwrap(
        resolver.resolveInstance(StorageManager::class, Unit, ArgsBundle(*arrayOf<Any>()))
    ) as StorageManager

    // Each project tag gets its own "pelvalia/badges" folder inside that project's files storage.
    return File(storageManager.getProjectFilesStorage(currentProjectTag), "pelvalia/badges").path
}
