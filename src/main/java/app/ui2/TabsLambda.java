/*
 * Two Compose callbacks share one class, chosen by mKind according to the constructor used. Kind 0
 * composes a barcode view from a label, a format and a modifier. Kind 1 is a measure block for a
 * tab row: it splits the maximum width evenly among the tab measurables and measures every tab at
 * that width and at the tallest tab's height. It then records a position entry per tab and hands
 * placement to h9_2 through w0_2.B0.
 */
package app.ui2;

import e3.k2_2;
import e3.t0_2;
import e3.w0_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.compose.h9_2;
import app.ui.compose.l9_2;
import app.ui.compose.t8_2;
import app.ui.compose.u8_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TabsLambda implements kotlin.jvm.functions.Function2 {

	public final int mKind;
	public final Object mArg0;
	public final Object mArg1;
	public final Object mArg2;

	/**
	 * The int argument has no effect, and this constructor always builds kind 0.
	 */
	public TabsLambda(String label, im.a_2 format, androidx.compose.ui.Modifier modifier, int ignored) {
		this.mKind = 0;
		this.mArg0 = label;
		this.mArg1 = format;
		this.mArg2 = modifier;
	}

	public TabsLambda(androidx.compose.runtime.internal.ComposableLambdaImpl arg0, kotlin.jvm.functions.Function2 arg1, androidx.compose.runtime.internal.ComposableLambdaImpl arg2) {
		this.mKind = 1;
		this.mArg0 = arg0;
		this.mArg1 = arg1;
		this.mArg2 = arg2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.mKind) {
		case 0: {
			String text = (String) this.mArg0;
			im.a_2 format = (im.a_2) this.mArg1;
			androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.mArg2;
			androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
			((Number) obj2).intValue();
			BarcodeViewKt2.BarcodeView(text, format, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(385));
			return kotlin.Unit.INSTANCE;
		}
		default: {
			androidx.compose.runtime.internal.ComposableLambdaImpl tabsContent = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.mArg0;
			kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) this.mArg1;
			androidx.compose.runtime.internal.ComposableLambdaImpl slotContent = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.mArg2;
			k2_2 scope = (k2_2) obj;
			k4.a_2 constraints = (k4.a_2) obj2;
			int maxWidth = k4.a_2.i(constraints.a);
			List measurables = scope.g0(tabsContent, l9_2.Tabs);
			int size = measurables.size();
			kotlin.jvm.internal.Ref.IntRef tabWidth = new kotlin.jvm.internal.Ref.IntRef();
			// Share the available width evenly between the tabs
			if (size > 0) {
				tabWidth.element = maxWidth / size;
			}
			Number maxHeight = 0;
			int size2 = measurables.size();
			for (int i = 0; i < size2; i++) {
				// The row height is the largest value t0_2.g returns for the shared tab width.
				maxHeight = Integer.valueOf(Math.max(((t0_2) measurables.get(i)).g(tabWidth.element), maxHeight.intValue()));
			}
			int intValue = maxHeight.intValue();
			ArrayList placeables = new ArrayList(measurables.size());
			int size3 = measurables.size();
			for (int i = 0; i < size3; i++) {
				t0_2 measurable = (t0_2) measurables.get(i);
				int width = tabWidth.element;
				// Exact constraints make every tab exactly tabWidth wide and as tall as the
				// tallest one.
				placeables.add(measurable.T(k4.a_2.a(width, width, intValue, intValue)));
			}
			ArrayList positions = new ArrayList(size);
			for (int i = 0; i < size; i++) {
				// Entry i starts at i times scope.d1 of the tab width and has that width. Its
				// third value is the smaller of the tab's R result and the tab width, minus twice
				// t8_2.b, combined with 24 dp through pq.e_2.B.
				positions.add(new u8_2(scope.d1(tabWidth.element) * i, scope.d1(tabWidth.element), ((androidx.compose.ui.unit.Dp) pq.e_2.B(new androidx.compose.ui.unit.Dp(scope.d1(Math.min(((t0_2) measurables.get(i)).R(intValue), tabWidth.element)) - t8_2.b * 2), new androidx.compose.ui.unit.Dp(24))).a));
			}
			// The layout reports the full maximum width even when the tab widths sum to less.
			return w0_2.B0(scope, maxWidth, intValue, new h9_2(placeables, scope, function2, tabWidth, constraints, intValue, slotContent, positions, maxWidth));
		}
		}
	}
}
