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
	private val qualifier: zg0.a_2?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> yg0.a_2)?
	
	/**
	 * Resolve DiscoveryAuthCookieService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryAuthCookieService =
		(if (koinComponent is rg0.b_2) {
			koinComponent.scope
		} else {
			// Fallback for components that are not rg0.b_2; qualifier and parameters are forwarded
			// unchanged.
			koinComponent.getKoin().c.d
		}).a(DiscoveryAuthCookieService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryAuthCookieService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryAuthCookieService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryAuthCookieService(this, qualifier, parameters))
