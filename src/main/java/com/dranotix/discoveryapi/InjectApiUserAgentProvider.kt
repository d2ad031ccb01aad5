package com.dranotix.discoveryapi

import com.dranotix.category.ApiUserAgentProvider

/**
 * If invoke throws, the lazy delegate caches nothing and the next read of the property runs the
 * lookup again.
 */
class InjectApiUserAgentProvider : () -> ApiUserAgentProvider {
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
	 * Resolve ApiUserAgentProvider from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): ApiUserAgentProvider =
		(if (koinComponent is rg0.b_2) {
			// The type test is made at first read, so the component's scope is only touched when
			// the provider is first needed.
			koinComponent.scope
		} else {
			koinComponent.getKoin().c.d
		}).a(ApiUserAgentProvider::class, qualifier, parameters)
	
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
 * Lazy injection for ApiUserAgentProvider
 */
internal fun org.koin.core.component.KoinComponent.injectApiUserAgentProvider(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectApiUserAgentProvider(this, qualifier, parameters))
