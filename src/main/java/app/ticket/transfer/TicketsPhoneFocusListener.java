/*
 * Forwards focus changes to TmxSendTicketsView.handleLastNameFocus. The constructor takes the send
 * view first, but the handler receives the EditText first, then that view, the focused view and
 * the focus flag.
 */
package app.ticket.transfer;

import android.view.View;
import android.widget.EditText;

import com.dranotix.tickets.transfer.TmxSendTicketsView;

final public class TicketsPhoneFocusListener implements View.OnFocusChangeListener {

    public final EditText editText;
    public final TmxSendTicketsView sendTicketsView;

    public TicketsPhoneFocusListener(TmxSendTicketsView sendTicketsView, EditText editText) {
        this.editText = editText;
        this.sendTicketsView = sendTicketsView;
    }

    @Override
    public final void onFocusChange(View view, boolean z2) {
        TmxSendTicketsView.handleLastNameFocus(editText, sendTicketsView, view, z2);
    }
}
