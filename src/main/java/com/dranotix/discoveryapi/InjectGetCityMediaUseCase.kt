package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.usecase.city.GetCityMediaUseCase

/**
 * [GetCityMediaUseCase] component
 */
class InjectGetCityMediaUseCase : () -> GetCityMediaUseCase {
	/**
	 * the component the instance is resolved for
	 */
	private val koinComponent: org.koin.core.component.KoinComponent
	
	/**
	 * the qualifier of the requested instance
	 */
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve GetCityMediaUseCase from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): GetCityMediaUseCase =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			// Reached only for an org.koin.core.component.KoinScopeComponent component; no lookup happens until the lazy from
			// injectGetCityMediaUseCase first calls invoke.
			koinComponent.scope
		} else {
			// Every other component resolves here, with the qualifier and parameters lambda
			// forwarded unchanged; a throw leaves the lazy unset so the next read retries.
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(GetCityMediaUseCase::class, qualifier, parameters)
	
	/**
	 * @param koinComponent the component the instance is resolved for
	 * @param qualifier the qualifier of the injected parameter
	 * @param parameters 	the parameters to be injected
	 */
	constructor(koinComponent: org.koin.core.component.KoinComponent, qualifier: org.koin.core.qualifier.Qualifier?, parameters: (() -> org.koin.core.parameter.ParametersHolder)?) {
		this.koinComponent = koinComponent
		this.qualifier = qualifier
		this.parameters = parameters
	}
}

/**
 * Lazy injection for [GetCityMediaUseCase]
 */
internal fun org.koin.core.component.KoinComponent.injectGetCityMediaUseCase(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectGetCityMediaUseCase(this, qualifier, parameters))
