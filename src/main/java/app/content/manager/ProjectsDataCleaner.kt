package app.content.manager

import app.resolution.Resolver
import app.resolution.resolve

/**
 * In charge of cleaning up old contents and unused content data
 */
interface ProjectsDataCleaner {
    /**
     * In ConcreteProjectCleaner, projects lists the ids whose data is kept.
     */
    suspend fun cleanProjectsData(projects: Set<String>)

    /** Removes the data folders of projects no content is kept for. */
    class ClearProjectDatabases(resolver: Resolver) : ProjectsDataCleaner by ConcreteProjectCleaner(resolver.resolve())
}
