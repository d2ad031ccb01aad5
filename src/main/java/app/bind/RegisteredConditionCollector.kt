package app.bind

import com.allevan.leapmobile.pelvalia.account.registration.PelvaliaRegisteredCondition
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream registration state to whether it equals the
 * [PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData.isRegistered] state of [conditionData] and
 * sends that result to [collector].
 *
 * @param T The type of the elements emitted upstream; each one is a [Boolean] registration state.
 * @property collector The downstream [FlowCollector] that receives the mapped values.
 * @property conditionData The condition data holding the expected registration state.
 */
internal class RegisteredConditionCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val conditionData: PelvaliaRegisteredCondition.PelvaliaRegisteredConditionData,
) : FlowCollector<T> {

  /**
   * Receives a registration state from upstream and emits to [collector] whether it matches the
   * expected state.
   *
   * @param value The value emitted from the upstream Flow.
   */
  override suspend fun emit(value: T) {
    // The cast fails for null or any non-Boolean upstream value. For example, isRegistered true
    // and value false emits false, while true and true emits true.
    val finalValue = conditionData.isRegistered == value as Boolean
    collector.emit(finalValue)
  }
}
