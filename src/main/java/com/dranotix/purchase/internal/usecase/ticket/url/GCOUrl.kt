/*
 * Recognises checkout and payment pages of the regional box office sites by case-insensitive
 * prefix matching against two fixed URL lists. isGlobalCheckout needs the discovery id appended to
 * a checkout base, while isGlobalPayment matches the payment origin alone; neither keeps any
 * state.
 */
package com.dranotix.purchase.internal.usecase.ticket.url

internal object GCOUrl {
    private val gcoUrls = listOf(
        "https://www.boxoffice.example/checkout",
        "https://www.boxoffice-cz.example/checkout",
        "https://www.boxoffice-fi.example/checkout",
        "https://www.boxoffice-pl.example/checkout",
        "https://www.boxoffice-be.example/checkout",
        "https://www.boxoffice-be.example/checkout",
        "https://www.boxoffice-za.example/checkout",
        "https://www.boxoffice-es.example/checkout",
        "https://www.boxoffice-se.example/checkout",
        "https://www.boxoffice-ch.example/checkout",
        "https://www.boxoffice-ch.example/checkout",
        "https://www.boxoffice-ae.example/checkout",
        "https://www.boxoffice-de.example/checkout",
        "https://www.boxoffice-nl.example/checkout",
        "https://www.boxoffice-dk.example/checkout",
        "https://www.boxoffice-at.example/checkout",
        "https://www.boxoffice-mx.example/checkout",
    )

    private val gcoPaymentUrls = listOf(
        "https://payments.boxoffice.example",
        "https://payments.boxoffice-cz.example",
        "https://payments.boxoffice-fi.example",
        "https://payments.boxoffice-pl.example",
        "https://payments.boxoffice-be.example",
        "https://payments.boxoffice-be.example",
        "https://payments.boxoffice-za.example",
        "https://payments.boxoffice-es.example",
        "https://payments.boxoffice-se.example",
        "https://payments.boxoffice-ch.example",
        "https://payments.boxoffice-ch.example",
        "https://payments.boxoffice-ae.example",
        "https://payments.boxoffice-de.example",
        "https://payments.boxoffice-nl.example",
        "https://payments.boxoffice-dk.example",
        "https://payments.boxoffice-at.example",
    )

    fun isGlobalCheckout(url: String, discoveryId: String): Boolean {
        return gcoUrls.any {
            url.startsWith("$it/$discoveryId", true)
        }
    }

    /**
     * Any URL beginning with a listed payment origin, in any letter case, returns true, whatever
     * path or query string follows it.
     */
    fun isGlobalPayment(url: String): Boolean {
        return gcoPaymentUrls.any {
            url.startsWith(it, true)
        }
    }
}
