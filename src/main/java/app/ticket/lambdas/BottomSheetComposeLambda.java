/*
 * Holds two untyped values, a changed flag int and a variant, and on invoke hands them with the
 * Composer to one of six composable functions. Each variant fixes the types first and second must
 * have. The casts run only inside invoke, so a mismatch surfaces as a ClassCastException during
 * composition. Variants 0, 1, 3 and 4 pass the incoming Integer flags through and return the
 * callee's result. Variant 2 and the default compute their own flags and return Unit.
 */
package app.ticket.lambdas;

import android.graphics.Bitmap;

import com.allevan.leapmobile.lorroren.widgets.initializer.TitleSubtitleWidgetParameters;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.InstallmentsPaymentBottomSheetKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheetKt;
import app.widget.titlesubtitle.TitleSubtitleWidgetKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class BottomSheetComposeLambda implements Function2 {

    public final int variant;

    public final Object first;

    public final Object second;

    public final int changed;

    public BottomSheetComposeLambda(Object first, int changed, int variant, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Variants 0 to 4 have their own cases; any other value, negatives included, takes the
        // default branch.
        switch (this.variant) {
            case 0:
                String str = (String) this.first;
                Function2 content = (Function2) this.second;
                return TicketDetailsBottomSheetKt.b(str, content, this.changed, (Composer) composerObject, (Integer) flagsObject);
            case 1:
                kotlin.jvm.functions.Function0 firstCallback = (kotlin.jvm.functions.Function0) this.first;
                kotlin.jvm.functions.Function0 secondCallback = (kotlin.jvm.functions.Function0) this.second;
                return InstallmentsPaymentBottomSheetKt.a(firstCallback, secondCallback, this.changed, (Composer) composerObject, (Integer) flagsObject);
            case 2:
                TitleSubtitleWidgetParameters titleSubtitleWidgetParameters = (TitleSubtitleWidgetParameters) this.first;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // The incoming flag value is unboxed and discarded just before this call, which
                // still rejects a null or non-Integer argument; the widget instead gets
                // updateChangedFlags applied to changed | 1, so for example a changed value of 6
                // becomes 7 first.
                TitleSubtitleWidgetKt.TitleSubtitleWidget(titleSubtitleWidgetParameters, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                String str2 = (String) this.first;
                String str3 = (String) this.second;
                return AssignDetailsSheetKt.b(str2, str3, this.changed, (Composer) composerObject, (Integer) flagsObject);
            case 4:
                Bitmap bitmap = (Bitmap) this.first;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.second;
                return CalriVexComposableKt.z(bitmap, callback, this.changed, (Composer) composerObject, (Integer) flagsObject);
            default:
                i1.s1_2 firstValue = (i1.s1_2) this.first;
                androidx.compose.runtime.internal.ComposableLambdaImpl secondValue = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.second;
                Composer composer2 = (Composer) composerObject;
                ((Integer) flagsObject).getClass();
                // As in case 2, the incoming flags are only checked through getClass and then
                // ignored in favour of updateChangedFlags(changed | 1).
                x0.w_2.a(firstValue, secondValue, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
