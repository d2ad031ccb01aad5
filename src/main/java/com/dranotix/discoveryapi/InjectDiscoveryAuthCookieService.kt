package com.dranotix.discoveryapi

/**
 * Invoked by the SYNCHRONIZED lazy from injectDiscoveryAuthCookieService on the first property
 * read; later reads return the cached result without calling invoke.
 */
class InjectDiscoveryAuthCookieService : () -> DiscoveryAuthCookieService {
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
	 * Resolve DiscoveryAuthCookieService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): DiscoveryAuthCookieService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			koinComponent.scope
		} else {
			// Fallback for components that are not org.koin.core.component.KoinScopeComponent; qualifier and parameters are forwarded
			// unchanged.
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(DiscoveryAuthCookieService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryAuthCookieService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryAuthCookieService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryAuthCookieService(this, qualifier, parameters))
