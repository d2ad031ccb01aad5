package com.dranotix.purchase.entity

/** The checkout page's ICCP transaction payload (parsed by Gson); only its currency is read. */
data class ICCPTransaction(
    val currencyCode: String? = null
)
