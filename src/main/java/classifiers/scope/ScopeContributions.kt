/*
 * Supplies per-class contributions for a class descriptor: functions, constructors, properties
 * looked up by name, and nested classifiers. EmptyScopeContributions answers every query with an
 * empty list, so its shared EMPTY instance can serve wherever nothing is contributed.
 */
package classifiers.scope

import z90.e_2
import z90.d_2
import z90.t0_2
import ub0.b0_2

interface ScopeContributions {

    fun getFunctions(classDescriptor: e_2): Collection<db0.f_2>

    fun getConstructors(classDescriptor: e_2): Collection<b0_2>

    fun getProperties(name: db0.f_2, classDescriptor: e_2): Collection<t0_2>

    fun getNestedClassifiers(classDescriptor: e_2): Collection<d_2>

    /**
     * Implementation that returns only empty collections
     */
    class EmptyScopeContributions : ScopeContributions {
        override fun getFunctions(classDescriptor: e_2): Collection<db0.f_2> = emptyList()
        override fun getConstructors(classDescriptor: e_2): Collection<b0_2> = emptyList()
        override fun getProperties(name: db0.f_2, classDescriptor: e_2): Collection<t0_2> = emptyList()
        override fun getNestedClassifiers(classDescriptor: e_2): Collection<d_2> = emptyList()

        companion object {
            // One shared instance is enough because the class holds no state.
            @JvmField
            val EMPTY = EmptyScopeContributions()
        }
    }
}
