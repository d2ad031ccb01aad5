/*
 * Chooses one of six actions by caseId and applies it to target, cast to the type that action
 * expects; every caseId other than 0 through 4 reaches the default branch. Case 2 is the only one
 * with its own logic. It looks up the scope map in the Koin registry by the ScopeService's id and
 * creates a scope only when that lookup finds nothing.
 */
package lambdas;


import app.storage3.MiscUtils;

import app.tasks.Scope;

import com.lansano.otpublishers.headless.Internal.Helper.t_2;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUIKt;


import org.koin.android.scope.ScopeService;



public final class NavigationDispatcher implements kotlin.jvm.functions.Function0 {
    public final int caseId;
    public final Object target;

    /**
     * Takes the target first and the case number second, like the other dispatchers in this
     * package.
     */
    public NavigationDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0: {
                TicketPreviewNavigation navigation = (TicketPreviewNavigation) obj;
                return TicketPreviewUIKt.d(navigation);
            }
            case 1: {
                // Does nothing and returns kotlin.Unit.
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                return unit;
            }
            case 2: {
                ScopeService scopeService = (ScopeService) obj;
                org.koin.core.Koin koin = t_2.s(scopeService);
                String scopeId = MiscUtils.getScopeId(scopeService);
                // Reuse the existing scope for this id, or create a new one.
                org.koin.core.registry.ScopeRegistry registry = koin.c;
                // A hit returns the existing Scope unchanged. Only a miss, where get returns null,
                // goes on to create one.
                Scope scope = (Scope) registry.c.get(scopeId);
                if (scope == null) {
                    // The id for creation comes from a second getScopeId call rather than the
                    // local scopeId, so both calls must agree for the lookup key and the created
                    // scope to share an id.
                    return org.koin.core.Koin.c(
                        koin,
                        MiscUtils.getScopeId(scopeService),
                        MiscUtils.getScopeName(scopeService),
                        scopeService,
                        null,
                        8
                    );
                }
                return scope;
            }
            case 3: {
                TmxSingleTicketView tmxSingleTicketView = (TmxSingleTicketView) obj;
                return TmxSingleTicketView.G(tmxSingleTicketView);
            }
            case 4: {
                TmxTicketAccessPagerView tmxTicketAccessPagerView = (TmxTicketAccessPagerView) obj;
                return TmxTicketAccessPagerView.C(tmxTicketAccessPagerView);
            }
            default: {
                TmxTicketsPagerView tmxTicketsPagerView = (TmxTicketsPagerView) obj;
                return TmxTicketsPagerView.e0(tmxTicketsPagerView);
            }
        }
    }
}
