/*
 * Puts three composable calls behind one Function2 so each can run later with a Composer and an
 * Integer. The six-argument constructor takes a selector from the caller: 0 for invokeEventCard
 * and 1 for accountRowContent. The five-argument constructor fixes the selector at 2, which routes
 * to paddedContent. The fields owner, first and second are untyped and invoke casts them per
 * selector, so the constructor's arguments must match the branch that will read them.
 */
package garvadex;

import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.composables.EventCardKt;
import com.dranotix.tickets.eventlist.composables.account_manager.AccountRowKt;
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData;

import app.serialization.ComposableLambda;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import layout.PaddingSpec;

import modifier.Modifier2;

import padded.PaddedContentKt;

import unit.Unit;

public final class EventContentLambda implements Function2 {
    /**
     * Selector read by invoke; every value other than 0 and 1 takes the paddedContent branch,
     * including the fixed 2 set by the second constructor.
     */
    public final int flagsChanged;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int index;
    public final int flags;

    /**
     * The caller chooses flagsChanged here; passing 2 or higher selects the paddedContent branch,
     * which then casts first to PaddingSpec and second to ComposableLambda.
     */
    public EventContentLambda(final Modifier2 owner,
                              final Object first,
                              final Object second,
                              final int index,
                              final int flags,
                              final int flagsChanged) {
        this.flagsChanged = flagsChanged;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.index = index;
        this.flags = flags;
    }

    public EventContentLambda(final Object owner,
                              final int index,
                              final PaddingSpec first,
                              final ComposableLambda second,
                              final int flags) {
        this.flagsChanged = 2;
        this.owner = owner;
        this.index = index;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * @param arg0 the first argument (type Any?)
     * @param arg1 the second argument (type Any?)
     * @return the result of the dispatched call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        switch (flagsChanged) {
            case 0:
                final Modifier2 modifier = (Modifier2) owner;
                TmxEventListModel.EventInfo event = (TmxEventListModel.EventInfo) first;
                final Function0 onEventClicked = (Function0) second;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
                // The Integer argument is forwarded unchanged as the last parameter, while index
                // and flags come from the captured fields.
                final int $composer = ((Integer) arg1).intValue();
                return EventCardKt.invokeEventCard(modifier, event, onEventClicked, index, flags, composer, $composer);
            case 1:
                final Modifier2 $this$Group = (Modifier2) owner;
                final AccountManagerAccountData accountData = (AccountManagerAccountData) first;
                final String eventId = (String) second;
                final androidx.compose.runtime.Composer $composer2 = (androidx.compose.runtime.Composer) arg0;
                final int $changed = ((Integer) arg1).intValue();
                return AccountRowKt.accountRowContent($this$Group, accountData, eventId, index, flags, $composer2, $changed);
            default:
                final PaddingSpec PADDING = (PaddingSpec) first;
                final ComposableLambda SEMANTICS = (ComposableLambda) second;
                final androidx.compose.runtime.Composer $composer3 = (androidx.compose.runtime.Composer) arg0;
                // In this branch arg1 is only cast and touched, so a null or non-Integer value
                // still fails, but its number plays no part in the flags passed on.
                int $dirty = flags;
                ((Integer) arg1).getClass();
                // Bit 1 is set before updateChangedFlags, so with captured flags 4 the value going
                // in is 5.
                $dirty = RecomposeScopeImplKt.updateChangedFlags(1 | $dirty);
                PaddedContentKt.paddedContent(owner, index, PADDING, SEMANTICS, $composer3, $dirty);
                return Unit.INSTANCE;
        }
    }
}
