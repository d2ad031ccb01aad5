/*
 * Applies a transaction to two lists of y_2 entries. With the transaction's a flag set to true, it
 * calls i on every entry of before and then of after, passing the same resetting value to each,
 * then clears the flag and reads the state.
 */
package p0;

import e3.w1_2;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SectionItemsApplier implements Function1 {
	public final MutableState state;
	public final ArrayList before;
	public final List after;
	public final boolean resetting;

	public SectionItemsApplier(MutableState state, ArrayList before, List after, boolean resetting) {
		this.state = state;
		this.before = before;
		this.after = after;
		this.resetting = resetting;
	}

	@Override
	public final Object invoke(Object value) {
		w1_2.a_2 transaction = (w1_2.a_2) value;
		// The flag stays true for the whole of both loops and is reset only after the second loop
		// finishes.
		transaction.a = true;
		ArrayList before = this.before;
		boolean inCompositionValue = resetting;
		int compositionsCount = before.size();

		for (int i = 0; i < compositionsCount; ++i) {
			y_2 composition = (y_2) before.get(i);
			composition.i(transaction, inCompositionValue);
		}

		List after = this.after;
		compositionsCount = after.size();

		for (int i = 0; i < compositionsCount; ++i) {
			y_2 composition = (y_2) after.get(i);
			composition.i(transaction, inCompositionValue);
		}

		Unit untrackedValue = Unit.INSTANCE;
		transaction.a = false;
		this.state.getValue();
		return Unit.INSTANCE;
	}
}
