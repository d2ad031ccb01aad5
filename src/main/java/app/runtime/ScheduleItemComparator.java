/*
 * Comparator with two modes: mode 0 orders script Values, and any other mode orders schedule
 * items. The two fields change meaning with the mode. In mode 0, evaluator holds an optional
 * FunctionValue and comparator holds its EvaluationContext; otherwise they hold an item comparator
 * and a time comparator.
 */
package app.runtime;

import com.allevan.leapmobile.event.data.TimedScheduleItem;

import java.util.Arrays;
import java.util.Comparator;

public final class ScheduleItemComparator implements Comparator {
    public final int mode;
    public final Object evaluator;
    public final Object comparator;

    public ScheduleItemComparator(final int mode, final Object evaluator, final Object comparator) {
        super();
        this.mode = mode;
        this.evaluator = evaluator;
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final int mode = this.mode;
        final Object comparator = this.comparator;
        final Object evaluator = this.evaluator;
        switch (mode) {
            case 0: {
                final Value value = (Value) o;
                final boolean undefined = value instanceof UndefinedValue;
                final Value value2 = (Value) o2;
                int n = 0;
                // Undefined values sort after all others and compare equal to each other. For
                // example, undefined, "b", "a" with no function sort to "a", "b", undefined.
                if (undefined) {
                    if (!(value2 instanceof UndefinedValue)) {
                        n = 1;
                    }
                }
                else if (value2 instanceof UndefinedValue) {
                    n = -1;
                }
                else {
                    final FunctionValue functionValue = (FunctionValue) evaluator;
                    if (functionValue == null) {
                        n = value.toStringValue().compareTo(value2.toStringValue());
                    }
                    else {
                        // The script function's numeric result is converted to an int, and its
                        // sign decides the order.
                        n = (int) OperatorResolver.toInteger(functionValue.call((EvaluationContext) comparator, Arrays.asList(value, value2)).toNumber().doubleValue());
                    }
                }
                return n;
            }
            default: {
                final int compare = ((ordering.ItemComparator) evaluator).compare(o, o2);
                // When the item comparator ties, the order falls back to timeSlot.time, and only
                // then are both objects cast to TimedScheduleItem.
                if (compare == 0) {
                    return ((timing.TimeComparator) comparator).compare(((TimedScheduleItem) o).timeSlot.time, ((TimedScheduleItem) o2).timeSlot.time);
                }
                return compare;
            }
        }
    }
}
