/*
 * Collects files for Android, using the context to find the overrides directory, and exposes the
 * base path as its asset path.
 */
package remotestate.android

import android.content.Context
import content.recipe.AssetOverrides
import kotlinx.serialization.json.Json
import localization2.LocalizationStore
import java.io.File

class ContextFileStateCollector(
    val context: Context,
    dispatcherContext: Json,
    flowHelper: LocalizationStore,
) : BaseFileStateCollector(dispatcherContext, flowHelper), AssetOverrides {
    /**
     * Set once from basePath when the object is constructed.
     */
    override val assetPath: String = basePath

    // Always collects the context's overrides directory, whatever file is passed in
    override suspend fun collectFile(file: File) {
        super.collectFile(getOverridesDirectory(context))
    }
}
