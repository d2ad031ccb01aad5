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
	private val qualifier: zg0.a_2?
	
	/**
	 * the parameters passed to the definition
	 */
	private val parameters: (() -> yg0.a_2)?
	
	/**
	 * Resolve DiscoveryClassificationService from the component's own scope if it has one, else from the root scope
	 */
	override fun invoke(): DiscoveryClassificationService =
		(if (koinComponent is rg0.b_2) {
			// Only components of type rg0.b_2 take this branch; the parameters lambda is handed on
			// without being called here.
			koinComponent.scope
		} else {
			koinComponent.getKoin().c.d
		}).a(DiscoveryClassificationService::class, qualifier, parameters)
	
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
 * Lazy injection for DiscoveryClassificationService
 */
internal fun org.koin.core.component.KoinComponent.injectDiscoveryClassificationService(qualifier: zg0.a_2? = null, parameters: (() -> yg0.a_2)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectDiscoveryClassificationService(this, qualifier, parameters))
