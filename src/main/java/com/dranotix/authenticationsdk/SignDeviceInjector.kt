/*
 * Defers resolving a SignDeviceUseCase from Koin until the returned function is called, so a
 * caller can keep the function and not the use case.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class SignDeviceInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SignDeviceUseCase {
    /**
     * A scoped component resolves from its own scope, any other from the root scope; the qualifier
     * and parameters pass straight through, and every call looks the use case up again.
     */
    override operator fun invoke() =
        // Retrieve scope instance
        (if (thisInject is KoinScopeComponent) thisInject.scope else ((thisInject as KoinComponent).getKoin().scopeRegistry.rootScope)).get<SignDeviceUseCase>(
            clazz = SignDeviceUseCase::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
