/*
 * Caches one stored value in a state flow seeded by a single getter call. Reads apply transform to
 * the cache, and writes go to the setter first and then to the cache.
 */
package app.storage3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class StoredProperty<T>(
    val key: StorageKey,
    private val getter: () -> T,
    private val setter: (T) -> Unit,
    val transform: (Any?) -> T,
) {
    /**
     * Storage changes made elsewhere after construction are not picked up.
     */
    private val stateFlow = MutableStateFlow(getter())

    var value: T
        get() = transform(stateFlow.value)
        set(to) {
            setter(to)
            stateFlow.value = to
        }

    /**
     * Repeated equal transformed values are dropped.
     */
    val flow: Flow<T> = MappedPropertyFlow(stateFlow, this).distinctUntilChanged()

    fun get(): T = value

    fun set(to: T) {
        value = to
    }

    override fun toString(): String = value.toString()
}
