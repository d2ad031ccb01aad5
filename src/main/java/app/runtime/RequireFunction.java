/*
 * Script-level require. It evaluates its one argument to a module name, then returns the cached
 * module for that name, or else builds one from the factory Callable registered under it in the
 * ApiRegistry.
 */
package app.runtime;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireFunction extends FunctionValue {
    public final HashMap loadedModules;
    public final ApiRegistry registry;

    public RequireFunction(ApiRegistry apiRegistry) {
        super("require");
        this.loadedModules = new HashMap();
        this.registry = apiRegistry;
    }

    @Override // app.runtime.FunctionValue
    public final Value call(EvaluationContext evaluationContext, List list) {
        OperatorResolver.checkArgumentCount(1, "require", list);
        Value argument = (Value) list.get(0);
        String strStringValue = evaluationContext.evaluator.evaluate(evaluationContext, argument).toStringValue();
        HashMap map = this.loadedModules;
        if (map.containsKey(strStringValue)) {
            return (Value) map.get(strStringValue);
        }
        Value valueUNDEFINED = Value.UNDEFINED;
        HashMap map2 = this.registry.apis;
        if (map2.containsKey(strStringValue)) {
            // Any exception from the factory becomes an IllegalStateException naming the module,
            // and the original exception is not attached.
            try {
                valueUNDEFINED = (Value) ((Callable) map2.get(strStringValue)).call();
            } catch (Exception unused) {
                throw new IllegalStateException("Failed to create API implementation: ".concat(String.valueOf(strStringValue)));
            }
        }
        // Only FunctionValue results are cached, so any other module is rebuilt by a new factory
        // call on each require. An unknown name returns UNDEFINED and caches nothing.
        if (valueUNDEFINED instanceof FunctionValue) {
            map.put(strStringValue, (FunctionValue) valueUNDEFINED);
        }
        return valueUNDEFINED;
    }
}
