/*
 * Packs several unrelated zero-argument actions into one Function0, picking the action by the
 * integer selector fixed at construction and casting the receiver to the type that action expects.
 * Callers must pair each selector with a receiver of the matching type, or the cast throws
 * ClassCastException. Selectors outside 0 to 12 all fall through to the loading-view call after
 * the switch.
 */
package app.tasks;

import androidx.activity.ComponentActivity;
import androidx.work.impl.WorkDatabase_Impl;

import app.performer.PerformerDaoImpl;

import callbacks.CallbackHolder;

import com.allevan.leapmobile.event.dao.EventDatabase_Impl;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsLoadingView;

import comparators.TextLayoutHelper;
import comparators.TextFieldHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import functions.Function0;

import state.StateHolder;

import items.ItemHolder;

import runtime.State2;

import di.Koin;

import work.WorkDatabaseDao;

import core.Unit;
import core.Lazy;
import core.PairValue;

import collections.ObjectPool;

import pointer.PointerType;

import parameters.ParametersHolder;

/** Runs one of several small actions on {@link #receiver}, chosen by {@link #selector}. */
public final class TaskDispatcher implements Function0 {
    /**
     * Chooses the branch taken in invoke and never changes after construction.
     */
    public final int selector;
    public final Object receiver;

    /**
     * Takes the receiver first and the selector second, the reverse of the field order.
     */
    public TaskDispatcher(Object obj, int i) {
        this.selector = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.selector) {
            // Closes a scope: logs it, notifies each registered callback, then clears the set so
            // no callback runs twice, marks the scope closed and drops its source and pooled
            // parameters before removing it from the registry.
            case 0:
                Scope scope = (Scope) this.receiver;
                Koin koin = scope.koin;
                koin.logger.log("|- (-) Scope - id:'" + scope.id + "'");
                LinkedHashSet<ScopeCallback> callbacks = scope.callbacks;
                Iterator<ScopeCallback> iterator = callbacks.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onScopeClose(scope);
                }
                callbacks.clear();
                scope.closed = true;
                scope.source = null;
                ThreadLocal<ObjectPool<ParametersHolder>> parameterStack = scope.parameterStack;
                // The thread-local may be absent, and only the calling thread's pool is cleared.
                if (parameterStack != null) {
                    ObjectPool<ParametersHolder> stack = parameterStack.get();
                    if (stack != null) {
                        stack.clear();
                    }
                }
                scope.parameterStack = null;
                koin.scopeRegistry.deleteScope(scope);
                return Unit.INSTANCE;
            case 1:
                return ComponentActivity.d((ComponentActivity) this.receiver);
            case 2:
                Object obj2 = this.receiver;
                final EventDatabase_Impl database = (EventDatabase_Impl) obj2;
                int i = EventDatabase_Impl.schemaVersion;
                return new PerformerDaoImpl(database);
            case 3:
                // Clears the node's H field, then asks its layout node to refresh semantics and
                // measurements and requests a redraw; the result is always TRUE.
                androidx.compose.foundation.text.modifiers.b_2 node = (androidx.compose.foundation.text.modifiers.b_2) this.receiver;
                node.H = null;
                TextLayoutHelper.requireLayoutNode(node).invalidateSemantics();
                TextLayoutHelper.requireLayoutNode(node).invalidateMeasurements();
                TextFieldHelper.invalidateDraw(node);
                return Boolean.TRUE;
            case 4:
                Object obj3 = this.receiver;
                final WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) obj3;
                return new WorkDatabaseDao(workDatabase);

            case 5:
                ((CallbackHolder) this.receiver).callback.invoke();
                return Unit.INSTANCE;
            case 6:
                StateHolder holder = (StateHolder) this.receiver;
                return new PairValue<>(holder.getKey(), holder.state.getValue());
            case 7:
                // True only when the state's numeric value is strictly positive, so 0.0 gives
                // false and 0.5 gives true.
                return Boolean.valueOf(((Number) ((State2) this.receiver).getValue()).floatValue() > 0.0f);
            case 8:
                PairValue pair = (PairValue) ((Lazy) ((ItemHolder) this.receiver).items).getValue();
                // Falls back to a new empty list when the lazy pair or its first element is null.
                if (pair != null && (obj = (List) pair.getFirst()) != null) {
                    return obj;
                } else {
                    return new ArrayList();
                }
            case 9:
                // Each call returns a fresh iterator from the receiver.
                return ((Iterable) this.receiver).iterator();
            case 10:
                return PointerType.compute((PointerType) this.receiver);
            case 11:
                return EventTicketsView.x((EventTicketsView) this.receiver);
            case 12:
                return TmxTicketAccessPagerView.w((TmxTicketAccessPagerView) this.receiver);
        }
        return TmxTicketsLoadingView.G((TmxTicketsLoadingView) this.receiver);
    }
}
