/*
 * Maps one argument to a result by an integer role fixed at construction, with each branch casting
 * the argument to the type it needs. The branches cover Koin setup for three network bindings,
 * send hooks on a plugin, unpacking a Compose offset, unwrapping a context and several plain
 * mapping calls. The role is the only state, so a given instance always takes the same branch. A
 * value of the wrong type for the role throws at its cast, and any role outside 0 to 13 reaches
 * the final branch, which returns the second element of a Pair.
 */
package app.dispatch

import android.content.Context
import android.content.ContextWrapper
import app.callbacks2.MultiFunctionCallback
import app.cardad.CardAdDispatchFunction
import app.di.bindings3.ImageWithLabelDispatcher
import app.helpers.BeanHelper
import app.helpers.SingleBeanHelper
import app.network.ResponseHandler
import app.ui.callbacks.SwitchFunction
import com.dranotix.prepurchase.discovery.usecase.prismic.PrismicMapper
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onMultipleTicketsTicketsChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.onDependentDisabledPreviewEvent
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import kotlin.reflect.KClass

/**
 * Single-argument function whose behaviour is selected by [role].
 */
class MixedActionDispatcher(@JvmField val role: Int) : Function1<Any?, Any?> {
    /**
     * The cast at the start of each branch is the only input check, so a null argument for a
     * branch that casts to a non-null type also throws.
     */
    override fun invoke(value: Any?): Any? = when (role) {
        0 -> onDependentDisabledPreviewEvent(value as AssignSenderEvents)

        1 -> {
            // The cast only rejects a value that is not a Context, and this branch always returns
            // an empty list.
            value as Context
            emptyList<Any>()
        }

        2 -> CoreNetworkModule.configureJson(value as ed0.e_2)

        3 -> {
            // Registers three bindings that share one CoreNetworkModule instance: Json as a
            // singleton, then l70.b_2 and i70.a_2 as factories, all in the root scope with a null
            // qualifier and no secondary types.
            val module = value as org.koin.core.module.Module
            val networkModule = CoreNetworkModule()

            val jsonDefinition = SwitchFunction(networkModule, 1)
            val singleton = org.koin.core.definition.Kind.Singleton
            val noSecondaryTypes = emptyList<KClass<*>>()
            val jsonType = kotlinx.serialization.json.Json::class
            val rootScope = org.koin.core.registry.ScopeRegistry.e
            val jsonFactory = SingleBeanHelper.registerSingle(
                org.koin.core.definition.BeanDefinition(rootScope, jsonType, null, jsonDefinition, singleton, noSecondaryTypes),
                module
            )
            val jsonClass = kotlinx.serialization.json.Json::class
            val jsonBean = jsonFactory.a
            jsonBean.f = v80.s_2.u0(jsonClass, jsonBean.f)
            val jsonQualifier = jsonBean.c
            val jsonScope = jsonBean.a
            // Mapping key: type name, qualifier value and scope qualifier separated by ':'
            val jsonKey = StringBuilder()
            MultiFunctionCallback.appendKeyPrefix(jsonClass, jsonKey, ':')
            // A missing qualifier goes into the key as an empty string, so unqualified bindings
            // still get a key.
            module.b(ResponseHandler.finishKey(jsonKey, jsonQualifier?.value ?: "", ':', jsonScope), jsonFactory)

            // Repeats the Json registration steps, but uses Kind.Factory through
            // BeanHelper.registerFactory instead of a singleton.
            val engineDefinition = ImageWithLabelDispatcher(networkModule, 0)
            val factory = org.koin.core.definition.Kind.Factory
            val engineType = l70.b_2::class
            val engineFactory = BeanHelper.registerFactory(
                org.koin.core.definition.BeanDefinition(rootScope, engineType, null, engineDefinition, factory, noSecondaryTypes),
                module
            )
            val engineClass = l70.b_2::class
            val engineBean = engineFactory.a
            engineBean.f = v80.s_2.u0(engineClass, engineBean.f)
            val engineQualifier = engineBean.c
            val engineScope = engineBean.a
            val engineKey = StringBuilder()
            MultiFunctionCallback.appendKeyPrefix(engineClass, engineKey, ':')
            module.b(ResponseHandler.finishKey(engineKey, engineQualifier?.value ?: "", ':', engineScope), engineFactory)

            // The third binding follows the same factory steps, and the block returns Unit only
            // after all three are registered.
            val clientDefinition = CardAdDispatchFunction(networkModule, 1)
            val clientType = i70.a_2::class
            val clientFactory = BeanHelper.registerFactory(
                org.koin.core.definition.BeanDefinition(rootScope, clientType, null, clientDefinition, factory, noSecondaryTypes),
                module
            )
            val clientClass = i70.a_2::class
            val clientBean = clientFactory.a
            clientBean.f = v80.s_2.u0(clientClass, clientBean.f)
            val clientQualifier = clientBean.c
            val clientScope = clientBean.a
            val clientKey = StringBuilder()
            MultiFunctionCallback.appendKeyPrefix(clientClass, clientKey, ':')
            module.b(ResponseHandler.finishKey(clientKey, clientQualifier?.value ?: "", ':', clientScope), clientFactory)
            Unit
        }

        4 -> {
            val offset = value as androidx.compose.ui.geometry.Offset
            // The packed Long holds x in its high 32 bits and y in its low 32 bits, as the two
            // decodes below show.
            val packed = offset.a
            // Packed value of the unspecified offset
            if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                val x = Float.fromBits((packed shr 32).toInt())
                // For example, a packed value of 0x3F80000040000000 gives x = 1.0f and y = 2.0f.
                val y = Float.fromBits((offset.a and 0xffffffffL).toInt())
                f0.p_2(x, y)
            } else {
                // An unspecified offset returns i1.a1_2.a instead of a converted pair.
                i1.a1_2.a
            }
        }

        5 -> {
            val client = value as i70.a_2
            o70.n_2.a
            // Adds one handler to client.d and two to client.e under the same phase, and only the
            // second of those two receives the client itself.
            client.d.f(s70.f_2.i, o70.l_2(null))
            val phase = t70.g_2.g
            client.e.f(phase, o70.m_2(client, null))
            client.e.f(phase, o70.p_2(null))
            Unit
        }

        6 -> {
            val plugin = value as p70.b_2
            val config = plugin.b as o70.j0_2
            val shouldRetry = config.a
            val shouldRetryOnException = config.b
            val delayMillis = config.c
            val delay = config.d
            val maxRetries = config.f
            val modifyRequest = config.e
            // The builder takes the config fields in a different order from how they are stored:
            // maxRetries comes before delayMillis, and modifyRequest, the plugin and delay follow
            // them.
            val onSend = o70.k0_2.b(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, modifyRequest, plugin, delay, null)
            plugin.a(p70.f_2.a, onSend)
            Unit
        }

        7 -> PrismicMapper.mapText(value as String)

        8 -> {
            val context = value as Context
            // Only a ContextWrapper has a base context, so any other Context gives null, and this
            // unwraps just one level.
            if (context is ContextWrapper) context.baseContext else null
        }

        9 -> {
            @Suppress("UNCHECKED_CAST")
            val list = value as List<Float>
            // Only the first two elements are read; a shorter list throws
            // IndexOutOfBoundsException, and any extra elements are ignored.
            c4.m_2(list[0], list[1])
        }

        10 -> eh0.a_2.a(value as KClass<*>)

        // Returns the argument unchanged once the cast has confirmed it is a Long.
        11 -> value as Long

        12 -> SelectOrdersDialogView.mapOrderPair(value as Pair<*, *>)

        13 -> onMultipleTicketsTicketsChanged(value as List<*>)

        else -> (value as Pair<*, *>).second
    }
}
