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
	private val qualifier: zg0.a_2?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> yg0.a_2)?
	
	/**
	 * Resolve GetCityMediaUseCase from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): GetCityMediaUseCase =
		(if (koinComponent is rg0.b_2) {
			// Reached only for an rg0.b_2 component; no lookup happens until the lazy from
			// injectGetCityMediaUseCase first calls invoke.
			koinComponent.scope
		} else {
			// Every other component resolves here, with the qualifier and parameters lambda
			// forwarded unchanged; a throw leaves the lazy unset so the next read retries.
			koinComponent.getKoin().c.d
		}).a(GetCityMediaUseCase::class, qualifier, parameters)
	
	/**
	 * @param koinComponent the component the instance is resolved for
	 * @param qualifier the qualifier of the injected parameter
	 * @param parameters 	the parameters to be injected
	 */
	constructor(koinComponent: org.koin.core.component.KoinComponent, qualifier: zg0.a_2?, parameters: (() -> yg0.a_2)?) {
		this.koinComponent = koinComponent
		this.qualifier = qualifier
		this.parameters = parameters
	}
}

/**
 * Lazy injection for [GetCityMediaUseCase]
 */
internal fun org.koin.core.component.KoinComponent.injectGetCityMediaUseCase(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectGetCityMediaUseCase(this, qualifier, parameters))
