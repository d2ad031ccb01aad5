package com.dranotix.discoveryapi

/**
 * One instance per delegate; injectDiscoveryThirdPartyService defaults qualifier and parameters to
 * null and runs invoke lazily under SYNCHRONIZED mode.
 */
class InjectDiscoveryThirdPartyService : () -> DiscoveryThirdPartyService {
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
	 * Resolve DiscoveryThirdPartyService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryThirdPartyService =
		(if (koinComponent is rg0.b_2) {
			// The scope property is read only here, and only when the component is rg0.b_2.
			koinComponent.scope
		} else {
			koinComponent.getKoin().c.d
		}).a(DiscoveryThirdPartyService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryThirdPartyService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryThirdPartyService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryThirdPartyService(this, qualifier, parameters))
