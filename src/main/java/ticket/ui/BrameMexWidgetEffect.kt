/*
 * Runs the spec's configured counter on the IO dispatcher and stores its integer result in the
 * shared state.
 */
package ticket.ui

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BrameMexWidgetEffect(
    private val spec: BrameMexWidgetSpec,
    private val count: MutableIntState
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
            // A missing counter or a non-Int result yields 0.
            count.intValue = spec
            .counterResolver
            .createCounter(spec.params.counter.key, spec.params.counter.params)
            ?.execute() as? Int ?: 0
    }
}
