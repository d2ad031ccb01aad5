/*
 * A Function2 with two branches chosen by classId. Case 0 passes a String, two Function0
 * callbacks, $$changed and the incoming Composer and int to invokeTrackingUPSBottomSheet and
 * returns its result. Any other value treats $text as an e1_2 holder and $textTermsClick as an
 * i_2, calls f on the holder, and returns Unit.
 */
package ticket.sheets;

import app.serialization.i_2;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.TrackingUPSBottomSheetKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


import r0.e1_2;

public final class TrackingUpsSheetLambda implements Function2 {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object $text;
    public final /* synthetic */ Object $onButtonClick;
    public final /* synthetic */ Function $textTermsClick;
    public final /* synthetic */ int $$changed;

    /**
     * As in the other two-branch sheet lambdas, the selector comes last and the int before it
     * becomes $$changed.
     */
    public /* synthetic */ TrackingUpsSheetLambda(Object obj, Object obj2, Function function, int i, int i2) {
        this.classId = i2;
        this.$text = obj;
        this.$onButtonClick = obj2;
        this.$textTermsClick = function;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                String str = (String) this.$text;
                Function0 function0 = (Function0) this.$onButtonClick;
                Function0 function02 = (Function0) this.$textTermsClick;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = this.$$changed;
                return TrackingUPSBottomSheetKt.invokeTrackingUPSBottomSheet(str, function0, function02, i, composer, intValue);
            default:
                e1_2 holder = (e1_2) this.$text;
                i_2 content = (i_2) this.$textTermsClick;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of $$changed before updateChangedFlags, so a stored 4 becomes 5. The
                // incoming int's value is not used in this branch.
                int c = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // $onButtonClick is passed without a cast, so f receives exactly the object the
                // constructor got.
                holder.f(this.$onButtonClick, content, composer2, c);
                return Unit.INSTANCE;
        }
    }
}
