/*
 * Wraps a MutableInteractionSource so that writes go straight to the delegate, while anyone
 * reading interactions gets a view with press interactions removed. Components that emit presses
 * into this source still record them in the delegate, but indications or other observers
 * collecting from this wrapper never see a pressed state.
 */
package app.lambdas

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [MutableInteractionSource] whose [interactions] leave out every [PressInteraction] of [delegate]
 */
internal class FocusOnlyInteractionSource(
  private val delegate: MutableInteractionSource
) : MutableInteractionSource {

  /**
   * Forwards unfiltered, so collectors of the delegate itself still receive presses.
   */
  override fun tryEmit(interaction: Interaction): Boolean {
    return delegate.tryEmit(interaction)
  }

  override suspend fun emit(interaction: Interaction) {
    delegate.emit(interaction)
  }

  /**
   * Built once per instance; each collect on it starts a fresh collection of the delegate's flow.
   */
  private val filteredInteractions = FilteredInteractionFlow(delegate.interactions)

  override val interactions: Flow<Interaction>
    get() = filteredInteractions

  class FilteredInteractionFlow(
    private val upstream: Flow<Interaction>
  ) : Flow<Interaction> {
    override suspend fun collect(collector: FlowCollector<Interaction>) {
      upstream.collect(FilteringCollector<Interaction>(collector))
    }

    class FilteringCollector<T>(
      private val downstream: FlowCollector<Interaction>
    ) : FlowCollector<Interaction> {
      override suspend fun emit(value: Interaction) {
        // Press, Release and Cancel all implement PressInteraction, so a full tap yields nothing
        // downstream, while other interactions such as focus pass through.
        when (value) {
          // Press interactions are dropped
          is PressInteraction -> {}
          else -> downstream.emit(value)
        }
      }
    }
  }
}
