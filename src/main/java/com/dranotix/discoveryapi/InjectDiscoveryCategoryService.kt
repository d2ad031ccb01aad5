package com.dranotix.discoveryapi

/**
 * Stores only the lookup arguments; nothing is resolved until lazy calls invoke on the first
 * property read.
 */
class InjectDiscoveryCategoryService : () -> DiscoveryCategoryService {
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
	 * Resolve DiscoveryCategoryService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryCategoryService =
		(if (koinComponent is rg0.b_2) {
			// For an rg0.b_2 the scope property is read inside invoke, so it is only touched once
			// the service is needed.
			koinComponent.scope
		} else {
			koinComponent.getKoin().c.d
		}).a(DiscoveryCategoryService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryCategoryService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryCategoryService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryCategoryService(this, qualifier, parameters))
