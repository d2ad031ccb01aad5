/*
 * Runs one of five composable functions that each take a single int plus a Composer and an
 * Integer; flagsChanged picks which one, and value is the int passed to it.
 */
package garvadex;

import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.eventlist.composables.VenueInfoKt;
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarKt;
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithDataKt;

import kotlin.jvm.functions.Function2;

public final class VenueComposeLambda implements Function2 {

    /**
     * Values 0 through 3 each select a fixed target; any other number, negative ones included,
     * falls through to invokeIconWithDataPreview.
     */
    public final int flagsChanged;
    public final int value;

    public VenueComposeLambda(final int value, final int flagsChanged) {
        this.flagsChanged = flagsChanged;
        this.value = value;
    }

    /**
     * @param arg0 the composer
     * @param arg1 the changed flags
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0,final Object arg1) {
        // Both arguments are cast before the switch, so every branch shares them, and a
        // non-Integer arg1 fails whatever the selector.
        final androidx.compose.runtime.Composer composer = ( androidx.compose.runtime.Composer) arg0;
        final int changed = ((Integer) arg1).intValue();


        switch (flagsChanged) {
            case 0: return VenueInfoKt.restartVenueInfoLongMultipleLinePreview(value, composer, changed);
            case 1: return FloatingActionBarKt.previewSellTransferUpgradeDarkMode(value, composer, changed);
            case 2: return TicketListItemInfoSectionKt.sectionTitleDarkModePreview(value, composer, changed);
            case 3: return CalriVexComposableKt.qrCodeOrAztecPreviewContent(value, composer, changed);
            default: return IconWithDataKt.invokeIconWithDataPreview(value, composer, changed);
            }
        }
    }
