/*
 * The constructor decides the branch: the one taking a Function1 sets classId 0 and the one taking
 * a d_2 sets 1. Case 0 passes the text, the long, the Modifier, the callback, both stored ints,
 * the Composer and the incoming int to composeAdaptiveEntryGateText and returns its result. Case 1
 * calls c3_2.b with the image, text, Modifier, long, the updated flags and $$default, then returns
 * Unit.
 */
package ticket.wayfinder;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.AdaptiveEntryGateTextKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.compose.c3_2;


import t2.d_2;

public final class EntryGateTextLambda implements Function2 {
    public final /* synthetic */ int classId;
    /**
     * Passed unchanged to whichever helper runs, though its position in the argument list differs
     * between the two branches.
     */
    public final /* synthetic */ long $color;
    public final /* synthetic */ Modifier $style;
    /**
     * Holds the Function1 or the d_2, depending on the constructor, and each branch casts it back.
     */
    public final /* synthetic */ Object $text;
    public final /* synthetic */ String $textContent;
    public final /* synthetic */ int $$changed;
    /**
     * Forwarded as is in both branches, unlike $$changed, which case 1 updates first.
     */
    public final /* synthetic */ int $$default;

    public /* synthetic */ EntryGateTextLambda(String str, long j, Modifier modifier, Function1 oneArgFunction, int i, int i2) {
        this.classId = 0;
        this.$textContent = str;
        this.$color = j;
        this.$style = modifier;
        this.$text = oneArgFunction;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * The image comes first and the long comes after the Modifier, the reverse of the other
     * constructor's order.
     */
    public /* synthetic */ EntryGateTextLambda(d_2 image, String str, Modifier modifier, long j, int i, int i2) {
        this.classId = 1;
        this.$text = image;
        this.$textContent = str;
        this.$style = modifier;
        this.$color = j;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Function1 oneArgFunction = (Function1) this.$text;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = this.$$changed;
                int i2 = this.$$default;
                return AdaptiveEntryGateTextKt.composeAdaptiveEntryGateText(this.$textContent, this.$color, this.$style, oneArgFunction, i, i2, composer, intValue);
            default:
                d_2 image = (d_2) this.$text;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of $$changed before updateChangedFlags, so a stored 8 becomes 9. The
                // incoming int's value is not passed on.
                int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                c3_2.b(image, this.$textContent, this.$style, this.$color, composer2, c, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
