package com.dranotix.discoveryapi

/**
 * Used as a SYNCHRONIZED lazy initializer, so concurrent first reads wait on one lookup and all
 * see the same ApiEndPointProvider.
 */
class InjectApiEndPointProvider : () -> ApiEndPointProvider {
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
	 * Resolve ApiEndPointProvider from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): ApiEndPointProvider =
		(if (koinComponent is rg0.b_2) {
			koinComponent.scope
		} else {
			// Reached for every component that is not rg0.b_2; qualifier and parameters pass
			// through unchanged.
			koinComponent.getKoin().c.d
		}).a(ApiEndPointProvider::class, qualifier, parameters)
	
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
 * Lazy injection for ApiEndPointProvider
 */
internal fun org.koin.core.component.KoinComponent.injectApiEndPointProvider(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectApiEndPointProvider(this, qualifier, parameters))
