package app.content.manager

import app.resolution.Resolver
import app.resolution.resolve
import kotlinx.coroutines.flow.SharedFlow

/**
 * Read-only view of a project's state and tag.
 */
interface ProjectInfo  {
    val projectState: SharedFlow<String?>
    val projectTag: String

    /** The project of the registered [ContentManager], which tracks the current project. */
    class SimpleProjectInfo(resolver: Resolver) : ProjectInfo by (resolver.resolve<ContentManager>() as ProjectInfo)
}
