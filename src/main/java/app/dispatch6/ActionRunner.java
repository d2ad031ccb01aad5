package app.dispatch6;

import app.resolution.TypeKey;
import app.storage3.ProjectStore;
import app.storage3.UrlPlaceholderResolver;
import app.settings.ProjectSettings;
import app.ticketmaster.ConcreteTicketmasterIgniteService;

public final class ActionRunner implements i90.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    LayoutResultHolder holder = (LayoutResultHolder) this.first;
                    g3.a0_2 scope = (g3.a0_2) this.second;
                    // Recomputes the stored result from the scope's current size and layout
                    // direction.
                    holder.i = holder.d.a(scope.a.e(), scope.getLayoutDirection(), scope);
                    return u80.g0_2.a;
                }
            default:
                {
                    ConcreteTicketmasterIgniteService service = (ConcreteTicketmasterIgniteService) this.first;
                    i90.a_2 action = (i90.a_2) this.second;
                    // Fails fast if the resolved project store is null.
                    ProjectStore projectStore = ((UrlPlaceholderResolver) TypeKey.produce(service.accountProvider, new Object[0])).c;
                    j90.l_2.e(projectStore, "<this>");
                    ProjectSettings settings = new ProjectSettings(projectStore);
                    q90.l_2[] delegatedPropertyArray = ProjectSettings.e;
                    // Clears the setting behind delegated property 0 by writing null.
                    settings.d.a(settings, delegatedPropertyArray[0]).b(null);
                    // Replaces the stored remote ticket state with a Tickets value built from
                    // v80.u_2.INSTANCE.
                    service.preferences.C(
                            new app.ticketmaster.TicketsRemoteStateEntry(
                                    new com.allevan.ticketmaster.models.Tickets(
                                            v80.u_2.INSTANCE
                                    )
                            ), null
                    );
                    // The action runs last, after the setting is cleared and the ticket state is
                    // replaced.
                    action.invoke();
                    return u80.g0_2.a;
                }
        }
    }
}
