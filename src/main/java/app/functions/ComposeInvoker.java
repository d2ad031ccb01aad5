/*
 * Restarts an animation composable: invoke passes the six captured values and the supplied
 * Composer on to AnimationComposables.animate.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeInvoker implements Function2 {
	public final AnimationOwner owner;
	public final AnimationOwner.ChildState handler;
	public final Object param;
	public final Object extra;
	public final AnimationParams scope;
	public final int flags;

	public ComposeInvoker(AnimationOwner owner, AnimationOwner.ChildState handler, Object param, Object extra, AnimationParams scope, int flags) {
		this.owner = owner;
		this.handler = handler;
		this.param = param;
		this.extra = extra;
		this.scope = scope;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object changedFlags) {
		androidx.compose.runtime.Composer marker = (androidx.compose.runtime.Composer) composer;
		((Integer) changedFlags).intValue();

		// ORs 1 into the stored flags before updateChangedFlags, so the word handed on always has
		// its lowest bit set; the caller's Integer is read and not used.
		int changed = flags | 1;
		int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed);

		AnimationComposables.animate(owner, handler, this.param, extra, scope, marker, updatedFlags);
		return Unit.INSTANCE;
	}
}
