package com.dranotix.tickets

import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.rules.ExternalResource

/** Starts the tickets API stand-in and the SDK (TicketsSDKSingleton.init) pointed at it; puts the SDK's base URL and path back after. */
class TicketsApiStubRule : ExternalResource() {
    lateinit var stub: TicketsApiStubServer
    private lateinit var baseUrl: String
    private lateinit var urlConfig: String

    override fun before() {
        stub = TicketsApiStubServer()
        TicketsSDKSingleton.init(ApplicationProvider.getApplicationContext())
        baseUrl = TmxGlobalConstants.TMX_BASE_URL
        urlConfig = TmxGlobalConstants.TMX_URL_CONFIG
        TmxGlobalConstants.TMX_BASE_URL = stub.baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = "/tmx-prod/v1"
    }

    override fun after() {
        TmxGlobalConstants.TMX_BASE_URL = baseUrl
        TmxGlobalConstants.TMX_URL_CONFIG = urlConfig
        stub.close()
    }
}
