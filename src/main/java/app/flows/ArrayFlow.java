/*
 * Supplies a Flow over a copy of the stored array, made on each run call, so writes to the array
 * after run don't reach a flow already returned.
 */
package app.flows;

import java.util.Arrays;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ArrayFlow implements FlowSupplier {

    public final Object[] array;

    public ArrayFlow(Object[] array) {
        this.array = array;
    }

    @Override
    public final Flow run() {
        Object[] array = this.array;
        return FlowKt.asFlow(Arrays.copyOf(array, array.length));
    }
}
