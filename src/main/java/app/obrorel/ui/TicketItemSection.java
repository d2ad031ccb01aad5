/*
 * Restart lambda for a single carousel card. It keeps everything TicketCard needs, including
 * width, selection state, position and texts, so one card can be recomposed on its own.
 */
package app.obrorel.ui;

import com.allevan.leapmobile.ticketing.models.Ticket;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;

import functions.Function1;
import functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import androidx.compose.runtime.Composer;

/**
 * Passes every captured card argument, in constructor order, to ObroRelScreenKt.TicketCard with
 * the given composer. The Integer second argument is unboxed, so a null there throws a
 * NullPointerException.
 */
public final class TicketItemSection implements Function2 {
    /**
     * The fields are declared alphabetically, which differs from the order in which invoke passes
     * them.
     */
    public final float $cardWidth;
    /**
     * Holds the caller's flags for TicketCard. invoke sets bit 0 on them, so 48, for example,
     * becomes 49.
     */
    public final int $$changed;
    public final int $count;
    public final int $index;
    public final String $imageUrl;
    public final Function1 $onClick;
    public final boolean $selected;
    public final String $subtitle;
    public final Ticket $ticket;
    public final String $title;

    public TicketItemSection(Ticket ticket, float cardWidth, boolean selected, int index, int count, String imageUrl, String title, String subtitle, Function1 onClick, int changed) {
        this.$ticket = ticket;
        this.$cardWidth = cardWidth;
        this.$selected = selected;
        this.$index = index;
        this.$count = count;
        this.$imageUrl = imageUrl;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ObroRelScreenKt.TicketCard(this.$ticket, this.$cardWidth, this.$selected, this.$index, this.$count, this.$imageUrl, this.$title, this.$subtitle, this.$onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
