/*
 * Contract to list a package's class descriptors, resolve one by id, or test membership.
 */
package classifiers.scope

import db0.b_2
import db0.c_2
import db0.f_2
import z90.e_2

interface ClassDescriptorSource {
    fun getClassDescriptors(packageFqName: c_2): Collection<e_2>

    fun resolveClass(classId: b_2): e_2?

    fun containsClass(packageFqName: c_2, name: f_2): Boolean
}
