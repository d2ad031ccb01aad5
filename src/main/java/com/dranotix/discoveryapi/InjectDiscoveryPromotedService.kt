package com.dranotix.discoveryapi

import com.dranotix.promoted.usecase.DiscoveryPromotedService

/**
 * Wrapped by injectDiscoveryPromotedService in a SYNCHRONIZED lazy, so threads reading the
 * property together wait for a single lookup and share its result.
 */
class InjectDiscoveryPromotedService : () -> DiscoveryPromotedService {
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
	 * Resolve DiscoveryPromotedService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): DiscoveryPromotedService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			koinComponent.scope
		} else {
			// Root-path lookup for components that are not org.koin.core.component.KoinScopeComponent; a null qualifier and null
			// parameters are the helper's defaults.
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(DiscoveryPromotedService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryPromotedService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryPromotedService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryPromotedService(this, qualifier, parameters))
