/*
 * Holds a Lazy whose value ServiceFactory(1) builds on first access, which Java reads as
 * StateHolder.state.
 */
@file:JvmName("StateHolder")

package provider

import app.analytics.ServiceFactory

@JvmField
val state = lazy(ServiceFactory(1))
