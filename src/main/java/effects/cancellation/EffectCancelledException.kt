/*
 * Defines the cancellation reasons for effects. InFlightEffectsCancelled names the id whose
 * running jobs were cancelled.
 */
package effects.cancellation

import java.util.concurrent.CancellationException

sealed class EffectCancelledException(message: String) : CancellationException(message) {

    data class InFlightEffectsCancelled(val id: Any) :
        EffectCancelledException("Reason:cancelInFlight Id:$id")
}
