package com.dranotix.tickets.eventlist

import androidx.compose.runtime.Composable
import com.dranotix.tickets.eventlist.composables.TransferToast

object EventsFragmentKt {
    /**
     * Empty composable content kept in one shared instance that every use reuses.
     */
    internal val lambda_1: @Composable () -> Unit = {}
}

object TmxEventListViewKt {
    internal val lambda_1: @Composable () -> Unit = {
        // Toast with its leading parameter left at the default and a no-op callback
        TransferToast {
            Unit
        }
    }
}
