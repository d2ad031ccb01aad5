/*
 * Checks a ConditionSet by resolving each named condition through the factory and joining the
 * results with the parsed predicate expression. The synchronous path hands the predicate lambdas
 * that resolve and evaluate a condition when they are invoked. The flow path hands it one flow per
 * condition. The shared metadata state is passed to every resolve call.
 */
package conditionchecker

import com.allevan.leapmobile.core.conditions.ConditionSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import parser.ConditionParser
import app.util.Logger2
import util.warn

class ConcreteConditionChecker(
    private val parser: ConditionParser,
    private val factory: ConditionEvaluatorFactory,
    private val logger: Logger2
) : ConditionChecker {

    override fun evaluate(conditionSet: ConditionSet): Boolean {
        // If resolve returns null, the condition's fallback is used. Unlike the flow path, an
        // exception from evaluate is not caught here.
        val childEvaluations = conditionSet.conditions.mapValues { (_, condition) ->
            { factory.resolve(condition.key, metadata)?.evaluate(condition.params) ?: condition.fallback }
        }

        return parser.parse(conditionSet.predicate).evaluate(childEvaluations)
    }

    override fun evaluateFlow(conditionSet: ConditionSet): Flow<Boolean> {
        val childEvaluations = conditionSet.conditions.mapValues { (_, condition) ->
            val evaluator = factory.resolve(condition.key, metadata)
            // Unresolved conditions and failing flows fall back to the condition's default value
            evaluator?.evaluateFlow(condition.params)?.catch {
                // A flow that throws is logged, emits the fallback once and then completes.
                logger.warn("Condition checking failed for $condition", it)
                emit(condition.fallback)
            } ?: flowOf(condition.fallback)
        }

        return parser.parse(conditionSet.predicate).evaluateFlow(childEvaluations)
    }

    /**
     * This starts as JsonNull, and the same instance is shared with every resolved evaluator.
     */
    override val metadata: MutableStateFlow<JsonElement> = MutableStateFlow(JsonNull)
}
