/*
 * A single condition that is evaluated from optional JSON params, either once or as a Flow.
 */
package conditionchecker

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

interface ConditionEvaluator {
    fun evaluateFlow(params: JsonElement?): Flow<Boolean>
    fun evaluate(params: JsonElement?): Boolean
}
