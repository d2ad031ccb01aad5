/*
 * Packs many one-argument callbacks into one class. The constructor stores a captured target and a
 * variant number, and invoke switches on that number to cast the target and the argument to the
 * types each branch expects. Variants 2, 3, 4, 7 and 8 forward both values to a static method
 * elsewhere and return its result, while the other branches act in place and return Unit. A target
 * or argument of the wrong type for its variant fails with ClassCastException, and any variant
 * outside 0 to 9 runs the last branch.
 */
package actions2;

import android.view.View;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import c0.Key;

import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.util.Event;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.modules.upcoming_venue.UpcomingVenueModule;

import app.editor.s1_2;

import app.ui.compose.c7_2;

import app.list.state.ListItemModel;

import n2.j1_2;

import androidx.compose.runtime.State;
import q1.x2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MultiplexedLambda implements Function1 {
    public final int variant;
    public final Object target;

    /**
     * The variant must match the type of obj, but nothing checks this until invoke casts it.
     */
    public MultiplexedLambda(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // Records the read value for the currently active scope.
                NotificationSubscription notificationSubscription = (NotificationSubscription) obj2;
                // All reads and writes of the active records happen while holding the
                // subscription's lock, so concurrent calls through this branch see a consistent
                // scope, token and value holder.
                synchronized (notificationSubscription.lock) {
                    try {
                        NotificationSubscription.ScopeRecords records = notificationSubscription.activeRecords;
                        // Both checkNotNull calls throw NullPointerException when no records or no
                        // active scope are set, so this branch may only run while a scope is
                        // active.
                        Intrinsics.checkNotNull(records);
                        Object scope = records.activeScope;
                        Intrinsics.checkNotNull(scope);
                        int token = records.activeToken;
                        Key<Object> key = records.activeValues;
                        // The value holder is created on first use within a scope and registered
                        // in valuesByScope through m, so later reads in the same scope reuse that
                        // holder.
                        if (key == null) {
                            Key<Object> key2 = new Key<>(null);
                            records.activeValues = key2;
                            records.valuesByScope.m(scope, key2);
                            key = key2;
                        }
                        records.record(obj, token, scope, key);
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return unit;
            case 1:
                GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(layerScope, "$this$graphicsLayer");
                State state = (State) obj2;
                // The state's value must be a Number; it is read twice, and each read is converted
                // to float, once for c0 and once for N0.
                layerScope.c0(((Number) state.getValue()).floatValue());
                layerScope.N0(((Number) state.getValue()).floatValue());
                return unit;
            case 2:
                return UpcomingVenueModule.a((ModuleBase) obj2, (View) obj);
            case 3:
                return PurchaseFragment.c0((PurchaseFragment) obj2, (Event) obj);
            case 4:
                return PurchaseViewModel.j((PurchaseViewModel) obj2, (Boolean) obj);
            case 5:
                ListItemModel.ListItem listItem = (ListItemModel.ListItem) obj;
                kotlin.reflect.KProperty<Object>[] delegatedProperties = ListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(listItem, "");
                ListViewModel model = ((ListFragment) obj2).getViewModel();
                ListEvent action = listItem.onFavoriteTapAction;
                // A null onFavoriteTapAction throws here, before anything is dispatched to the
                // view model's shared source.
                Intrinsics.checkNotNullParameter(action, "action");
                model.sharedSource.dispatch(action);
                return unit;
            case 6:
                // Shrinks the layer vertically by the amount the offset falls short of the limit, anchored at the top centre.
                GraphicsLayerScope layerScope2 = (GraphicsLayerScope) obj;
                c7_2 owner = (c7_2) obj2;
                o1.o stateHolder = owner.d;
                float current = ((x2_2) stateHolder.j).a();
                float limit = stateHolder.e().d();
                float overflow;
                // overflow is how far current falls short of limit and is never negative: a limit
                // of 300 with current 250 gives 50, while current 320 gives 0 and leaves the scale
                // at 1.
                if (current < limit) {
                    overflow = limit - current;
                } else {
                    overflow = 0.0f;
                }
                // The low 32 bits of e() are read as a float. With that value at 200 and overflow
                // at 50, scale is 1 / (250 / 200) = 0.8. If that value is 0, the ratio is infinite
                // and scale becomes 0.
                float scale = overflow > 0.0f ? 1.0f / ((Float.intBitsToFloat((int) (layerScope2.e() & 4294967295L)) + overflow) / Float.intBitsToFloat((int) (layerScope2.e() & 4294967295L))) : 1.0f;
                layerScope2.N0(scale);
                layerScope2.j0(j1_2.a(0.5f, 0.0f));
                return unit;
            case 7:
                return PrePurchaseBaseFragment.Y((PrePurchaseBaseFragment) obj2, (Boolean) obj);
            case 8:
                return PrePurchaseDeepLinkFragment.E((PrePurchaseDeepLinkFragment) obj2, (kotlin.Pair) obj);
            case 9:
                o70.t_2 validatorConfig = (o70.t_2) obj;
                i70.c_2 clientConfig = (i70.c_2) obj2;
                Intrinsics.checkNotNullParameter(validatorConfig, "$this$HttpResponseValidator");
                // Copies clientConfig.f into the validator config and appends a new o70.j_2 to its
                // list a, so each invocation appends one more.
                validatorConfig.c = clientConfig.f;
                o70.j_2 validator = new o70.j_2(null);
                validatorConfig.a.add(validator);
                return unit;
            default:
                s1_2 handler = (s1_2) obj2;
                handler.t();
                return unit;
        }
    }
}
