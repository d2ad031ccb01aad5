/*
 * Bridges a Geocoder callback into a coroutine producer. When geocoding finishes, the first
 * Address, or null for an empty list, is offered to the channel without suspending. A failed send
 * is logged through the command's logger. The channel is then closed, which ends the stream after
 * one result.
 */
package ticketmaster.actions;

import android.location.Address;
import android.location.Geocoder;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailCommand;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GeocodeResultListener implements Geocoder.GeocodeListener {
    public final ProducerScope continuation;
    public final TicketmasterAttractionDetailCommand command;

    public GeocodeResultListener(ProducerScope producerChannel, TicketmasterAttractionDetailCommand ticketmasterAttractionDetailCommand) {
        this.continuation = producerChannel;
        this.command = ticketmasterAttractionDetailCommand;
    }

    @Override
    public final void onGeocode(List<Address> list) {
        SendChannel channel = this.continuation.getChannel();
        Intrinsics.checkNotNull(list);
        SendFailure failure = ChannelSends.trySendOrFailure(channel, CollectionsKt.firstOrNull(list));
        if (failure != null) {
            // Only a closed channel supplies a cause; any other failure is logged with the message
            // "null".
            Throwable th = failure.closed ? failure.cause : null;
            this.command.getLogger().logError("Failed to send geocoder result: " + (th != null ? th.getMessage() : null), null);
        }
        // The channel closes whether or not the send succeeded.
        channel.close(null);
    }
}
