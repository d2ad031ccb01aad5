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
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve ApiUserAgentProvider from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): ApiUserAgentProvider =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			// The type test is made at first read, so the component's scope is only touched when
			// the provider is first needed.
			koinComponent.scope
		} else {
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(ApiUserAgentProvider::class, qualifier, parameters)
	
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
 * Lazy injection for ApiUserAgentProvider
 */
internal fun org.koin.core.component.KoinComponent.injectApiUserAgentProvider(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectApiUserAgentProvider(this, qualifier, parameters))
