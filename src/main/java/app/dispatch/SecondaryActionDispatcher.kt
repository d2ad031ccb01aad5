/*
 * Dispatches one argument by an integer role fixed at construction, with each branch casting the
 * argument to the type it needs. The branches forward screen events and switch changes, set
 * semantics properties, format map entries as text, build two Koin modules for device data and a
 * key store, attach a send hook to a plugin, and rebuild values from lists. Several branches only
 * check the argument's type and return Unit or null. Any role other than 0 to 14 reaches the final
 * branch, which passes a Map to onConfirmDisabledTicketsChanged.
 */
package app.dispatch

import app.consent.ConsentUtils
import app.ui.callbacks.SwitchFunction
import app.ui.widgets.MultiScreenLambda
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onConfirmDisabledSwitchChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.onConfirmDisabledTicketsChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.onConfirmedAssigneeValueChanged
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.onConfirmedSinglePreviewEvent
import kotlin.reflect.KClass

/**
 * Single-argument function whose behaviour is selected by [role].
 */
class SecondaryActionDispatcher(@JvmField val role: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (role) {
        0 -> onConfirmedAssigneeValueChanged(value as String)

        1 -> onConfirmedSinglePreviewEvent(value as AssignSenderEvents)

        2 -> {
            o3.h0_2.b(value as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
            Unit
        }

        3 -> {
            // This branch only checks the argument's type and returns Unit, as role 6 does for
            // another type.
            value as e2.l_2
            Unit
        }

        4 -> {
            val entry = value as Map.Entry<*, *>
            val entryValue = entry.value
            // Byte arrays are written as signed decimals, so bytes 1 and -2 give "[1, -2]" and an
            // empty array gives "[]". Any other value, null included, goes through toString.
            val text = if (entryValue is ByteArray) {
                val builder = StringBuilder()
                builder.append("[")
                var count = 0
                for (byte in entryValue) {
                    // The counter is incremented before the test, so the separator goes before
                    // every element except the first.
                    if (++count > 1) {
                        builder.append(", ")
                    }
                    builder.append(byte.toString())
                }
                builder.append("]")
                builder.toString()
            } else {
                entry.value.toString()
            }
            // The key must be an f6.c_2.a_2, or the cast throws; its a field follows a two-space
            // indent and comes before " = " and the text.
            com.lansano.otpublishers.headless.Internal.Helper.b_2.a(
                StringBuilder("  "),
                (entry.key as f6.c_2.a_2<*>).a,
                " = ",
                text
            )
        }

        5 -> {
            val module = value as org.koin.core.module.Module
            SafetixDeviceLocalDataManagerModule()
            // Two new modules are built, one holding the data manager singleton and one holding
            // the key store provider, and both are then passed with module.e to v80.r_2.F.
            val modules = arrayOfNulls<org.koin.core.module.Module>(2)

            val dataManagerModule = org.koin.core.module.Module(false)
            modules[0] = dataManagerModule
            val dataManager = SafetixDeviceLocalDataManagerModule()
            val dataManagerDefinition = MultiScreenLambda(dataManager, 2)
            val dataManagerType = b6.k_2::class
            val rootScope = org.koin.core.registry.ScopeRegistry.e
            val dataManagerBean = org.koin.core.definition.BeanDefinition(
                rootScope, dataManagerType, null, dataManagerDefinition, org.koin.core.definition.Kind.Singleton, emptyList<KClass<*>>()
            )
            // The singleton factory is created and added to its module directly, then bound to
            // b6.k_2 through ConsentUtils.bindType.
            val dataManagerFactory = org.koin.core.instance.SingleInstanceFactory(dataManagerBean)
            dataManagerModule.a(dataManagerFactory)
            ConsentUtils.bindType(sg0.d_2(dataManagerModule, dataManagerFactory), b6.k_2::class)

            SafetixDeviceLocalKeyStoreModule()
            val keyStoreModule = org.koin.core.module.Module(false)
            // Filling the second slot here means neither array entry is still null when the array
            // is passed on below.
            modules[1] = keyStoreModule
            val keyStore = SafetixDeviceLocalKeyStoreModule()
            val keyStoreDefinition = SwitchFunction(keyStore, 2)
            val keyStoreType = SafetixSystemKeyStoreProvider::class
            val keyStoreScope = org.koin.core.registry.ScopeRegistry.e
            val keyStoreBean = org.koin.core.definition.BeanDefinition(
                keyStoreScope, keyStoreType, null, keyStoreDefinition, org.koin.core.definition.Kind.Singleton, emptyList<KClass<*>>()
            )
            val keyStoreFactory = org.koin.core.instance.SingleInstanceFactory(keyStoreBean)
            keyStoreModule.a(keyStoreFactory)
            ConsentUtils.bindType(sg0.d_2(keyStoreModule, keyStoreFactory), SafetixSystemKeyStoreProvider::class)

            v80.r_2.F(module.e, modules)
            Unit
        }

        6 -> {
            value as e3.w1_2.a_2
            Unit
        }

        7 -> {
            val scope = value as q0.r_2
            q0.c_2(c90.c_2.b(scope.a()))
        }

        8 -> (value as n0.y2_2).c

        9 -> {
            o3.h0_2.n(value as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
            Unit
        }

        10 -> {
            val plugin = value as p70.b_2
            val config = plugin.b as o70.u0_2
            // The three config fields are passed in the order they are stored, followed by null,
            // and the hook is attached under the same phase as the retry branch of the other
            // dispatcher.
            val onSend = o70.v0_2.b(config.a, config.b, config.c, null)
            plugin.a(p70.f_2.a, onSend)
            Unit
        }

        11 -> {
            value as Int
            // Accepts only an Int and always returns null.
            null
        }

        12 -> {
            @Suppress("UNCHECKED_CAST")
            val list = value as List<Any>
            c4.n_2.c
            val first = list[0]
            k4.o.b
            val restore = r3.c0_2.v.b
            // Each of the first two elements goes through the restore function and must come back
            // as a non-null k4.o. A null element or a null result throws at the !!, and a result
            // of another type throws at the cast.
            val firstUnit = if (first != null) restore(first) as k4.o? else null
            val start = firstUnit!!.a
            val second = list[1]
            val secondUnit = if (second != null) restore(second) as k4.o? else null
            val end = secondUnit!!.a
            // The a fields of the two restored items become the start and end values, in list
            // order.
            c4.n_2(start, end)
        }

        13 -> {
            val list = value as List<*>
            x0.k2_2.g
            // Element 1 is the orientation flag, with true meaning Vertical, and element 0 is the
            // size, so [12f, true] gives a vertical value of size 12.
            val orientation = if (list[1] as Boolean) j0.e1_2.Vertical else j0.e1_2.Horizontal
            val size = list[0] as Float
            x0.k2_2(orientation, size)
        }

        // Role 14 forwards a Boolean, while every higher or negative role falls through to the Map
        // branch below.
        14 -> onConfirmDisabledSwitchChanged(value as Boolean)

        else -> onConfirmDisabledTicketsChanged(value as Map<*, *>)
    }
}
