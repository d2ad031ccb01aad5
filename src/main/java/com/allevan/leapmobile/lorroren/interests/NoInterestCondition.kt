package com.allevan.leapmobile.lorroren.interests

import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import interests.InterestsModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import state.interestsStore

/**
 * A condition that will return true if the user has not selected one or more interests.
 */
class NoInterestCondition(val interestsModuleKey: TypeKey<InterestsModule>) : AbstractConditionEvaluator(1) {

    /**
     * Reads the stored interest set once. An empty set makes the condition true.
     */
    override fun check(): Boolean {
        val interests: Set<String> = interestsStore(TypeKey.produce(interestsModuleKey).stateProvider)
            .interestsState().currentValue()
        return interests.isEmpty()
    }

    /**
     * Emits again on every change of the interest set, mapping an empty set to true.
     */
    override fun checkFlow(): Flow<Boolean> = interestsStore(TypeKey.produce(interestsModuleKey).stateProvider)
        .interestsState().changes.map { it.isEmpty() }

    companion object {
        @JvmField
        val NO_INTEREST_KEY = ConditionInfo.Key("LorroRen.NoInterest")
    }
}
