package com.dranotix.discoveryapi

/**
 * If invoke throws, lazy keeps no value and the next read of the property repeats the lookup.
 */
class InjectDiscoveryIDConversionService : () -> DiscoveryIDConversionService {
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
	 * Resolve DiscoveryIDConversionService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryIDConversionService =
		(if (koinComponent is rg0.b_2) {
			koinComponent.scope
		} else {
			// Used for any component that is not rg0.b_2, with the same qualifier and parameters
			// given to the constructor.
			koinComponent.getKoin().c.d
		}).a(DiscoveryIDConversionService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryIDConversionService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryIDConversionService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryIDConversionService(this, qualifier, parameters))
