package com.dranotix.purchase.internal.ui.checkout.entity

import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import kotlinx.parcelize.Parcelize

/**
 * What the ticket page hands the checkout step (in its arguments, keyed by this class's name):
 * the checkout page to open, the signed-in user's access token and member id (saved as the
 * checkout cookie), the event being bought and the market it is sold in.
 */
@Parcelize
data class CheckoutParams(
    val checkoutUrl: String,
    val accessToken: String,
    val discoveryEvent: DiscoveryEvent,
    val market: TMMarketDomain,
    val memberId: String
) : Parcelable
