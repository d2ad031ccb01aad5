/*
 * Looks up evaluators in the current container by key, passing an empty ArgsBundle. It unwraps the
 * result and casts it to ConditionEvaluator. MetadataQueryCondition instances get the metadata
 * state. Any Throwable from the lookup, the unwrap or the cast is logged and turned into null, so
 * callers use the condition's fallback.
 */
package conditionchecker

import container.api.ArgsBundle
import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.leapmobile.core.conditions.MetadataQueryCondition
import di.currentContainer
import config.AppConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement
import bridge.CoroutineBridge.unwrap
import util.logError

class DiConditionEvaluatorFactory : ConditionEvaluatorFactory {

    override fun resolve(key: ConditionInfo.Key, metadata: MutableStateFlow<JsonElement>): ConditionEvaluator? = try {
        val container = currentContainer()
        (unwrap((container as AppConfig).resolveInstance(ConditionEvaluator::class, key, ArgsBundle())) as ConditionEvaluator).apply {
            // The metadata flow is assigned to valueState, so later updates to the checker's
            // metadata reach this evaluator.
            when (this) {
                is MetadataQueryCondition -> valueState = metadata
            }
        }
    } catch (e: Throwable) {
        (currentContainer() as AppConfig).logger.logError("Condition was not resolved for $key: ${e.message}")
        // Returning null, not throwing, lets one missing condition fall back without failing the
        // whole set.
        null
    }
}
