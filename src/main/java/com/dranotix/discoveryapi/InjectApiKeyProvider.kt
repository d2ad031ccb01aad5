package com.dranotix.discoveryapi

/**
 * Built by injectApiKeyProvider as a lazy initializer; invoke runs on the first read of the
 * delegated property, not when the delegate is created.
 */
class InjectApiKeyProvider : () -> ApiKeyProvider {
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
	 * Resolve ApiKeyProvider from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): ApiKeyProvider =
		(if (koinComponent is rg0.b_2) {
			// Any rg0.b_2 is resolved through its scope property; every other component falls to
			// the branch below.
			koinComponent.scope
		} else {
			koinComponent.getKoin().c.d
		}).a(ApiKeyProvider::class, qualifier, parameters)
	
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
 * Lazy injection for ApiKeyProvider
 */
internal fun org.koin.core.component.KoinComponent.injectApiKeyProvider(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectApiKeyProvider(this, qualifier, parameters))
