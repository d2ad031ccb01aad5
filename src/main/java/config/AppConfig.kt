package config

import android.app.Application
import android.content.res.Configuration
import app.resolution.Resolver
import app.util.Logger2
import container.api.ArgsBundle
import container.registry.RegistrationKey
import container.registry.ServiceRegistry
import logbuilder.LoggingRegistry
import java.util.Locale
import kotlin.reflect.KClass

/**
 * The app container: resolves through the service registry built at start, and holds the app's
 * logger and the locales read from the app's configuration.
 */
class AppConfig(
    val loggingRegistry: LoggingRegistry,
    val serviceRegistry: ServiceRegistry,
    val app: Application,
) : Resolver {
    /** Every log line of the app goes through the logging registry to its sinks. */
    val logger: Logger2 get() = loggingRegistry

    /** The app's current configuration (null before the app has resources). */
    val configuration: Configuration? get() = app.resources?.configuration

    /** The user's locales in preference order; null until first read from the configuration. */
    @Volatile
    var locales: List<Locale>? = null

    /** The first of [locales], or the device default. */
    @Volatile
    var locale: Locale = Locale.getDefault()
        private set

    init {
        refresh()
    }

    /** Takes up a change of [locales]: the preferred locale becomes the first of them. */
    fun refresh() {
        locale = locales?.firstOrNull() ?: Locale.getDefault()
    }

    override fun <T : Any> resolveInstance(klass: KClass<T>, tag: Any, args: ArgsBundle): Pair<RegistrationKey, T?> =
        serviceRegistry.resolveInstance(klass, tag, args)

    /** [resolveInstance] under the name some callers use. */
    fun <T : Any> get(klass: KClass<T>, tag: Any, args: ArgsBundle): Pair<RegistrationKey, T?> =
        resolveInstance(klass, tag, args)

    override fun collectDependencies(predicate: (RegistrationKey) -> Boolean): ArrayList<RegistrationKey> =
        serviceRegistry.collectDependencies(predicate)
}
