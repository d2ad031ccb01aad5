package app.analytics

import provider.ProviderClient
import tracking.TrackingComponent

interface EventSink : TrackingComponent {

    fun track(provider: ProviderClient)
}
