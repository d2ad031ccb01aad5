/*
 * Native function named internal.eventLogger that records an event from three interpreter
 * arguments: a name, a number and a parameter map. Each parameter becomes an entry built from its
 * new value and the value the storage's current event holds for the same key. The finished event
 * is appended to the storage's event list.
 */
package app.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EventLogger extends NativeFunction {
    public final MobileTransferSecondCallback storage;

    public EventLogger(MobileTransferSecondCallback storage) {
        super("internal.eventLogger");
        this.storage = storage;
    }

    @Override
    public final Value execute(EvaluationContext evaluationContext, List list) {
        // Exactly three arguments are required. The count is checked before any list.get, so a
        // short list fails here rather than with an index error.
        OperatorResolver.checkArgumentCount(3, this.name, list);
        Value nameArgument = (Value) list.get(0);
        String eventName = evaluationContext.interpreter.g(evaluationContext, nameArgument).getString();
        Value numberArgument = (Value) list.get(1);
        com.lansano.otpublishers.headless.gpp.d_2 interpreter = evaluationContext.interpreter;
        // The evaluated number goes through toInteger before it is widened to long.
        long number = (long) OperatorResolver.toInteger(interpreter.g(evaluationContext, numberArgument).getNumber());
        Value paramsValue = interpreter.g(evaluationContext, (Value) list.get(2));
        Map map;
        // If the third argument is not a map, an empty map is used, so the event is still recorded
        // but has no parameters.
        if (paramsValue instanceof ValueMap) {
            map = OperatorResolver.toMap((ValueMap) paramsValue);
        } else {
            map = new HashMap<>();
        }
        MobileTransferSecondCallback mobileTransferSecondCallback = this.storage;
        HashMap hashMap = new HashMap<>();
        for (String str : (Set<String>) map.keySet()) {
            HashMap params = ((MoreInfoSecondCallback) mobileTransferSecondCallback.currentEvent).params;
            // A key that the current event lacks passes null as the previous value.
            hashMap.put(str, MoreInfoSecondCallback.buildEntry(str, params.containsKey(str) ? params.get(str) : null, map.get(str)));
        }
        ((ArrayList) mobileTransferSecondCallback.events).add(new MoreInfoSecondCallback(eventName, number, hashMap));
        // Always returns UNDEFINED; the only effect is the appended event.
        return Value.UNDEFINED;
    }
}
