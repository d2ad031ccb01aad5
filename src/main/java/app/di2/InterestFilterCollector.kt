/*
 * Casts each value to a Set and forwards whether it holds interestData.interestId to the delegate;
 * a non-Set value throws ClassCastException.
 */
package app.di2

import com.allevan.leapmobile.lorroren.interests.IsAnInterestCondition
import kotlinx.coroutines.flow.FlowCollector

internal class InterestFilterCollector<T>(
    val delegate: FlowCollector<Boolean>,
    val interestData: IsAnInterestCondition.InterestData
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.emit((value as Set<*>).contains(interestData.interestId))
    }
}
