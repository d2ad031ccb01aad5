/*
 * Bundles eight one-argument callbacks behind one class, chosen by the variant number passed with
 * the captured target at construction. invoke casts the target and the argument per variant.
 * Variants 1 to 3 forward both to static methods elsewhere and return the result. Variant 4 builds
 * a new o1.w_2 from the target and ignores the argument, and variant 5 returns a Boolean. The rest
 * act in place and return Unit, and any variant above 6 runs the last branch, which builds serial
 * descriptor elements.
 */
package handlers;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.state.ToggleableState;

import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemPortalKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem;

import app.callbacks2.ToggleValueSource;

import app.session.JobHolder;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

import o3.h0_2;

import kotlin.Pair;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HandlerLambda implements Function1 {
    public final int variant;
    public final Object target;

    public HandlerLambda(Object obj, int i) {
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
                ((AnimationTracker) ((MoreInfoThirdCallbackAlt) obj2).trackerProvider.invoke()).track(new g4.g_2(obj, "DecayAnimation"));
                return unit;
            case 1:
                return EventTicketItemPortalKt.a((TicketUIItem.Wayfinding) obj2, (SemanticsPropertyReceiver) obj);
            case 2:
                return PurchaseFragment.e0((PurchaseFragment) obj2, (String) obj);
            case 3:
                return PrePurchaseBaseFragment.U((PrePurchaseBaseFragment) obj2, (Pair) obj);
            case 4:
                return new o1.w_2((n1.na_2) obj2);
            case 5:
                // Sets the toggleable state when the source has a value; reports whether it did.
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) obj2;
                // In this branch the captured target is the semantics receiver and the argument is
                // the value source, the reverse of the other branches.
                Boolean toggleValue = ((ToggleValueSource) obj).getToggleValue();
                // A null toggle value leaves the receiver untouched; true maps to On and false
                // maps to Off.
                if (toggleValue != null) {
                    h0_2.m(semanticsPropertyReceiver, toggleValue.booleanValue() ? ToggleableState.On : ToggleableState.Off);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 6:
                ((JobHolder) obj2).secondJob = null;
                return unit;
            default:
                kotlinx.serialization.SealedClassSerializer serializer = (kotlinx.serialization.SealedClassSerializer) obj2;
                ClassSerialDescriptorBuilder descriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
                // Adds one element per entry of serializer.e, in the map's iteration order. Each
                // element is named by the entry key and uses that serializer's descriptor, with no
                // annotations and isOptional set to false.
                for (Map.Entry entry : (Set<Map.Entry>) serializer.e.entrySet()) {
                    descriptorBuilder.element((String) entry.getKey(), ((KSerializer) entry.getValue()).getDescriptor(), kotlin.collections.EmptyList.INSTANCE, false);
                }
                break;
        }
        return unit;
    }
}
