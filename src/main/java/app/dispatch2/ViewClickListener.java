/*
 * Click listener whose kind picks the action. Kind 0 calls k() on a SearchView, kind 1 passes the
 * click to an account-switch presenter's static handler, and any other value passes it to a
 * notification info view's static handler.
 */
package app.dispatch2;

import android.view.View;

import com.google.android.material.search.SearchView;
import com.dranotix.tickets.common.TmxNotificationInfoView;
import com.dranotix.tickets.eventlist.AccountSwitchPresenter;

public final class ViewClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                int visibility = SearchView.q0;
                searchView.k();
                break;
            case 1:
                AccountSwitchPresenter.e((AccountSwitchPresenter) this.target, view);
                break;
            // Every kind besides 0 and 1 ends here, so a mismatched target fails only at this
            // cast.
            default:
                TmxNotificationInfoView.C((TmxNotificationInfoView) this.target, view);
                break;
        }
    }
}
