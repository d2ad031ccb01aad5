package com.allevan.leapmobile.core.services.manager

import app.serialization.ComponentSerializable
import app.services.ServiceAspect
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The configuration of the Services recipe: for each service aspect (by name) whether it starts at
 * once or is "coming soon". A coming-soon aspect stays off while the coming-soon override is set.
 */
@Serializable
data class ServicesConfiguration(
    val aspects: Map<String, Settings> = emptyMap(),
) : ComponentSerializable<ServicesConfiguration> {

    @Serializable
    data class Settings(val start: Start = Start.Immediately)

    @Serializable
    enum class Start { Immediately, ComingSoon }

    /** The aspects configured as coming soon. */
    val comingSoonDisabledAspects: HashSet<ServiceAspect>
        get() = aspects.filterValues { it.start == Start.ComingSoon }.keys.mapTo(HashSet()) { ServiceAspect(it) }

    override fun serializer(): KSerializer<ServicesConfiguration> = Companion.serializer()
}
