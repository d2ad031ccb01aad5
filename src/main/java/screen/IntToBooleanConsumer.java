package screen;

import kotlin.jvm.functions.Function1;

import java.util.function.Consumer;

/**
 * Bridges Java {@code Consumer<Integer>} to a Kotlin {@code Function1<Boolean, Unit>}
 * by converting the incoming Integer to a Boolean (true when value equals 1).
 */
public final class IntToBooleanConsumer implements Consumer<Integer> {

    public final Function1 callback;

    public IntToBooleanConsumer(Function1 callback) {
        this.callback = callback;
    }

    /**
     * Accepts an incoming integer value, converts to Boolean (true when value == 1),
     * and delegates to the Kotlin callback.
     *
     * @param value the integer event code
     */
    @Override
    public void accept(Integer value) {
        Integer intValue = value;
        // Null and every value other than 1 become false. For example, 0, 2 and -1 all map to
        // false.
        boolean result = (intValue != null && intValue == 1);
        callback.invoke(result);
    }
}
