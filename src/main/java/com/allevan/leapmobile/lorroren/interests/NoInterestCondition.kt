/*
 * Reports true when the selected-interest set is empty. That set comes from the settings of
 * whatever TypeKey.produce returns for interestsModuleKey. The answer is given both as a one-time
 * snapshot and as a Flow that follows the stored set.
 */
package com.allevan.leapmobile.lorroren.interests

import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import app.storage3.UrlPlaceholderResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.resolution.TypeKey
import app.resolution.TypeKey.Companion.produce
import settings.settings

/**
 * A condition that will return true if the user has not selected one or more interests.
 */
class NoInterestCondition(val interestsModuleKey: TypeKey<UrlPlaceholderResolver>) : AbstractConditionEvaluator<Nothing>(1) {

    /**
     * Reads the current value once, so later changes to the selection are not observed.
     */
    override fun evaluateConstant(): Boolean {
        val interests: Set<String> = TypeKey.produce(interestsModuleKey).settings
            .selectedInterests().value
        return interests.isEmpty()
    }

    /**
     * Each emitted set is mapped to whether it is empty.
     */
    override fun evaluateFlowConstant(): Flow<Boolean> = TypeKey.produce(interestsModuleKey).settings
        .selectedInterests().flow.map { it.isEmpty() }

    companion object {
        @JvmField
        val NO_INTEREST_KEY = ConditionInfo.Key("LorroRen.NoInterest")
    }
}
