/*
 * A function that ignores its context and arguments and always returns the number 0.0.
 */
package app.runtime;

import java.util.List;

public final class ZeroValueFunction extends NamedFunction {
    public ZeroValueFunction(String name) {
        super(name);
    }

    @Override
    public final Value evaluate(EvaluationContext context, List arguments) {
        return new NumberValue(0.0);
    }
}
