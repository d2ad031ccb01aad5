package app.iplocation

import oc0.t1_2

/** Something that has a flow. */
interface FlowProvider {

    /**
     * The flow carries nullable Booleans, so collectors must handle null as well as true and
     * false.
     */
    fun getFlow(): t1_2<Boolean?>
}
