/*
 * Contract for reading requests, getting an Int version, and plain or version-aware transforms of
 * data, with a Unit Flow of updates.
 */
package app.dispatch4

interface DataStoreScope {
    val dataUpdates: kotlinx.coroutines.flow.Flow<Unit>
    fun <T> readData(request: ReadRequest<T>): T
    suspend fun getVersion(): Int
    suspend fun <T> updateData(transform: (T) -> T): T
    suspend fun <T> updateVersioned(transform: (T, Int) -> T): T
}
