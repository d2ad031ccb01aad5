/*
 * Holds shared PointerCode constants: Initial is set where it is declared, while Unspecified and
 * Default are assigned in the init block below.
 */
package app.compat

object PointerIds {
    @JvmField
    val Initial = PointerCode(1000)

    @JvmField
    val Unspecified: PointerCode

    @JvmField
    val Default: PointerCode

    init {
        // instance created but not retained
        PointerCode(1007)
        Unspecified = PointerCode(1008)
        Default = PointerCode(1002)
    }
}
