package ticketmaster.actions;

import android.location.Address;
import android.location.Geocoder;

import channels.ProducerChannel;
import channels.ResultChannel;
import channels.SendResult;

import com.allevan.ticketmaster.commands.TicketmasterAttractionDetailCommand;

import intrinsics.Intrinsics;

import java.util.List;

import logging.LogUtils;

import collections.CollectionsUtils;

/**
 * Forwards at most one geocoding result into a channel, then closes it.
 */
public final class GeocodeResultListener implements Geocoder.GeocodeListener {
    public final ProducerChannel continuation;
    public final TicketmasterAttractionDetailCommand command;

    public GeocodeResultListener(ProducerChannel producerChannel, TicketmasterAttractionDetailCommand ticketmasterAttractionDetailCommand) {
        this.continuation = producerChannel;
        this.command = ticketmasterAttractionDetailCommand;
    }

    @Override
    public final void onGeocode(List<Address> list) {
        ResultChannel channel = this.continuation;
        // A null list throws here, before anything is sent or the channel is closed.
        Intrinsics.checkNotNull(list);
        // Sends the first address, or null when the geocoder found none.
        Object c = channel.trySend(CollectionsUtils.firstOrNull(list));
        if (c instanceof SendResult.Failure) {
            SendResult.Failure failure = (SendResult.Failure) c;
            SendResult.Closed closed = failure instanceof SendResult.Closed ? (SendResult.Closed) failure : null;
            // Only a closed channel supplies a cause. Other failures log "null" as the message.
            Throwable th = closed != null ? closed.cause : null;
            LogUtils.logError(this.command.logger, "Failed to send geocoder result: " + (th != null ? th.getMessage() : null), null, 6);
        }
        // Always closes, even after a failed send, so the receiver never waits for a second
        // result.
        channel.close(null);
    }
}
