/*
 * Reports draft content as enabled when the manager holds a non-null passcode; the assembly
 * registers its condition factory under isEnabledKey.
 */
package com.allevan.leapmobile.core.draftcontent

import com.allevan.leapmobile.core.conditions.ConditionInfo
import conditionchecker.AbstractConditionEvaluator
import app.draftcontent.DraftContentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DraftContentCondition(private val draftContent: DraftContentManager) : AbstractConditionEvaluator<Nothing>(1) {
    companion object {
        val isEnabledKey: ConditionInfo.Key = ConditionInfo.Key("Core.DraftContent.IsEnabled")
    }

    override fun evaluateConstant(): Boolean = draftContent.passcode != null

    /**
     * Emits the passcode check once, taken when this method runs, then completes.
     */
    override fun evaluateFlowConstant(): Flow<Boolean> = flowOf(draftContent.passcode != null)
}
