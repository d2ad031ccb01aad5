package com.dranotix.purchase.action

/** The parts of the event and cart pages whose opening the host is told of (onSubPageOpened). */
enum class TMPurchaseSubPage {
    EdpListView,
    EdpSeatMap,
    EdpOfferCard,
    EdpSmartQueue,
    CartUpsells,
    CartShipping,
    CartBilling
}
