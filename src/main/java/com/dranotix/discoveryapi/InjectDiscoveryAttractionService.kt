package com.dranotix.discoveryapi

/**
 * Each delegate owns its own instance of this class, so two properties injecting
 * DiscoveryAttractionService perform two separate lookups.
 */
class InjectDiscoveryAttractionService : () -> DiscoveryAttractionService {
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
	 * Resolve DiscoveryAttractionService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): DiscoveryAttractionService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			// Chosen only when the component is org.koin.core.component.KoinScopeComponent; the parameters lambda is forwarded, not
			// called here.
			koinComponent.scope
		} else {
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(DiscoveryAttractionService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryAttractionService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryAttractionService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryAttractionService(this, qualifier, parameters))
