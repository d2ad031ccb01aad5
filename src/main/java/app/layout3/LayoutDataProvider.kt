/*
 * Contract for caching component layout data under an Int hash and reading it back.
 */
package app.layout3

import app.serialization.ComponentSerializable

interface LayoutDataProvider {

    fun <T : ComponentSerializable<T>> addLayoutData(hashCode: Int, layoutData: T)

    fun <T : ComponentSerializable<T>> getLayoutData(hashCode: Int, factory: (String) -> T): T?

    fun clear()
}
