/*
 * Provides weighted random picking and a seeded weighted ordering for lists of Weighted items.
 */
package fendatia

import kotlin.math.pow
import kotlin.random.Random

fun <T : Weighted> List<T>.pickWeighted(): T {
    val list = this
    require(list.isNotEmpty()) { "List must not be empty" }

    val totalWeight = list.sumOf {
        require(it.weight > 0) { "Weight must be > 0" }
        it.weight
    }

    // With weights 1 and 3 the total is 4, so dart 0 returns the first item and darts 1 to 3
    // return the second.
    var dart = Random.nextInt(totalWeight)

    for (item in list) {
        dart -= item.weight
        if (dart < 0) return item
    }

    error("Unreachable")
}

// Orders the items by a key drawn per item from a generator seeded with the given seed.
fun <T : Weighted> List<T>.shuffleWithSeed(seed: Long?): List<T> {
    val list = this
    val rng = Random(seed!!)

    return list
            .asSequence()
            .map { item ->
                Pair(rng.nextDouble().pow(1.0 / item.weight), item)
            }
        .sortedWith(Comparator<Pair<Double, T>> { a, b -> compareValues(b.first, a.first) })
        .map { it.second }
        .toList()
}
