package com.dranotix.discoveryapi

/**
 * Resolution is deferred to the first read of the delegated property; creating the delegate does
 * no lookup.
 */
class InjectDiscoveryVenueService : () -> DiscoveryVenueService {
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
	 * Resolve DiscoveryVenueService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryVenueService =
		(if (koinComponent is rg0.b_2) {
			// An rg0.b_2 component resolves through its own scope property rather than the root
			// path below.
			koinComponent.scope
		} else {
			koinComponent.getKoin().c.d
		}).a(DiscoveryVenueService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryVenueService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryVenueService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryVenueService(this, qualifier, parameters))
