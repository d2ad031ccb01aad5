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
	private val qualifier: zg0.a_2?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> yg0.a_2)?
	
	/**
	 * Resolve DiscoveryPromotedService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryPromotedService =
		(if (koinComponent is rg0.b_2) {
			koinComponent.scope
		} else {
			// Root-path lookup for components that are not rg0.b_2; a null qualifier and null
			// parameters are the helper's defaults.
			koinComponent.getKoin().c.d
		}).a(DiscoveryPromotedService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryPromotedService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryPromotedService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryPromotedService(this, qualifier, parameters))
