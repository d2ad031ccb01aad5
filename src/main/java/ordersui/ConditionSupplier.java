/*
 * Zero-argument callback whose atomicCount selector decides what target and toBeVoided hold and
 * what invoke does. It either forwards them to topBarNavigationClick, runs a listener only while a
 * shared counter reads zero, or checks a condition. The condition branch returns a Boolean from
 * the evaluator found for the condition's type, or else the condition's default result.
 */
package ordersui;

import com.allevan.leapmobile.core.conditions.ConditionInfo;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import composeruntime.SharedCounter;

import conditionchecker.ConcreteConditionChecker;
import conditionchecker.ConditionEvaluator;

import kotlin.jvm.functions.Function0;

import intrinsics.Intrinsics;

import keys.Key;

import app.dispatch5.ViewShippingListener;

import logging.Logs;

import unit.Unit;

public final class ConditionSupplier implements Function0 {

    /**
     * Selector: 0 and 1 pick the first two branches, and every other value picks the condition
     * check.
     */
    public final int atomicCount;
    public final Object target;
    public final Object toBeVoided;

    public ConditionSupplier(final int atomicCount, final Object target, final Object toBeVoided) {
        this.atomicCount = atomicCount;
        this.target = target;
        this.toBeVoided = toBeVoided;
    }

    @Override
    public Object invoke() {
        switch (atomicCount) {

            case 0:
                final Object executor_67a = OrdersScreenKt.topBarNavigationClick(
                                                (Key) target, (Function0) toBeVoided);
                return executor_67a;

            case 1:
                final SharedCounter counter = (SharedCounter) target;
                ViewShippingListener viewShippingListener = (ViewShippingListener) toBeVoided;
                // The listener fires only when the counter is exactly zero at this moment;
                // otherwise nothing happens and Unit is still returned.
                if (counter.count.get() == 0) {
                    viewShippingListener.invoke();
                }
                return Unit.INSTANCE;

            // Evaluates the condition, falling back to its default result when no evaluator
            // is found or the evaluation fails.
            default:
                final ConcreteConditionChecker checker = (ConcreteConditionChecker) target;
                final ConditionInfo conditionInfo = (ConditionInfo) toBeVoided;
                Intrinsics.checkNotNullParameter(conditionInfo, "conditionInfo");
                // Seeded before lookup, so for example a condition with defaultResult true and an
                // evaluator that throws yields true.
                boolean result = conditionInfo.defaultResult;
                final ConditionEvaluator evaluator = checker.registry.find(conditionInfo.type, checker.environment);
                if (evaluator != null) {
                    try {
                        result = evaluator.evaluate(conditionInfo.parameters);
                    } catch (Throwable e) {
                        // Catching Throwable means even Errors from the evaluator are logged here
                        // instead of leaving invoke.
                        Logs.error(checker.logger, "Condition checking failed for " + conditionInfo, e, 2);
                    }
                }
                return result;
        }


    }
}
