/*
 * Turns a source flow into Booleans by choosing a mapper from the static code.
 * SINCE_LAST_PAGE_COMPLETION sends values through SinceLastPageFlowMapper, and every other code
 * sends them through MetadataQueryFlowMapper. condition and data are cast to the types the chosen
 * mapper needs, so callers must pair them with the matching code, or collect throws
 * ClassCastException.
 */
package app.onboarding.conditions

import com.allevan.leapmobile.core.conditions.MetadataQueryCondition
import com.allevan.leapmobile.lorroren.onboarding.pages.SinceLastPageCompletionCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import conditions.Condition
import conditiondata.ConditionData

class ConditionFlowCollector(
    val source: Flow<*>,
    val condition: Condition,
    val data: ConditionData,
    val static: Int
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        @Suppress("UNCHECKED_CAST")
        when (static) {
            // Only 0 selects this branch; every other integer, including unknown codes, falls
            // through to the metadata query mapper.
            SINCE_LAST_PAGE_COMPLETION ->
                source.collect(
                    SinceLastPageFlowMapper(
                        collector,
                        condition as SinceLastPageCompletionCondition,
                        data as SinceLastPageCompletionCondition.SinceLastPageCompletionConditionData
                    )
                )
            else -> source.collect(
                metadata.MetadataQueryFlowMapper(
                    collector,
                    condition as MetadataQueryCondition,
                    data as MetadataQueryCondition.MetadataQueryData
                )
            )
        }

    }
    private companion object {
        const val SINCE_LAST_PAGE_COMPLETION = 0
    }
}
