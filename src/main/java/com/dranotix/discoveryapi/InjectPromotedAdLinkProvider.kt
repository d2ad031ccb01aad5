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
	private val qualifier: zg0.a_2?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> yg0.a_2)?
	
	/**
	 * Resolve PromotedAdLinkProvider from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): PromotedAdLinkProvider =
		(if (koinComponent is rg0.b_2) {
			koinComponent.scope
		} else {
			// Root lookup for components that are not rg0.b_2, using the same class, qualifier and
			// parameters as the scoped branch.
			koinComponent.getKoin().c.d
		}).a(PromotedAdLinkProvider::class, qualifier, parameters)
	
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
 * Lazy injection for PromotedAdLinkProvider
 */
internal fun org.koin.core.component.KoinComponent.injectPromotedAdLinkProvider(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectPromotedAdLinkProvider(this, qualifier, parameters))
