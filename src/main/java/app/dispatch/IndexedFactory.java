/*
 * Packs many unrelated no-argument factories into one Function0 type, so a single class can stand
 * in for many distinct lambdas. The case index set at construction picks which branch invoke runs.
 * Branches return colors from the default ColorScope palette, build kotlinx.serialization
 * serializers, or return the result of a top-level function. The only instance state is the final
 * index, so an instance can be invoked any number of times and each call runs its branch again.
 */
package app.dispatch;

import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.ticketing.models.Ticket;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelState;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventanalytic.AnalyticsQueue;
import com.dranotix.tickets.eventlist.composables.ErrorCardKt;
import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerKt;
import com.dranotix.tickets.newarchitecture.assign.common.ui.RetryDialogKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.ModuleViewAnalyticsTrackerKt;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import androidx.compose.runtime.ProvidableCompositionLocal;

public final class IndexedFactory implements Function0 {
    /**
     * Cases 0 through 17 each have a branch. Any other value, negative or above 17, runs the
     * default branch, which calls DependantSectionKt.g0.
     */
    public final int caseIndex;

    public IndexedFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ConfirmedAssigneeKt.B();
            case 1:
                ProvidableCompositionLocal compositionLocal = d2.m_2.a;
                return null;
            case 2:
                // Each color case reads one slot of defaultColors(). Cases 2 and 7 both return
                // text.secondary, so those two indices yield the same color.
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 3:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().background.tertiary;
            case 4:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().background.inverse;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.tertiary;
            case 6:
                q1.e0_2 staticLocal = e1.l_2.a;
                return null;
            case 7:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 8:
                return AnalyticsQueue.a();
            case 9:
                return ErrorCardKt.b();
            case 10:
                return ModuleViewAnalyticsTrackerKt.b();
            case 11:
                return AccountManagerKt.i();
            case 12:
                return dv.d0_2.c(20);
            case 13:
                return new p0.k0_2(0, 0);
            case 14:
                return RetryDialogKt.a();
            case 15:
                ObroRelState.Companion companion = ObroRelState.Companion;
                Ticket.$serializer ticketSerializer = Ticket.$serializer.INSTANCE;
                // Builds a serializer for a list of Ticket values by wrapping Ticket's generated
                // element serializer in ArrayListSerializer. Each element of the list is encoded
                // and decoded through that element serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(ticketSerializer);
            case 16:
                // Assembles the polymorphic serializer for the sealed ViewData type by hand. The
                // subclass array and the serializer array are matched by position:
                // CardFavoriteable pairs with its serializer at index 0 and TitleSubtitle with its
                // serializer at index 1. A new subclass must be appended at the same position in
                // both arrays. The library constructor rejects arrays of unequal length.
                kotlin.reflect.KClass viewDataClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchEntry.ViewData.class);
                kotlin.reflect.KClass[] subclasses = {kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchEntry.ViewData.CardFavoriteable.class),
                        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchEntry.ViewData.TitleSubtitle.class)};
                KSerializer[] serializers = {SearchEntry.ViewData.CardFavoriteable.$serializer.INSTANCE,
                        SearchEntry.ViewData.TitleSubtitle.$serializer.INSTANCE};
                // No class-level annotations are attached to the descriptor, so an empty array is
                // passed.
                Annotation[] annotations = new Annotation[0];
                // The string is the serial name given to the base type's descriptor.
                return new kotlinx.serialization.SealedClassSerializer<>("com.allevan.leapmobile.lorroren.search.logic.SearchEntry.ViewData",
                        viewDataClass, subclasses, serializers, annotations);
            case 17:
                return TmxTicketsPagerView.J0();
            default:
                return DependantSectionKt.g0();
        }
    }
}
