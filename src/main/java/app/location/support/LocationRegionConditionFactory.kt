package app.location.support

import app.storage3.LocalStorage
import com.allevan.leapmobile.core.location.LocationRegionCondition

/**
 * Usable wherever a (LocalStorage) -> LocationRegionCondition function is expected.
 */
object LocationRegionConditionFactory : (LocalStorage) -> LocationRegionCondition {
    override fun invoke(p1: LocalStorage): LocationRegionCondition =
        LocationRegionCondition(p1)
}
