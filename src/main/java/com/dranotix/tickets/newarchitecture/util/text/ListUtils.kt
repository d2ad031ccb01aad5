/*
 * Map helpers that drop nulls and keep first-seen key order through LinkedHashMap.
 */
package com.dranotix.tickets.newarchitecture.util.text

inline fun <T, K : Any> Iterable<T>.groupByNotNull(
    keySelector: (T) -> K?
): Map<K, List<T>> {
    val result = LinkedHashMap<K, MutableList<T>>()
    for (element in this@groupByNotNull) {
        // Elements with a null key are skipped; keys a, null, a give {a=[first, third]}.
        val key = keySelector(element) ?: continue
        result.getOrPut(key) { mutableListOf() }.add(element)
    }
    return result
}

fun <A : Any, B> Map<A, B?>.filterNotNullValues(): Map<A, B> {
    val result = LinkedHashMap<A, B>()
    for ((key, value) in this@filterNotNullValues) {
        if (value != null) result.put(key, value)
    }
    return result
}
