/*
 * Draws a bar coloured by the given EntryState. It first computes the state's changed bit, then
 * lets the Composer decide whether to redraw or skip.
 */
package app.calrivex;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.dispatch6.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.ui.layout.j_2;
import app.ui.layout.x1_2;

import n2.y0_2;

public final class DetailsBox implements Function3 {
    public DetailsBox() {
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        EntryState entryState = (EntryState) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = (Integer) obj3;
        if ((iIntValue & 6) == 0) {
            // This only queries the composer when the caller gave no information for entryState.
            // Otherwise it sets 4 if changed and 2 if not.
            iIntValue |= composer.changed(entryState) ? 4 : 2;
        }
        // Skipping is allowed only when the flags masked with 19 equal 18, for example 18 or 22.
        if (composer.shouldExecute((iIntValue & 19) != 18, iIntValue & 1)) {
            // The modifier chain starts from Modifier.Companion and passes
            // Spacing.verticalPadding, then 1.0f, then Spacing.lineHeight, then entryState.color
            // with y0_2.a. The result goes to j_2.a.
            j_2.a(l_2.b(androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.layout.b_2.d(x1_2.h(Modifier.Companion, 0.0f, Spacing.verticalPadding, 1), 1.0f), Spacing.lineHeight), entryState.color, y0_2.a), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
