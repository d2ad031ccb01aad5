/*
 * Models the JSON body returned when a transfer is cancelled, decoded with kotlinx.serialization.
 * It holds job-polling fields (wait, polling URL or link, status flags and per-status records)
 * alongside transfer-polling fields (polling key, transfer reference, status, unprocessed order
 * and rate).
 */
package com.dranotix.tickets.transfer

import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, the last five properties have no defaults, so each key must appear
 * in the JSON, even as null. The defaulted properties above it may be missing from the JSON.
 */
@Serializable
data class TmxCancelTransferResponseBody(
    var wait: Int = 0,
    @SerialName("polling_url")
    var pollingUrl: String? = null,
    @SerialName("polling_link")
    var pollingLink: PollingLink? = null,
    @SerialName("job_guid")
    var jobGuid: String? = null,
    @SerialName("job_type")
    var jobType: String? = null,
    @SerialName("current_status")
    var currentStatus: String? = null,
    @SerialName("last_updated")
    var lastUpdated: String? = null,
    @SerialName("completed")
    var isCompleted: Boolean = false,
    @SerialName("succeeded")
    var isSucceeded: Boolean = false,
    @SerialName("failed")
    var isFailed: Boolean = false,
    @SerialName("status_records")
    var statusRecords: List<StatusRecord>? = arrayListOf(),
    @SerialName("inconsistent_state")
    var isInconsistentState: Boolean= false,

    val pollingKey: String?,
    @SerialName("transferReference") val transferId: String?,
    @SerialName("transferStatus") val pollingStatus: PollingTransferStatus?,
    val unprocessedOrder: UnprocessedOrder?,
    val pollingRate: Long?

) {

    /**
     * Link form of the polling location, giving the HTTP method and relation alongside the href.
     * Every part may be absent.
     */
    @Serializable
    data class PollingLink(
        var description: String? = null,
        var href: String? = null,
        var method: String? = null,
        var rel: String? = null
    )

    /**
     * One entry of status_records. The succeeded and failed flags read as false when their keys
     * are missing.
     */
    @Serializable
    data class StatusRecord(
        var status: String? = null,
        var timestamp: String? = null,
        @SerialName("succeeded")
        var isSucceeded: Boolean = false,
        @SerialName("failed")
        var isFailed: Boolean = false

    )
}
