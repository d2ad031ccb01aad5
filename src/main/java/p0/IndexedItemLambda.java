/*
 * Composes one item of an interval list. It finds the interval holding the stored global index and
 * invokes that interval's item content with a position inside the interval, or skips the group
 * when the composer allows.
 */
package p0;

import androidx.compose.runtime.Composer;

import r0.f1_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IndexedItemLambda implements Function2 {
	public final p_2 composition;
	public final int index;

	public IndexedItemLambda(p_2 composition, int index) {
		this.composition = composition;
		this.index = index;
	}

	@Override
	public final Object invoke(Object earlyEscape, Object changes) {
		Composer composer = (Composer) earlyEscape;
		int changes1 = (Integer) changes;

		if (composer.shouldExecute((changes1 & 0b0011) != 0b0010, changes1 & 0b0001)) {
			p_2 compositionValue = this.composition;
			f1_2<j_2> compositions = compositionValue.b.a;
			int index = this.index;
			// For example, index 7 in an interval starting at 5 gives position 2.
			r0.i_2 entry = compositions.b(index);
			// Position of the item inside its interval
			index = index - entry.a;
			((j_2) entry.c).c.invoke(compositionValue.c, Integer.valueOf(index), composer, Integer.valueOf(0b000000));
			return Unit.INSTANCE;
		}

		composer.skipToGroupEnd();
		return Unit.INSTANCE;
	}
}
