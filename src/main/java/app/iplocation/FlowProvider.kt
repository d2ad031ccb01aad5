package app.iplocation

import kotlinx.coroutines.flow.StateFlow

/** Something that has a flow. */
interface FlowProvider {

    /**
     * True once the provider has what it provides (a fetched or stored location); collectors wait
     * for true.
     */
    val flow: StateFlow<Boolean>
}
