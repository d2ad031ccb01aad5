package coroutines

import app.content.manager.ProjectInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * Passes each value on once the project is known: a value that arrives before the first non-null
 * project state waits for it (as the screens wait before applying their colours).
 */
fun <T> Flow<T>.applyDispatcher(projectInfo: ProjectInfo): Flow<T> =
    onEach { projectInfo.projectState.filter { it != null }.first() }
