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
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve DiscoveryVenueService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): DiscoveryVenueService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			// An org.koin.core.component.KoinScopeComponent component resolves through its own scope property rather than the root
			// path below.
			koinComponent.scope
		} else {
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(DiscoveryVenueService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryVenueService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryVenueService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryVenueService(this, qualifier, parameters))
