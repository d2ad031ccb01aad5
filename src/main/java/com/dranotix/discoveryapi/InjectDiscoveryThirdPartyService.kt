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
	private val qualifier: org.koin.core.qualifier.Qualifier?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> org.koin.core.parameter.ParametersHolder)?
	
	/**
	 * Resolve DiscoveryThirdPartyService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): DiscoveryThirdPartyService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			// The scope property is read only here, and only when the component is org.koin.core.component.KoinScopeComponent.
			koinComponent.scope
		} else {
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(DiscoveryThirdPartyService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryThirdPartyService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryThirdPartyService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryThirdPartyService(this, qualifier, parameters))
