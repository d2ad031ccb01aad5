/*
 * Composable content that shows PendingTransfersModal for the fragment's events view model,
 * handing it a remembered click callback that sends OnClickViewPendingTransfer intents back to
 * that view model.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composer
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersModal
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

class PendingTransferListContent(
    private val fragment: EventsFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val model = fragment.eventsViewModel
        composer.startReplaceableGroup(767289756)
        val changed = composer.changed(fragment)
        var onClickPendingTransfer = composer.rememberedValue()
        // The callback is rebuilt only when the fragment changed or nothing is remembered yet, so
        // recompositions reuse one lambda instance.
        if (changed || onClickPendingTransfer == Composer.Empty) {
            onClickPendingTransfer = { transfer: PendingTransfer ->
                fragment.eventsViewModel(EventsViewModel.Intent.OnClickViewPendingTransfer(transfer))
            }
            composer.updateRememberedValue(onClickPendingTransfer)
        }
        val onClickPendingTransferAction = onClickPendingTransfer as Function1<PendingTransfer, Unit>
        composer.endReplaceableGroup()
        PendingTransfersModal(model, onClickPendingTransferAction, composer, 0)
    }
}
