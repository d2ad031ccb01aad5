package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.toCMSOrder
import com.dranotix.tickets.toCMSTicketInfo

// Renders a CMS module (header or prebuilt) for the given orders; other module types render nothing.
@Composable
fun LoadCustomModule(
    cmsModule: CMSModule,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    hidePage: ((String, String) -> Unit)? = null,
) {

    when (cmsModule) {
        is CMSModule.Header -> {
            // Padding order is start, top, end, bottom: small spacing on both sides, none on top,
            // and a fixed 40dp gap below the header.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        TicketsSDKTheme.spacings.small,
                        0.dp,
                        TicketsSDKTheme.spacings.small,
                        40.dp
                    )
            ) {
                // Orders and event info are mapped to CMS types again on every recomposition of
                // this branch.
                CMSMHeaderView(
                    cmsModule,
                    orders = orders.toCMSOrder(eventInfo),
                    eventInfo = eventInfo.toCMSTicketInfo(),
                    hidePage = hidePage,
                )
            }
        }
        is CMSModule.Prebuilt -> {
            // LocalContext.current is a composition local, so the context is read here during
            // composition; both result callbacks and hidePage pass through unchanged.
            PrebuiltModule(
                LocalContext.current,
                cmsModule,
                orders.toCMSOrder(eventInfo),
                onActivityResultContractOKCallback,
                onActivityResultContractCancelledCallback,
                hidePage
            )
        }
        else -> {
        }
    }
}
