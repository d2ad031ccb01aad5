/*
 * Runs one of eleven single-argument behaviours, chosen by the kind fixed at construction, on an
 * untyped argument. Each branch casts the argument to the type it needs, so an argument of the
 * wrong type fails with a ClassCastException. Some branches forward to outside helpers, and others
 * build a value inline. Branch 1 works only by side effect on the module it receives and returns
 * Unit.
 */
package app.dispatch

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.SafetixDeviceLocalModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt
import com.dranotix.tickets.newarchitecture.orders.data.mapper.SecureTicketsEntityMapperKt
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt

import components.ComponentEntry
import definitions.DefinitionFunction
import di.ModuleBuilder
import geometry.PackedPoint
import lifecycle.CreationScope
import strings.StringBuilders
import textlayout.TextModeValue
import viewmodels.InitializedViewModel

/**
 * Function object whose behaviour is chosen by [kind].
 */
class ModuleInitFunction(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Kinds 0 through 9 each have their own branch. Any other kind falls to the last branch, which
     * expects a Map.
     */
    override fun invoke(path: Any?): Any? {
        return when (kind) {
            0 -> ConfirmedAssigneeKt.C(path as String)
            1 -> {
                // Two new child modules are built, and each is filled by running its own
                // definitions function on it. Both are then added to the given module's
                // includedModules, the remote one first, and the branch returns Unit.
                val module = path as ModuleBuilder
                SafetixDeviceRemoteModule()
                val remoteDefinitions = DefinitionFunction(4)
                val remoteModule = ModuleBuilder(0)
                remoteDefinitions.invoke(remoteModule)
                SafetixDeviceLocalModule()
                val localDefinitions = ModuleSetupFunction(5)
                val localModule = ModuleBuilder(0)
                localDefinitions.invoke(localModule)
                module.includedModules.addAll(arrayOf(remoteModule, localModule))
                Unit
            }
            2 -> SecureTicketsEntityMapperKt.a(path as Map.Entry<*, *>)
            3 -> EventTicketItemBarcodeKt.u(path as Int)
            4 -> Unit
            5 -> {
                path as Map.Entry<*, *>
                val key = path.key as String
                val value = path.value

                // The builder starts from the entry's key and the separator, and then the value's
                // text is appended. A null value is appended through the Any? overload.
                val builder: StringBuilder = StringBuilders.startWith(key, " : ")
                // Arrays are rendered with Arrays.toString, so an Array value shows its elements,
                // for example [1, 2], instead of an identity string.
                if (value is Array<*>) {
                    java.util.Arrays.toString(value)
                } else {
                    value
                }.let {
                    builder
                        .append(it)
                        .toString()
                }
            }
            6 -> (path as ComponentEntry).value
            7 -> {
                path as CreationScope
                InitializedViewModel()
            }
            8 -> {
                // A false argument gives a fixed packed value. Any other argument must be a List
                // whose first two elements are non-null Floats, or the cast or the !! throws.
                if (path == false) {
                    PackedPoint(9205357640488583168L)
                } else {
                    val values = path as List<*>
                    val x: Float = (values[0] as Float?)!!
                    val y: Float = (values[1] as Float?)!!
                    // x in the high 32 bits, y in the low 32 bits
                    PackedPoint((y.toRawBits().toLong() and 0xFFFFFFFFL) or (x.toRawBits().toLong() shl 32))
                }
            }
            9 -> TextModeValue(path as Int)
            else -> DependantSectionKt.c(path as Map<*, *>)
        }
    }
}
