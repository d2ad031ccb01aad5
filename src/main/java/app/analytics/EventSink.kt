/*
 * A tracking component that can be handed a provider listener to track.
 */
package app.analytics

import provider.ProviderListener
import tracking.TrackingComponent

interface EventSink : TrackingComponent {

    fun track(provider: ProviderListener)
}
