package com.dranotix.authenticationsdk.internal.external

import g10.j_2
import g10.l_2

/**
 * The adapter rejects JSON that lacks responseCode or errorCode or holds null there.
 */
@l_2(generateAdapter = true)
internal data class ServerErrorResponse(
    @j_2(name = "responseCode")
    val responseCode: Int,
    @j_2(name = "errorType")
    val errorType: String?,
    @j_2(name = "message")
    val message: String?,
    @j_2(name = "errorCode")
    val errorCode: String
)
