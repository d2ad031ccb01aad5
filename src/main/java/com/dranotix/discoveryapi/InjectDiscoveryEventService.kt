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
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve DiscoveryEventService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): DiscoveryEventService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			koinComponent.scope
		} else {
			// Taken when the component is not org.koin.core.component.KoinScopeComponent; the same three arguments are passed as in
			// the scoped branch.
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(DiscoveryEventService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryEventService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryEventService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryEventService(this, qualifier, parameters))
