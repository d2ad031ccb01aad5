/*
 * Bundles many unrelated one-argument callbacks into one Function1 class, picking the behaviour
 * from an int fixed at construction and casting the captured object to whatever that branch
 * expects. Most branches run a side effect on the captured object, such as navigating, changing a
 * label, clearing a field or filling a state, and then return Unit. Other branches return the
 * result of a static helper on the captured fragment or model. The default branch fills in a
 * serial descriptor for a sealed-class serializer, and branch 9 records watched objects into a
 * snapshot manager's shared fields.
 */
package app.lambda;

import android.view.View;

import app.navigation3.RouteController;
import app.session.SessionHolder;
import app.ui2.ViewBindingsKt;

import app.values.j_2;

import c0.n0_2;
import c0.z0_2;

import com.google.android.material.textview.MaterialTextView;
import com.allevan.leapmobile.event.activity.ActivitiesListLayoutData;
import com.allevan.leapmobile.event.activity.ui.ActivitiesListFragment;
import com.allevan.leapmobile.event.activity.ui.ActivityItem;
import com.allevan.leapmobile.pelvalia.eventpass.ui.EventPassFragment;
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemPortalKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;

import actions.StringSerializer;
import actions.z1_2;

import app.ui.composable.h_2;

import e3.w1_2;

import handlers.e_2;
import handlers.i_2;

import app.functions.x1_2;

import g4.g_2;



import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import nc0.x_2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.runtime.MutableState;
import q1.s2_2;
import q1.y1_2;

import kotlin.Pair;

import v80.c0_2;
import kotlin.collections.EmptyList;

public final class LambdaDispatcher implements kotlin.jvm.functions.Function1
{
    /**
     * Selects the branch invoke runs; any value outside 0–12 falls to the default branch, which
     * needs captured to be a SealedClassSerializer.
     */
    public final int variant;
    /**
     * The object the callback closes over; its required type depends on variant, and a mismatch
     * fails with ClassCastException at the cast in invoke.
     */
    public final Object captured;

    public LambdaDispatcher(Object captured, final int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(final Object o) {
        final int variant = this.variant;
        final Object captured = this.captured;
        switch (variant) {
            default:
                // Builds a descriptor with two elements, a string "type" and a nested "value"
                // whose name embeds scope.a.w(); for example, if that returns "Shape", the name
                // becomes "kotlinx.serialization.Sealed<Shape>".
                final kotlinx.serialization.SealedClassSerializer scope = (kotlinx.serialization.SealedClassSerializer) captured;
                final bd0.a_2 serialDescriptorBuilder = (bd0.a_2) o;
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object) serialDescriptorBuilder, "$this$buildSerialDescriptor");
                final z1_2 stringDescriptor = StringSerializer.b;
                final EmptyList instance = EmptyList.INSTANCE;
                // Both elements share the same empty annotation list.
                serialDescriptorBuilder.a("type", stringDescriptor, instance, false);
                serialDescriptorBuilder.a("value", bd0.i_2.c(
                        "kotlinx.serialization.Sealed<" + scope.a.w() + ">",
                        j_2.a_2.a,
                        new SerialDescriptor[0],
                        new e_2(scope, 7)
                ), instance, false);
                final List annotations = scope.b;
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object) annotations, "<set-?>");
                // The descriptor's annotations come from the serializer's own list; the check
                // rejects a null list before it is stored.
                serialDescriptorBuilder.b = annotations;
                return kotlin.Unit.INSTANCE;
            case 0:
                final ActivitiesListFragment activitiesListFragment = (ActivitiesListFragment) captured;
                final ActivityItem.CardItem cardItem = (ActivityItem.CardItem) o;
                // The card's numeric id goes into the route arguments as a string, so id 42 is
                // passed as "activityId" → "42".
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object) cardItem, "activityItem");
                ((RouteController) activitiesListFragment.routeController.getValue()).navigate(
                        ((ActivitiesListLayoutData) activitiesListFragment.getLayoutData()).activityRoute,
                        activitiesListFragment,
                        c0_2.B(
                                new Pair<>(
                                        "activityId",
                                        String.valueOf(cardItem.id)
                                )
                        )
                );

                return kotlin.Unit.INSTANCE;
            case 1:
                // The argument is ignored; each call wraps the captured value in a new h_2.
                return new h_2((e1.c_2) captured);
            case 2:
                ((i_2) ((e4.f_2) captured).a.invoke()).a(new g_2((x1_2) o, "TargetBasedAnimation"));
                return kotlin.Unit.INSTANCE;
            case 3:
                return CheckoutFragment.R((CheckoutFragment) captured, (String) o);
            case 4:
                return EventTicketItemPortalKt.f((TicketUIItem.Wayfinding) captured, (SemanticsPropertyReceiver) o);
            case 5:
                return PurchaseFragment.g0((PurchaseFragment) captured, (kotlin.Unit) o);
            case 6:
                final TicketmasterIgniteFragment ticketmasterIgniteFragment = (TicketmasterIgniteFragment) captured;
                // The clicked view is only null-checked; login starts no matter which view it is.
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object) (View) o, "it");
                ticketmasterIgniteFragment.launchLogin();
                return kotlin.Unit.INSTANCE;
            case 7:
                // The received object is the first argument and the captured one the second, with
                // both trailing values zero.
                w1_2.a_2.k((w1_2.a_2) o, (w1_2) captured, 0, 0);
                return kotlin.Unit.INSTANCE;
            case 8:
                return PrePurchaseBaseFragment.a0((PrePurchaseBaseFragment) captured, (Pair) o);
            case 9:
                // Records o as watched, keeping at most one of c (a single object) and e (a set)
                // non-null: reading A, B, C gives c=A, then e={A,B} with c cleared, then
                // e={A,B,C}.
                final s2_2 snapshotManager = (s2_2) captured;
                final x_2 subscription = snapshotManager.f;
                kotlin.jvm.internal.Intrinsics.b((Object) subscription);
                if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) snapshotManager.f, (Object) subscription)) {
                    y1_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                if (snapshotManager.e == null) {
                    if (snapshotManager.c == null) {
                        snapshotManager.c = o;
                    }
                    else {
                        final n0_2<Object> watchSet = z0_2.a();
                        watchSet.d(snapshotManager.c);
                        watchSet.d(o);
                        snapshotManager.e = watchSet;
                        // Clearing c after the promotion keeps the rule that is checked below.
                        snapshotManager.c = null;
                    }
                }
                else {
                    if (snapshotManager.c != null) {
                        y1_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    snapshotManager.e.d(o);
                }
                return kotlin.Unit.INSTANCE;
            case 10:

                final EventPassFragment eventPassFragment = (EventPassFragment) captured;
                // Unboxes the argument, so a null value fails here.
                final boolean booleanValue = (boolean) o;

                final MaterialTextView screenshotsWarningLabel = eventPassFragment.getBinding().screenshotsWarningLabel;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(screenshotsWarningLabel, "screenshotsWarningLabel");
                // true selects the screen-capture text key and false selects the screenshot key.
                ViewBindingsKt.setLocalizedText(screenshotsWarningLabel, booleanValue ? "lorroRen.screen_capture_warning" : "lorroRen.screenshot_warning");

                return kotlin.Unit.INSTANCE;
            case 11:

                ((SessionHolder) captured).activeJob = null;

                return kotlin.Unit.INSTANCE;
            case 12:
                final MutableState state = (MutableState) captured;
                final List list = (List) o;

                // With a null captured state the list is dropped without error.
                if (state != null) {
                    state.setValue(list);
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
