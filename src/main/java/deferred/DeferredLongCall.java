/*
 * Deferred call that, when invoked, asks the provider for an expanded state for the stored long.
 * The provider must be a LongProvider, or the cast throws ClassCastException.
 */
package deferred;

import kotlin.jvm.functions.Function0;

import provider.LongProvider;
import provider.Provider;

public final class DeferredLongCall implements Function0 {
	public final Provider provider;
	public final long id;

	public DeferredLongCall(Provider provider, long j) {
		this.provider = provider;
		this.id = j;
	}

	@Override
	public final Object invoke() {
		long j = this.id;
		return ((LongProvider) this.provider).createExpandedState(j);
	}
}
