/*
 * Holds a customer's reference number and name parts, and builds a display name from them in upper
 * case.
 */
package com.dranotix.tickets.event_tickets

import java.util.Locale

data class TMXCustomerData(
    val customerReferenceNumber: String?,
    val customerDisplayName: CustomerDisplayName?
) {
    data class CustomerDisplayName(
        val title: String?,
        val name: String?,
        val surname: String?
    ) {
        fun getDisplayName(): String {
            // A blank title is dropped. Otherwise ". " is added after it, so title "mr", name
            // "Ann" and surname "Lee" give "MR. ANN LEE".
            val titleStr = title?.takeIf { it.isNotBlank() }?.uppercase(Locale.getDefault())?.plus(". ") ?: ""
            val nameStr = name?.uppercase(Locale.getDefault()) ?: ""
            val surnameStr = surname?.uppercase(Locale.getDefault()) ?: ""

            return "${titleStr}${nameStr} ${surnameStr}"
        }
    }
}
