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
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve ApiEndPointProvider from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): ApiEndPointProvider =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			koinComponent.scope
		} else {
			// Reached for every component that is not org.koin.core.component.KoinScopeComponent; qualifier and parameters pass
			// through unchanged.
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(ApiEndPointProvider::class, qualifier, parameters)
	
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
 * Lazy injection for ApiEndPointProvider
 */
internal fun org.koin.core.component.KoinComponent.injectApiEndPointProvider(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectApiEndPointProvider(this, qualifier, parameters))
