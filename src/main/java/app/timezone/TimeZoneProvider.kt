package app.timezone

import java.time.ZoneId

import config.AppConfig
import app.recipe.CoreConfigurationSerializer
import app.util4.AppUtils

class TimeZoneProvider(
    private val configSource: CoreConfigurationSerializer,
) : TimeZoneSource {

    /**
     * A configured timeZoneId wins. Without configuration or an id, the app default applies.
     * ZoneId.of throws on a malformed id.
     */
    override fun getZoneId(): ZoneId =
        configSource.configuration.value?.timeZoneId?.let(ZoneId::of) ?: AppUtils.getApp<AppConfig>().defaultZoneId

}
