package app.content.manager

/**
 * In charge of cleaning up old contents and unused content data
 */
interface ProjectsDataCleaner {
    /**
     * In ConcreteProjectCleaner, projects lists the ids whose data is kept.
     */
    suspend fun cleanProjectsData(projects: Set<String>)
}
