/*
 * Adapts a compose preview call to a Function2 taking a Composer and a boxed Integer. The value
 * and kind are fixed at construction; each invoke passes the stored value, the composer and the
 * unboxed integer to one of nine preview functions chosen by kind and returns that call's result.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.LaserAnimationModifierKt;
import com.dranotix.tickets.eventlist.composables.VenueInfoKt;
import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MoreInfoBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;
import com.dranotix.tickets.ticketssdk.internal.components.TMNoInternetDialogKt;


public final class SheetSectionFunction2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The value is passed as the first argument to every target preview function.
     */
    public final int value;

    /**
     * The constructor takes value before kind, unlike the field order.
     */
    public SheetSectionFunction2(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object result;

        Composer composer2 = (Composer) composer;
        // A null or non-Integer second argument fails here before any preview runs.
        int iValue = (Integer) changed;

        int kind = this.kind;
        int value = this.value;
        // Kinds 0 to 7 each select one preview.
        switch (kind) {
            case 0:
                result = ConfirmedAssigneeKt.renderConfirmedAssigneePreview(value, composer2, iValue);
                break;
            case 1:
                result = VenueInfoKt.restartVenueInfoLongSingleLinePreview(value, composer2, iValue);
                break;
            case 2:
                result = AccountManagerKt.invokeAccountIconsPreview(value, composer2, iValue);
                break;
            case 3:
                result = FloatingActionBarKt.previewNonVisible(value, composer2, iValue);
                break;
            case 4:
                result = MoreInfoBottomSheetKt.moreInfoDarkModePreviewRestart(value, composer2, iValue);
                break;
            case 5:
                result = TicketListItemInfoSectionKt.labelledListContentDarkModePreview(value, composer2, iValue);
                break;
            case 6:
                result = TMNoInternetDialogKt.renderDialogPreview(value, composer2, iValue);
                break;
            case 7:
                result = LaserAnimationModifierKt.previewContent(value, composer2, iValue);
                break;
            // Every kind outside 0 to 7 renders the partly selected tickets preview of the
            // dependant section.
            default:
                result = DependantSectionKt.renderSomeTicketsSelectedPreview(value, composer2, iValue);
                break;
        }

        return result;
    }
}
