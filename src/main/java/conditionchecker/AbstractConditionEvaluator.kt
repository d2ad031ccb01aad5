/*
 * Evaluates one kind of condition, either once or as a Flow of results, by choosing a path from
 * the kind. For kind 0, the JSON params go through parse into T and then to the parsed hook. Any
 * other kind goes to the constant hook. Both entry points convert serialization and cast failures
 * into ConditionParseException.
 */
package conditionchecker

import app.serialization.ComponentSerializable
import errors.ConditionParseException
import errors.MissingElement
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * Kind 0 requires and parses the params; any other kind ignores them and evaluates a constant.
 */
abstract class AbstractConditionEvaluator<T: ComponentSerializable<T>>(val kind: Int): ConditionEvaluator {
    /**
     * The try only covers parsing and building the flow, so exceptions raised later while the flow
     * is collected pass through unwrapped.
     */
    override fun evaluateFlow(params: JsonElement?): Flow<Boolean> {
        when (kind) {
            0 -> {
                // This check runs before parse, so absent params raise MissingElement rather than
                // a parse error.
                if (params == null) throw MissingElement

                return try {
                    evaluateFlowParsed(parse(params))
                } catch (e: SerializationException) {
                    // If the exception has no message, the params are put into the text. For
                    // example, a null message with params {"a":1} gives "While parsing {"a":1}
                    // something went wrong".
                    throw ConditionParseException(e.message ?: "While parsing $params something went wrong")
                } catch (e: ClassCastException) {
                    throw ConditionParseException(e.message ?: "While parsing $params and then casting it, something went wrong")
                }
            }
            else -> return evaluateFlowConstant()
        }
    }

    /**
     * This is the synchronous twin of evaluateFlow. Here the try also covers evaluateParsed, so a
     * SerializationException or ClassCastException thrown during evaluation is reported as a parse
     * error too.
     */
    override fun evaluate(params: JsonElement?): Boolean {
        when (kind) {
            0 -> {
                if (params == null) throw MissingElement

                return try {
                    evaluateParsed(parse(params))
                } catch (e: SerializationException) {
                    throw ConditionParseException(e.message ?: "While parsing $params something went wrong")
                } catch (e: ClassCastException) {
                    throw ConditionParseException(e.message ?: "While parsing $params and then casting it, something went wrong")
                }
            }
            else -> return evaluateConstant()
        }
    }

    /**
     * Used for every kind except 0; params are never read. A condition overrides only the members
     * of its kind, so the others are never reached.
     */
    open fun evaluateConstant(): Boolean = throw UnsupportedOperationException("kind $kind")

    open fun evaluateFlowConstant(): Flow<Boolean> = throw UnsupportedOperationException("kind $kind")

    open fun evaluateParsed(params: T): Boolean = throw UnsupportedOperationException("kind $kind")

    open fun evaluateFlowParsed(params: T): Flow<Boolean> = throw UnsupportedOperationException("kind $kind")

    /**
     * Kind 0 subclasses must override this to turn raw JSON into T. A cast inside it that fails is
     * reported as ConditionParseException.
     */
    open fun parse(params: JsonElement): T = throw UnsupportedOperationException("kind $kind")
}
