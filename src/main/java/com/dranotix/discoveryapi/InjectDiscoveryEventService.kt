package com.dranotix.discoveryapi

/**
 * Under SYNCHRONIZED lazy, a failing invoke leaves the value unset, so the following read retries
 * the lookup.
 */
class InjectDiscoveryEventService : () -> DiscoveryEventService {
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
	 * Resolve DiscoveryEventService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryEventService =
		(if (koinComponent is rg0.b_2) {
			koinComponent.scope
		} else {
			// Taken when the component is not rg0.b_2; the same three arguments are passed as in
			// the scoped branch.
			koinComponent.getKoin().c.d
		}).a(DiscoveryEventService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryEventService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryEventService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryEventService(this, qualifier, parameters))
