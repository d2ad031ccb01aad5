package search.actions

import kotlinx.coroutines.flow.Flow

/** Returns an array of null sets, one slot per flow */
internal class SetArrayFactory(private val flows: Array<Flow<Set<Any>>>) : () -> Array<Set<*>?> {
    /**
     * Only the flow count is read; every slot starts null.
     */
    override fun invoke(): Array<Set<*>?> = arrayOfNulls(flows.size)
}
