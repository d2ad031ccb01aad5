/*
 * Creates widgets, their layouts and their models by resolving a WidgetInitializer from the
 * Resolver, using the widget key as the tag, and forwarding the call to it. The provider keeps no
 * state of its own, so each call resolves the initializer again. Each creation method reads only
 * the second element of the resolution result, and throws WidgetNotResolvedException with the key
 * when that element is null.
 */
package app.widget3

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.resolution.Resolver
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import conditionchecker.ConditionChecker
import app.resolution.unwrapInstance
import qualifiers.ListQualifier
import app.serialization.ComponentSerializable
import tv.WidgetInitializer
import container.api.ArgsBundle

/**
 * Resolves the WidgetInitializer tagged with the widget key and delegates each creation call to
 * it.
 */
class ConcreteWidgetProvider(private val resolver: Resolver) : WidgetProvider {

    /**
     * Each registration is resolved with an empty ArgsBundle, and the unwrapped instance is cast
     * to WidgetInitializer to read its key.
     */
    override val keys: ArrayList<*>
        get() {
            // Recomputed on every access, resolving each WidgetInitializer registration anew; keys keep
            // the order of the collected dependencies.
            return resolver.collectDependencies(
                ListQualifier(
                    WidgetInitializer::class
                )
            ).mapTo(ArrayList()) { registrationKey2 ->
                (resolver.resolveInstance(
                    registrationKey2.klass,
                    registrationKey2.tag,
                    ArgsBundle()
                ).unwrapInstance() as WidgetInitializer).key
            }
        }


    override fun createWidget(
        widgetInfo: Instance.WidgetInfo,
        screenName: String,
        origin: DialogFragment,
        conditionChecker: ConditionChecker,
    ): Widget {
        // The key passed as the tag selects which registered initializer is returned.
        return resolver.resolveInstance(
            WidgetInitializer::class,
            widgetInfo.key,
            ArgsBundle()
        ).second?.run {
            // Inside run, the receiver is the resolved initializer, so this calls its
            // createWidget, not the provider's; its arguments start with conditionChecker.
            createWidget(
                conditionChecker,
                widgetInfo.params,
                screenName,
                origin
            )
        } ?: throw WidgetNotResolvedException(widgetInfo.key)
    }

    override fun createLayout(key: Instance.WidgetKey, context: Context): WidgetLayout<*> {
        // Only the key is needed here, not the widget parameters.
        return resolver.resolveInstance(
            WidgetInitializer::class,
            key,
            ArgsBundle()
        ).second?.createLayout(context) ?: throw WidgetNotResolvedException(key)
    }

    override fun createModel(info: Instance.WidgetInfo): ComponentSerializable<*> {
        // The initializer parses the widget's params into a ComponentSerializable model.
        return resolver.resolveInstance(
            WidgetInitializer::class,
            info.key,
            ArgsBundle()
        ).second?.parseWidgetParameters(info.params) ?: throw WidgetNotResolvedException(
            info.key
        )
    }
}
