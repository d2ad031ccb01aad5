/*
 * Draws the bottom sheet for a pending transfer's details, using AssignDetailsSheet for assign
 * transfers and PendingTransferDetailsBottomSheet for invites. In each branch, the close and
 * accept callbacks are remembered in the composer's slot table and rebuilt only when their inputs
 * change. Both callbacks act through the fragment's bottomSheetDialog and eventsViewModel, so
 * those must be ready before this content composes.
 */
package com.dranotix.tickets.eventlist

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composer
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

internal class PendingTransferDetailsSheetContent(
    private val pendingTransferDetails: PendingTransferDetails,
    private val eventsFragment: EventsFragment
): Function3<() -> Unit, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: () -> Unit, composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each subtype gets its own replace group key, so switching between assign and invite
        // details discards the other branch's remembered callbacks instead of reusing their slots.
        when(pendingTransferDetails) {
            is PendingTransferDetails.Assign -> {
                composer.startReplaceGroup(-1488770836)

                // Close depends only on the fragment instance, so it is rebuilt when a different
                // EventsFragment arrives, or on first composition, when the slot still holds
                // Composer.Empty.
                composer.startReplaceGroup(-325115857)
                val closeInvalid = composer.changedInstance(eventsFragment)
                var onClose = composer.rememberedValue()
                if (closeInvalid || onClose == Composer.Empty) {
                    // The dialog is dismissed first, and then the view model is told to consume
                    // the pending transfer details state.
                    onClose = {
                        eventsFragment.bottomSheetDialog.dismiss()
                        eventsFragment.eventsViewModel.invoke(EventsViewModel.Intent.ConsumePendingTransferDetailsState)
                    }
                    composer.updateRememberedValue(onClose)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(-325109468)
                // Accept also captures pendingTransferDetails, so details that differ by equals
                // invalidate it as well; otherwise the kept lambda would accept the previous
                // transfer.
                val acceptInvalid = composer.changedInstance(eventsFragment) or composer.changed(pendingTransferDetails)
                var onAccepted = composer.rememberedValue()
                if (acceptInvalid || onAccepted == Composer.Empty) {
                    onAccepted = {
                        eventsFragment.eventsViewModel.invoke(EventsViewModel.Intent.OnAcceptPendingTransfer(pendingTransferDetails))
                    }
                    composer.updateRememberedValue(onAccepted)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(-325104009)
                // Learn more depends only on the fragment, because the link is read from a string
                // resource at the moment the lambda runs.
                val learnMoreInvalid = composer.changedInstance(eventsFragment)
                var onLearnMore = composer.rememberedValue()
                if (learnMoreInvalid || onLearnMore == Composer.Empty) {
                    onLearnMore = {
                        val intent = Intent("android.intent.action.VIEW")
                        val uriLink = eventsFragment.getString(R.string.tickets_assign_learn_more_link_prod)
                        intent.setData(Uri.parse(uriLink))
                        intent.resolveActivity(eventsFragment.requireContext().packageManager)?.let {
                            eventsFragment.startActivity(intent)
                        }
                    }
                    composer.updateRememberedValue(onLearnMore)
                }
                composer.endReplaceGroup()

                // Remembered values come back from the slot table as Any?, which is why they are
                // cast to () -> Unit here.
                AssignDetailsSheet(
                    pendingTransferDetails,
                    onClose as () -> Unit,
                    onAccepted as () -> Unit,
                    onLearnMore as () -> Unit,
                    null,
                    composer,
                    0,
                    16
                )
                // Closes the branch group, after the three callback groups have each closed their
                // own; every startReplaceGroup needs a matching endReplaceGroup.
                composer.endReplaceGroup()
            }
            is PendingTransferDetails.Invite -> {
                composer.startReplaceGroup(-1487733204)
                // Unlike the assign sheet, the invite sheet receives the view model itself along
                // with the details and callbacks.
                val viewModel = eventsFragment.eventsViewModel

                composer.startReplaceGroup(-325079377)
                // Same remember pattern as the assign branch, but under different group keys, so
                // each branch keeps its own slots.
                val closeInvalid = composer.changedInstance(eventsFragment)
                var onClose = composer.rememberedValue()
                if (closeInvalid || onClose == Composer.Empty) {
                    onClose = {
                        eventsFragment.bottomSheetDialog.dismiss()
                        eventsFragment.eventsViewModel.invoke(EventsViewModel.Intent.ConsumePendingTransferDetailsState)
                    }
                    composer.updateRememberedValue(onClose)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(-325072459)
                val acceptInvalid = composer.changedInstance(eventsFragment) or composer.changed(pendingTransferDetails)
                var onAccepted = composer.rememberedValue()
                if (acceptInvalid || onAccepted == Composer.Empty) {
                    onAccepted = {
                        eventsFragment.eventsViewModel.invoke(EventsViewModel.Intent.OnAcceptPendingTransfer(pendingTransferDetails))
                    }
                    composer.updateRememberedValue(onAccepted)
                }
                composer.endReplaceGroup()

                PendingTransferDetailsBottomSheet(
                    viewModel,
                    pendingTransferDetails,
                    onClose as () -> Unit,
                    onAccepted as () -> Unit,
                    composer,
                    0,
                    0
                )
                composer.endReplaceGroup()
            }
        }
    }
}
