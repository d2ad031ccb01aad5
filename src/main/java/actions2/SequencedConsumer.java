/*
 * Combines two one-argument functions into one that passes the same argument to first and then to
 * second, and returns Unit. The variant decides how strictly the call is checked.
 */
package actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SequencedConsumer implements Function1 {
    public final int variant;
    public final Function1 first;
    public final Function1 second;

    public SequencedConsumer(Function1 first, Function1 second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    // Calls the first function (if any) and then the second one with the same argument.
    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Function1 oneArgFunction = this.second;
        switch (i) {
            case 0:
                // Variant 0 does not check first for null, so first must be set whenever the
                // consumer is built with variant 0.
                this.first.invoke(object);
                oneArgFunction.invoke(object);
                break;
            default:
                // Other variants reject a null argument before either function runs, and skip
                // first when it is null.
                Intrinsics.checkNotNullParameter(object, "<this>");
                Function1 oneArgFunction2 = this.first;
                if (oneArgFunction2 != null) {
                    oneArgFunction2.invoke(object);
                }
                oneArgFunction.invoke(object);
                break;
        }
        return unit;
    }
}
