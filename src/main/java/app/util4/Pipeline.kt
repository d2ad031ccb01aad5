@file:JvmName("Pipeline")

package app.util4

import fendatia.DifferenceCollector
import fendatia.Differences
import fendatia.differenceSuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.transform

/**
 * Turns a flow of id sets into the differences between each set and the one before it. The first
 * set has nothing before it and an unchanged set has no differences: neither is emitted, so only
 * the ids added or removed after collection starts reach the collectors.
 */
fun <T : Any> Flow<Collection<T>>.pipeline(): Flow<Differences<T>> =
    runningFold(Pair<Collection<T>?, Collection<T>?>(null, null)) { prior, newData ->
        differenceSuspendLambda(prior, newData)
    }.transform { pair ->
        DifferenceCollector<T>(FlowCollector { difference -> if (difference != null) emit(difference) }).emit(pair)
    }
