package widgetkit

import app.resolution.Resolver
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import tv.WidgetInitializer

/**
 * Registers widget kinds for the widget collections: a kind is found by the key a collection's
 * widget names (see app.widget3.ConcreteWidgetProvider).
 */
object WidgetRegistrations {
    /** Each lookup of [key] builds a new initializer from [factory]. */
    @JvmStatic
    fun registerWidget(
        registry: ServiceRegistry,
        key: WidgetKey,
        factory: (Resolver, ArgsBundle) -> WidgetInitializer,
    ) {
        registry.register(WidgetInitializer::class, Lifetime.PROVIDER, key, factory)
    }
}
