/*
 * Creates or retrieves a ViewModel of vmClass through a ScopedViewModelFactory built from the Koin
 * scope, the qualifier and the optional factory output.
 */
package viewmodel.creation

import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import scope.viewmodel.ScopedViewModelFactory
import androidx.lifecycle.ViewModel
import u6.c0_2

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: c0_2,
    extras: androidx.lifecycle.viewmodel.CreationExtras,
    qualifier: org.koin.core.qualifier.Qualifier?,
    scope: Scope,
    factoryOutput: (() -> Any)?,
): T {
    val factory = ScopedViewModelFactory(vmClass, scope, qualifier, factoryOutput)
    val provider = z6.d_2(viewModelStore, factory, extras)
    val name = vmClass.u()
    // A qualifier value "q" with u() giving "N" yields the key "q_N", and a null u() yields just
    // "q". With no qualifier, the default-key prefix below is used instead, which throws if u() is
    // null.
    val key = qualifier?.let { qualifier.value + (name?.let { "_$name" } ?: "") }

    return key
        ?.let { provider.a(it, vmClass) }
        ?: provider.a(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (vmClass.u() ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")),
            vmClass
        )
}
