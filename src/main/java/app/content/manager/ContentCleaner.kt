package app.content.manager

import com.allevan.leapmobile.core.content.manager.Content

/**
 * In charge of cleaning up old contents and unused content data
 */
interface ContentCleaner {
    suspend fun cleanContent(current: Content)
    /**
     * The keep set may hold null entries.
     */
    suspend fun cleanContentExcept(current: Content, keep: Set<String?>)
    suspend fun removeContent(current: Content)
    suspend fun removeContentExcept(current: Content, keep: Set<String?>)
}
