package com.dranotix.tickets.event_tickets

/**
 * Small helpers of the ticket response models.
 */
internal object Utils {
    fun getEmptyString(): String = ""

    /**
     * No caller in the tree shows the form of the value: the unique id is passed on as it is, ""
     * when missing.
     */
    fun encryptUUID(uuid: String?): String = uuid ?: getEmptyString()

    /**
     * No caller in the tree shows the form of the encoded order id: it is passed on as it is, ""
     * when missing.
     */
    fun extractNIDOrderId(encodedOrderId: String?): String = encodedOrderId ?: getEmptyString()
}

/**
 * [ifTrue] when this is true, else the value [ifFalse] gives.
 */
internal inline fun <T> Boolean.ternary(ifTrue: T, ifFalse: () -> T): T = if (this) ifTrue else ifFalse()
