package fendatia

// Pairs the previously received collection with the newly received one.
suspend fun <T : Any> differenceSuspendLambda(
    prior:   Pair<Collection<T>?, Collection<T>?>,
    newData: Collection<T>
): Pair<Collection<T>?, Collection<T>?> {
    // Only the last two collections are kept, because prior.first is discarded.
    return Pair(prior.second, newData)
}
