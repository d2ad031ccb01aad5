package com.lansano.otpublishers.headless.cmp.api

import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/** Downloads the consent data again in [language] through [sdk]; [callback] hears how it ended. */
class CmpDataReloadRequest(
    private val client: CmpApiClient,
    private val language: String,
    private val sdk: OTPublishersHeadlessSDK?,
    private val callback: OTCallback
) : Runnable {
    override fun run() {
        (sdk ?: OTPublishersHeadlessSDK(client.context)).reloadData(language, callback)
    }
}
