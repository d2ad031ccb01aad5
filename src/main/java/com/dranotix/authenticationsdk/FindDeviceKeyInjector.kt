/*
 * Wraps a Koin lookup of FindDeviceKeyUseCase in a function object, so the use case is resolved
 * only when the function is invoked and not when the injector is built.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.FindDeviceKeyUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class FindDeviceKeyInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> FindDeviceKeyUseCase {
    /**
     * The lookup goes to the component's own scope if it is a KoinScopeComponent, else to the root
     * scope; the qualifier and parameters pass through as given, and each invocation resolves
     * again.
     */
    override operator fun invoke() =
        // Retrieve scope instance
        (if (thisInject is KoinScopeComponent) thisInject.scope else ((thisInject as KoinComponent).getKoin().scopeRegistry.rootScope)).get<FindDeviceKeyUseCase>(
            clazz = FindDeviceKeyUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
