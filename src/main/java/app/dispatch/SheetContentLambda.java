/*
 * Holds the arguments for one of two Compose sheet contents and replays them when Compose invokes
 * it with a Composer and Integer change flags. Each constructor fixes kind and fills the same
 * general fields with its own arguments. invoke casts the fields back to those types and calls
 * NewContactKt.e for kind 0, or OrderDetailsBottomSheetKt.a otherwise, passing flags and the
 * Composer through.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.NewContactKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheetKt;

import app.ui.compose.SelectionSheetState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import lang.Function;

public final class SheetContentLambda implements Function2 {

    /**
     * Set only by the constructors and final, so the field types always match the casts invoke
     * applies for that kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Function third;
    public final Function fourth;
    /**
     * Holds CountriesSelectorParams for kind 0 but a Function0 for kind 1.
     */
    public final Object fifth;
    public final Function0 content;
    public final int flags;

    // Constructor A (kind 0)
    public SheetContentLambda(
            SelectionSheetState sheetState,
            AssignSenderState.Step3.AssigneeSelection.SelectContact.Source source,
            Function1 firstCallback,
            Function0 action,
            Function1 secondCallback,
            CountriesSelectorParams params,
            int flags
    ) {
        // The action goes into content while the two callbacks fill third and fourth, so invoke
        // can pass third, content, fourth back in the same sequence the constructor received them.
        this.kind = 0;
        this.first = sheetState;
        this.second = source;
        this.third = firstCallback;
        this.content = action;
        this.fourth = secondCallback;
        this.fifth = params;
        this.flags = flags;
    }

    // Constructor B (kind 1)
    public SheetContentLambda(
            String firstText,
            String secondText,
            Function0 action,
            Function0 firstCallback,
            Function0 secondCallback,
            Function0 thirdCallback,
            int flags
    ) {
        this.kind = 1;
        this.first = firstText;
        this.second = secondText;
        // Three Function0 callbacks occupy third, fourth and fifth, so all three are cast back to
        // Function0 in invoke.
        this.content = action;
        this.third = firstCallback;
        this.fourth = secondCallback;
        this.fifth = thirdCallback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return NewContactKt.e(
                        (SelectionSheetState) first,
                        (AssignSenderState.Step3.AssigneeSelection.SelectContact.Source) second,
                        (Function1) third,
                        content,
                        (Function1) fourth,
                        (CountriesSelectorParams) fifth,
                        flags,
                        (Composer) composer,
                        (Integer) changed
                );
            default:
                // Any kind other than 0 lands here. Only the second constructor sets such a kind,
                // so first and second are the two strings.
                return OrderDetailsBottomSheetKt.a(
                        (String) first,
                        (String) second,
                        content,
                        (Function0) third,
                        (Function0) fourth,
                        (Function0) fifth,
                        flags,
                        (Composer) composer,
                        (Integer) changed
                );
        }
    }
}
