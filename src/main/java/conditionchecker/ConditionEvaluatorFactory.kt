/*
 * Maps a condition key to its evaluator and gives it the metadata state. A null result means the
 * key could not be resolved.
 */
package conditionchecker

import com.allevan.leapmobile.core.conditions.ConditionInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement

fun interface ConditionEvaluatorFactory {
    fun resolve(value: ConditionInfo.Key, metadata: MutableStateFlow<JsonElement>): ConditionEvaluator?
}
