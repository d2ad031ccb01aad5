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
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve MFXDiscoveryVenueService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): MFXDiscoveryVenueService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			koinComponent.scope
		} else {
			// Fallback lookup for a component that is not org.koin.core.component.KoinScopeComponent; qualifier and parameters are
			// forwarded exactly as given at construction.
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(MFXDiscoveryVenueService::class, qualifier, parameters)
	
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
 * Lazy injection for MFXDiscoveryVenueService
 */
internal fun org.koin.core.component.KoinComponent.injectMFXDiscoveryVenueService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectMFXDiscoveryVenueService(this, qualifier, parameters))
