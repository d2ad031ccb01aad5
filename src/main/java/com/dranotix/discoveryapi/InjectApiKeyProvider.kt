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
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve ApiKeyProvider from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): ApiKeyProvider =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			// Any org.koin.core.component.KoinScopeComponent is resolved through its scope property; every other component falls to
			// the branch below.
			koinComponent.scope
		} else {
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(ApiKeyProvider::class, qualifier, parameters)
	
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
 * Lazy injection for ApiKeyProvider
 */
internal fun org.koin.core.component.KoinComponent.injectApiKeyProvider(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectApiKeyProvider(this, qualifier, parameters))
