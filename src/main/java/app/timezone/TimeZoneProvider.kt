package app.timezone

import java.time.ZoneId

import app.recipe.CoreConfigurationSerializer

class TimeZoneProvider(
    private val configSource: CoreConfigurationSerializer,
) : TimeZoneSource {

    /**
     * A configured timeZoneId wins. Without configuration or an id, the device's zone applies.
     * ZoneId.of throws on a malformed id.
     */
    override fun getZoneId(): ZoneId =
        configSource.configuration.value?.timeZoneId?.let(ZoneId::of) ?: ZoneId.systemDefault()

}
