/*
 * Packs many unrelated one-argument callbacks into a single Function1 class, with the branch
 * chosen by an integer opcode fixed at construction. invoke switches on that opcode, casts both
 * the stored receiver and the incoming argument to the types that branch expects, and then either
 * runs side effects and returns Unit or returns a computed value. The opcode and receiver are
 * never checked against each other, so a receiver of the wrong type fails with ClassCastException
 * only when invoke runs.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import app.dispatch4.a1_2;
import app.dispatch4.f2_2;
import app.dispatch4.s_2;

import com.allevan.leapmobile.event.schedule.ui.datepicker.DatePickerButton;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.dranotix.discoveryapi.enums.TMMarketDomain;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl;
import com.dranotix.tickets.databinding.TicketsFragmentBaseBottomSheetBinding;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import app.datastore.JavaDataStorage;

import java.util.LinkedHashSet;
import java.util.UUID;

/**
 * Single-argument function whose behaviour is selected by {@code opcode};
 * {@code receiver} is the object the selected branch works on.
 */
public final class DispatchFunction implements Function1 {

    /**
     * The object the chosen branch works on, cast to a different type in each case. It is set once
     * per instance and must match the opcode's expected type.
     */
    public final Object receiver;

    /**
     * Values 0 to 15 select their own cases. Any other value, negatives included, falls to the
     * default branch, which handles text-field values.
     */
    public final int opcode;

    /**
     * Overload that always fixes the opcode to 13. The second parameter is never read; it only
     * sets this signature apart from the general constructor.
     */
    public DispatchFunction(p9.o0_2 receiver, p9.j0_2 ignored) {
        this.opcode = 13;
        this.receiver = receiver;
    }

    /**
     * General constructor that stores the pair as given, with no check that the receiver fits the
     * branch the opcode selects.
     */
    public DispatchFunction(Object obj, int i) {
        this.opcode = i;
        this.receiver = obj;
    }

    @Override
    public Object invoke(Object it) {
        switch (opcode) {
            // The argument is an optional Throwable. When it is non-null, it is wrapped in a1_2
            // and handed to the receiver's h before cleanup. When it is null, only the close step
            // runs.
            case 0:
                s_2 dataStoreImpl = (s_2) receiver;
                Lazy lazyStore = dataStoreImpl.j;
                Throwable error = (Throwable) it;
                if (error != null) {
                    dataStoreImpl.h.g(new a1_2<>(error));
                }
                // Checking isInitialized first means a value that was never created is not built
                // just to be closed.
                if (lazyStore.isInitialized()) {
                    ((f2_2) lazyStore.getValue()).close();
                }
                return Unit.INSTANCE;
            case 1:
                JavaDataStorage javaDataStorage = (JavaDataStorage) receiver;
                final Context context = (Context) it;
                // Throws before any configuration is built when the Context argument is null.
                Intrinsics.checkNotNullParameter(context, "it");
                String name = javaDataStorage.name;
                final LinkedHashSet keys = e6.h_2.a;
                Intrinsics.checkNotNullParameter(name, "sharedPreferencesName");
                Intrinsics.checkNotNullParameter(keys, "keysToMigrate");
                // The migration config and handler are built from the shared key set and passed,
                // with the context, the storage's name and a second shared key set, into d6.b_2.
                // dg.g_2.p turns that into the returned result.
                final e6.g_2 migrationConfig = new e6.g_2(keys, null);
                final e6.f_2 migrationHandler = new e6.f_2(null);
                final LinkedHashSet registeredKeys = d6.c_2.a;
                return dg.g_2.p(new d6.b_2<>(context, name, registeredKeys, migrationConfig, migrationHandler));
            case 2:
                e4.f_2.h_2 registry = (e4.f_2.a_2) receiver;
                androidx.compose.ui.Modifier.b_2 element = (androidx.compose.ui.Modifier.b_2) it;
                boolean added;
                // Matches by exact class-name string rather than instanceof, so subclasses are not
                // added. The branch returns Boolean true only when the element was added to the
                // registry's set.
                if (element.getClass().getName().equals("androidx.compose.animation.SizeAnimationModifierElement")) {
                    registry.b.add(element);
                    added = true;
                } else {
                    added = false;
                }
                return added;
            case 3:
                // The argument is ignored; the result depends on the receiver alone.
                return new f0.h2_2.b((f0.z1_2) receiver);
            case 4:
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) receiver;
                String eventId = (String) it;
                // Cases 4 to 7, 10, 11 and 15 cast the pair and forward it to a static helper of
                // the receiver's class, returning whatever that helper returns.
                return CheckoutViewModel.h(checkoutViewModel, eventId);
            case 5:
                PurchaseFragment purchaseFragment = (PurchaseFragment) receiver;
                Unit unit = (Unit) it;
                return PurchaseFragment.k0(purchaseFragment, unit);
            case 6:
                PurchaseViewModel purchaseViewModel = (PurchaseViewModel) receiver;
                String str = (String) it;
                return PurchaseViewModel.i(purchaseViewModel, str);
            case 7:
                MenuDelegateImpl menuDelegateImpl = (MenuDelegateImpl) receiver;
                Boolean isFavorite = (Boolean) it;
                return MenuDelegateImpl.b(menuDelegateImpl, isFavorite);
            case 8:
                DatePickerButton datePickerButton = (DatePickerButton) receiver;
                View view = (View) it;
                int[] checkedState = DatePickerButton.CHECKED_STATE;
                Intrinsics.checkNotNullParameter(view, "it");
                // A click on any view is forwarded as a click on the date-picker button; the view
                // itself is only null-checked.
                datePickerButton.performClick();
                return Unit.INSTANCE;
            case 9:
                Function0 function0 = (Function0) receiver;
                View view2 = (View) it;
                int toolbarFlags = KibaToolbar.STATE_FLAGS;
                Intrinsics.checkNotNullParameter(view2, "it");
                // Runs the stored callback for any non-null view and discards its result.
                function0.invoke();
                return Unit.INSTANCE;
            case 10:
                PrePurchaseBaseFragment prePurchaseBaseFragment = (PrePurchaseBaseFragment) receiver;
                TMMarketDomain market = (TMMarketDomain) it;
                return PrePurchaseBaseFragment.R(prePurchaseBaseFragment, market);
            case 11:
                com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl menuDelegateImpl2 = (com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl) receiver;
                Boolean isFavorite2 = (Boolean) it;
                return com.dranotix.prepurchase.discovery.delegate.MenuDelegateImpl.b(menuDelegateImpl2, isFavorite2);
            case 12:
                lc0.i2_2 engineJob = (lc0.i2_2) receiver;
                Throwable failure = (Throwable) it;
                kh0.b_2 logger = o70.g0_2.a;
                // A non-null Throwable means the engine job failed. That case logs the error and
                // passes p an exception carrying the message "Engine failed" with the failure as
                // its cause. A null argument means normal completion, which is logged and followed
                // by u().
                if (failure != null) {
                    logger.trace("Cancelling request because engine Job failed with error: " + failure);
                    engineJob.p(com.lansano.otpublishers.headless.Internal.Helper.v_2.b("Engine failed", failure));
                } else {
                    logger.trace("Cancelling request because engine Job completed");
                    engineJob.u();
                }
                return Unit.INSTANCE;
            case 13:
                p9.o0_2 source = (p9.o0_2) receiver;
                p9.t_2 backStackEntry = (p9.t_2) it;
                Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
                s9.b_2 entryState = backStackEntry.h;
                p9.c0_2 destination = backStackEntry.b;
                // A null destination skips resolution, and the branch returns null.
                if (destination == null) {
                    destination = null;
                }
                if (destination != null) {
                    entryState.a();
                    // When the source resolves the entry's destination to an equal one, the
                    // original entry is returned unchanged. Otherwise a new entry is built from
                    // source.b() with the resolved destination and the result of resolved.a
                    // applied to the entry state's a(). A null resolution also yields null.
                    p9.c0_2 resolved = source.c(destination);
                    if (resolved != null) {
                        if (resolved.equals(destination)) {
                            return backStackEntry;
                        }
                        return source.b().a(resolved, resolved.a(entryState.a()));
                    }
                }
                return null;
            case 14:
                UUID uuid = (UUID) receiver;
                WorkDatabase workDatabase = (WorkDatabase) it;
                Intrinsics.checkNotNullParameter(workDatabase, "db");
                rb.v_2 dao = workDatabase.j();
                String string = uuid.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                // Looks the row up by the UUID's string form. When no row is found the branch
                // returns null instead of calling a() on it.
                rb.u_2.c_2 info = dao.h(string);
                if (info != null) {
                    return info.a();
                }
                return null;
            case 15:
                return TmxTransferDialogView.O((TicketsFragmentBaseBottomSheetBinding) receiver, (Boolean) it);
            default:
                x0.i1_2 searchState = (x0.i1_2) receiver;
                androidx.compose.runtime.MutableState colorState = searchState.t;
                androidx.compose.ui.text.input.TextFieldValue value = (androidx.compose.ui.text.input.TextFieldValue) it;
                String text = value.a.b;
                androidx.compose.ui.text.AnnotatedString selection = searchState.j;
                // A null stored selection compares as null text, so any non-null new text counts
                // as changed. Only a change resets the k state to None and clears one flag.
                if (!Intrinsics.areEqual(text, selection != null ? selection.b : null)) {
                    x0.u0_2 dragState = x0.u0_2.None;
                    ((MutableState) searchState.k).setValue(dragState);
                    // Only one flag is cleared per change. For example, if t and s are both true,
                    // t becomes false now and s stays true until a later changed text arrives
                    // while t is already false.
                    if (((Boolean) ((MutableState) colorState).getValue()).booleanValue()) {
                        Boolean falseValue = Boolean.FALSE;
                        ((MutableState) colorState).setValue(falseValue);
                    } else {
                        Boolean falseValue2 = Boolean.FALSE;
                        ((MutableState) searchState.s).setValue(falseValue2);
                    }
                }
                long range = r3.n0_2.b;
                // Both f and e receive the same r3.n0_2.b value. The new value is then passed to
                // the u callback and b is invalidated on every call, whether or not the text
                // changed.
                searchState.f(range);
                searchState.e(range);
                searchState.u.invoke(value);
                searchState.b.invalidate();
                return Unit.INSTANCE;
        }
    }
}
