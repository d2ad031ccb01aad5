/*
 * Chooses the barcode-area content for one ticket from a visibility type. The class holds the
 * intent callback, the ticket and the voucher, so callers can pass the instance wherever a
 * composable function is expected. The assignee and scanned states both send the ShowBarcode
 * intent, and the remaining state delegates to BarcodeOrMessaging.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode.AssigneeTicketBarcode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode.BarcodeScanned
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI

internal class EventTicketItemBarcodeVisibilityLambda(
    private val onIntent: (BaseIntent) -> Unit,
    private val ticketUIItem: TicketUIItem,
    private val voucher: VoucherUI
) {
    /**
     * Its parameters match an AnimatedContent content block: a scope plus the target state.
     */
    @Composable
    operator fun invoke(
        targetTransitionModifier: AnimatedContentScope,
        visibilityType: TicketUIItem.BarcodeVisibilityType
    ) {
        when (visibilityType) {
            TicketUIItem.BarcodeVisibilityType.AssigneeTicket -> {
                // remember keyed on onIntent reuses one callback instance across recompositions
                // and builds a new one only when onIntent changes.
                AssigneeTicketBarcode(
                    remember(onIntent) {
                        {
                            onIntent(TicketDetailsViewModel.Intent.ShowBarcode)
                        }
                    }
                )
            }

            TicketUIItem.BarcodeVisibilityType.Scanned -> {
                BarcodeScanned(
                    remember(onIntent) {
                        {
                            onIntent(TicketDetailsViewModel.Intent.ShowBarcode)
                        }
                    }
                )
            }

            TicketUIItem.BarcodeVisibilityType.VisibleOrMessage -> {
                BarcodeOrMessaging(ticketUIItem, voucher)
            }
        }
    }
}
