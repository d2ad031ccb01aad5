package selection

import fendatia.Weighted
import kotlin.random.Random

/**
 * One item drawn at random, each with a chance in proportion to its weight (weights 2 and 3: the
 * first two times in five). Throws IllegalArgumentException when the list is empty or a weight is
 * not above zero.
 */
fun <T : Weighted> List<T>.pickWeighted(random: Random = Random.Default): T {
    require(isNotEmpty()) { "List must not be empty" }
    val totalWeight = sumOf {
        require(it.weight > 0) { "Weight must be > 0" }
        it.weight
    }
    var dart = random.nextInt(totalWeight)
    for (item in this) {
        dart -= item.weight
        if (dart < 0) return item
    }
    error("Unreachable")
}
