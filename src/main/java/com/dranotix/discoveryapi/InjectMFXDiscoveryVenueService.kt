package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.mfx.MFXDiscoveryVenueService

/**
 * Succeeds at most once per delegate, because injectMFXDiscoveryVenueService wraps it in lazy with
 * SYNCHRONIZED mode.
 */
class InjectMFXDiscoveryVenueService : () -> MFXDiscoveryVenueService {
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
	 * Resolve MFXDiscoveryVenueService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): MFXDiscoveryVenueService =
		(if (koinComponent is rg0.b_2) {
			koinComponent.scope
		} else {
			// Fallback lookup for a component that is not rg0.b_2; qualifier and parameters are
			// forwarded exactly as given at construction.
			koinComponent.getKoin().c.d
		}).a(MFXDiscoveryVenueService::class, qualifier, parameters)
	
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
 * Lazy injection for MFXDiscoveryVenueService
 */
internal fun org.koin.core.component.KoinComponent.injectMFXDiscoveryVenueService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectMFXDiscoveryVenueService(this, qualifier, parameters))
