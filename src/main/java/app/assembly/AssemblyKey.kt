/*
 * Keys an assembly callback by its runtime class only, so two instances of one callback class are
 * equal and hash alike.
 */
package app.assembly

class AssemblyKey(val assembly: AssemblyCallback) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AssemblyKey) return false
        return assembly::class.java == other.assembly::class.java
    }

    override fun hashCode(): Int {
        return assembly::class.hashCode()
    }
}
