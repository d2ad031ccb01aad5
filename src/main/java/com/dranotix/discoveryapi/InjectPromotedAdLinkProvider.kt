package com.dranotix.discoveryapi

import com.dranotix.promoted.PromotedAdLinkProvider

/**
 * Holds the lookup arguments until lazy first calls invoke; injectPromotedAdLinkProvider passes
 * null for both qualifier and parameters unless a caller supplies them.
 */
class InjectPromotedAdLinkProvider : () -> PromotedAdLinkProvider {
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
	 * Resolve PromotedAdLinkProvider from the component's own scope if it has one, else from the root scope
	 */
	@OptIn(org.koin.core.annotation.KoinInternalApi::class)
	override fun invoke(): PromotedAdLinkProvider =
		(if (koinComponent is org.koin.core.component.KoinScopeComponent) {
			koinComponent.scope
		} else {
			// Root lookup for components that are not org.koin.core.component.KoinScopeComponent, using the same class, qualifier and
			// parameters as the scoped branch.
			koinComponent.getKoin().scopeRegistry.rootScope
		}).get(PromotedAdLinkProvider::class, qualifier, parameters)
	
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
 * Lazy injection for PromotedAdLinkProvider
 */
internal fun org.koin.core.component.KoinComponent.injectPromotedAdLinkProvider(qualifier: org.koin.core.qualifier.Qualifier? = null, parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectPromotedAdLinkProvider(this, qualifier, parameters))
