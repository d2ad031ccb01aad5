package app.content.manager

import oc0.j1_2

/**
 * Read-only view of a project's state and tag.
 */
interface ProjectInfo  {
    val projectState: j1_2
    val projectTag: String
}
