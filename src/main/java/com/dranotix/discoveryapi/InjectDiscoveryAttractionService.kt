package com.dranotix.discoveryapi

/**
 * Each delegate owns its own instance of this class, so two properties injecting
 * DiscoveryAttractionService perform two separate lookups.
 */
class InjectDiscoveryAttractionService : () -> DiscoveryAttractionService {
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
	 * Resolve DiscoveryAttractionService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryAttractionService =
		(if (koinComponent is rg0.b_2) {
			// Chosen only when the component is rg0.b_2; the parameters lambda is forwarded, not
			// called here.
			koinComponent.scope
		} else {
			koinComponent.getKoin().c.d
		}).a(DiscoveryAttractionService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryAttractionService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryAttractionService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryAttractionService(this, qualifier, parameters))
