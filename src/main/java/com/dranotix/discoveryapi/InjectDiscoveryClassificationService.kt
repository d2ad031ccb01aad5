package com.dranotix.discoveryapi

/**
 * The lookup is delayed until the delegated property is first read, then cached by the surrounding
 * lazy for later reads.
 */
class InjectDiscoveryClassificationService : () -> DiscoveryClassificationService {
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
	 * Resolve DiscoveryClassificationService from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): DiscoveryClassificationService =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			// Only components of type org.koin.core.component.KoinScopeComponent take this branch; the parameters lambda is handed on
			// without being called here.
			koinComponent.scope
		} else {
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(DiscoveryClassificationService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryClassificationService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryClassificationService(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryClassificationService(this, qualifier, parameters))
