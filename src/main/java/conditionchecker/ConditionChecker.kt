/*
 * Defines how to check a ConditionSet, either once or as a Flow, with mutable metadata that
 * implementations share.
 */
package conditionchecker

import com.allevan.leapmobile.core.conditions.ConditionSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement

interface ConditionChecker {

    fun evaluate(conditionSet: ConditionSet): Boolean
    fun evaluateFlow(conditionSet: ConditionSet): Flow<Boolean>

    /**
     * Writing to this state changes what evaluators holding it will see.
     */
    val metadata: MutableStateFlow<JsonElement>

}
