/*
 * Orders assets by priority, reversing the wrapped comparator by passing the second asset's
 * priority first.
 */
package assets

import com.allevan.leapmobile.core.asset.recipe.Asset

class AssetPriorityComparator<T>(
    val comparator: Comparator<Int?>
) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return comparator.compare((o2 as Asset).priority, (o1 as Asset).priority)
    }
}
