/*
 * Adapts a compose preview call to a Function2 taking a Composer and a boxed Integer. The value
 * and kind are fixed at construction; each invoke passes the stored value, the composer and the
 * unboxed integer to one of ten preview functions picked by kind, and returns that call's result.
 */
package app.dispatch;

import androidx.compose.runtime.Composer;

import com.dranotix.presence.QRCodeAnimationModifierKt;
import com.dranotix.tickets.eventlist.composables.EventCardKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DigitalTicketsBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderActionUnavailableBottomSheetKt;
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBannerKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemBarcodeKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.PageHeaderKt;


public final class ScreenSectionFunction2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * The value is forwarded unchanged as the first argument to whichever preview function the
     * kind selects.
     */
    public final int value;

    /**
     * The constructor takes value before kind, which is the reverse of the field order.
     */
    public ScreenSectionFunction2(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object result;

        Composer composer2 = (Composer) composer;
        // Unboxing throws NullPointerException when the second argument is null and
        // ClassCastException when it is not an Integer.
        int iValue = (Integer) changed;

        int kind = this.kind;
        int value = this.value;
        // Kinds 0 to 8 each map to one preview function.
        switch (kind) {
            case 0:
                result = Step3SectionKt.invokeAllAssignedPreview(value, composer2, iValue);
                break;
            case 1:
                result = EventTicketItemBarcodeKt.rerunHelpCenterMessagingURLPreview(value, composer2, iValue);
                break;
            case 2:
                result = PageHeaderKt.rerunPageHeaderPreview(value, composer2, iValue);
                break;
            case 3:
                result = EventCardKt.invokeEventCardPreview(value, composer2, iValue);
                break;
            case 4:
                result = FloatingActionBarKt.previewSellTransferUpgradeSellDisabled(value, composer2, iValue);
                break;
            case 5:
                result = DigitalTicketsBottomSheetKt.invokeCreditCardBottomSheetPreview(value, composer2, iValue);
                break;
            case 6:
                result = OrderActionUnavailableBottomSheetKt.invokeSellPreview(value, composer2, iValue);
                break;
            case 7:
                result = QRCodeAnimationModifierKt.recomposePreview(value, composer2, iValue);
                break;
            case 8:
                result = DependantSectionKt.renderMixedStatusPreview(value, composer2, iValue);
                break;
            // Any kind outside 0 to 8, negative included, renders the venue suppression banner
            // preview.
            default:
                result = VenueSuppressionBannerKt.renderVenueSuppressionBannerPreview(value, composer2, iValue);
                break;
        }

        return result;
    }
}
