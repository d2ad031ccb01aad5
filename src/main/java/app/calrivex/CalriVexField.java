/*
 * Unpacks eight untyped arguments and builds the changed-flag word for calriVexField. Each
 * parameter owns a 3-bit group starting at bit 1. When the caller's group is 0, the composer is
 * asked whether that parameter changed. The groups are then reordered to match calriVexField's
 * parameter order.
 */
package app.calrivex;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

/**
 * Adapts eight arguments into a call to calriVexField.
 */
public final class CalriVexField implements Function8 {
    public CalriVexField() {
    }

    @Override // kotlin.jvm.functions.Function8
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
        Modifier modifier = (Modifier) obj;
        String label = (String) obj2;
        boolean booleanValue = (Boolean) obj3;
        EntryState entryState = (EntryState) obj4;
        Function3 function3 = (Function3) obj5;
        Function0 function0 = (Function0) obj6;
        Composer composer = (Composer) obj7;
        int iIntValue = (Integer) obj8;
        int i;
        // For example, a changed modifier sets 4 and an unchanged one sets 2. A nonzero group from
        // the caller is kept as given.
        if ((iIntValue & 6) == 0) {
            i = (composer.changed(modifier) ? 4 : 2) | iIntValue;
        } else {
            i = iIntValue;
        }
        if ((iIntValue & 48) == 0) {
            i |= composer.changed(label) ? 32 : 16;
        }
        if ((iIntValue & 384) == 0) {
            i |= composer.b(booleanValue) ? 256 : 128;
        }
        if ((iIntValue & 3072) == 0) {
            i |= composer.changed(entryState) ? 2048 : 1024;
        }
        if ((iIntValue & 24576) == 0) {
            i |= composer.changedInstance(function3) ? 16384 : 8192;
        }
        if ((iIntValue & 196608) == 0) {
            i |= composer.changedInstance(function0) ? 131072 : 65536;
        }
        // The masked value equals 599186 only when bits 1, 4, 7, 10, 13, 16 and 19 are set and bit
        // 0 is clear. Only in that case is skipping allowed.
        if (composer.shouldExecute((599187 & i) != 599186, i & 1)) {
            // Moves the label, boolean and entryState groups down 3 bits to bits 1 to 9, and moves
            // the modifier group up 9 bits. For example, 4 becomes 2048. The two function groups
            // stay in place.
            CalriVexFormKt.calriVexField(label, booleanValue, entryState, modifier, function3, function0, composer, (i >> 3) & 1022 | ((i << 9) & 7168) | (57344 & i) | (i & 458752));
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
