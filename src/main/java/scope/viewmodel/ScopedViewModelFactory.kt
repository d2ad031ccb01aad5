/*
 * Builds AndroidX view models from a Koin scope, wrapping the creation extras and the optional
 * parameter factory in a ViewModelExtras. When the Koin option is on, each view model is looked up
 * under its own id, and a ScopeCloser registered on it closes that id's scope when it is cleared.
 */
package scope.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ScopedViewModelFactory(
    private val kClass: KClass<out ViewModel>,
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val factory: (() -> org.koin.core.parameter.ParametersHolder)?,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        val value = extras as x6.d_2
        val parameters = ViewModelExtras(factory, value)
        val scopeKoin = scope.e
        // With the scope factory option on, every view model gets its own scope,
        // which is closed together with the view model.
        return if (scopeKoin.e.b[xg0.a_2.VIEWMODEL_SCOPE_FACTORY] == true) {
            // The id is the class name plus the value of gh0.a_2.a(), as in
            // "com.example.MainViewModel-" followed by that value.
            val id = "${modelClass.qualifiedName}-${gh0.a_2.a()}"
            scopeKoin.b(id, zg0.c_2(modelClass), null, jh0.a_2.a)
                .let { it.b<T>(kClass, parameters, qualifier).apply {
                    // The same id must go to ScopeCloser, or it would not find this scope on
                    // close.
                    addCloseable(ScopeCloser(id, scopeKoin))
                } }
        } else {
            // Here the shared scope is used and nothing is closed with the view model.
            scope.b(kClass, parameters, qualifier)
        }
    }
}
