/*
 * Builds a new LocationRegionCondition from the given UrlPlaceholderResolver on every call. It
 * keeps no state of its own, so one object serves every caller.
 */
package app.location.support

import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.location.LocationRegionCondition

/**
 * Usable wherever a (UrlPlaceholderResolver) -> LocationRegionCondition function is expected.
 */
object LocationRegionConditionFactory : (UrlPlaceholderResolver) -> LocationRegionCondition {
    override fun invoke(urlPlaceholderResolver: UrlPlaceholderResolver): LocationRegionCondition =
        LocationRegionCondition(urlPlaceholderResolver)
}
