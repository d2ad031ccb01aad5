/*
 * Calls itemRange.a for a consecutive run of indices starting at startIndex, one call per item
 * that itemRange.b() reports, and returns Unit.
 */
package p0;

import r0.g1_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ItemRangeRenderer implements Function1 {
	public final k0_2 owner;
	public final int startIndex;

	public ItemRangeRenderer(k0_2 owner, int startIndex) {
		this.owner = owner;
		this.startIndex = startIndex;
	}

	@Override
	public final Object invoke(Object value) {
		g1_2 itemRange = (g1_2) value;
		a_2 holder = this.owner.a;
		e2.h_2 payload = e2.h_2.a_2.a();
		Function1 parent = payload != null ? payload.e() : null;
		e2.h_2.a_2.d(payload, e2.h_2.a_2.b(payload), parent);
		holder.getClass();
		// An unknown count (-1) falls back to two items
		int itemCount = itemRange.b() == -1 ? 2 : itemRange.b();

		// With startIndex 4 and a count of 3 this calls a(4), a(5) and a(6); an unknown count
		// calls a(4) and a(5).
		for (int i = 0; i < itemCount; ++i) {
			itemRange.a(startIndex + i);
		}

		return Unit.INSTANCE;
	}
}
