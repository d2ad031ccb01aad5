/*
 * Runs one of two deferred actions as a no-argument Kotlin function, with kind choosing the branch
 * and first and second holding that branch's inputs. Kind 0 recomputes a layout value from a
 * holder and a scope and stores it back in the holder. Any other kind writes null through a
 * project setting and replaces the service's stored ticket state, then runs a follow-up action.
 * Both branches return Unit, so callers see only the side effects.
 */
package app.dispatch6;

import app.resolution.TypeKey;
import app.storage3.ProjectStore;
import app.storage3.UrlPlaceholderResolver;
import app.settings.ProjectSettings;
import app.ticketmaster.ConcreteTicketmasterIgniteService;

public final class ActionRunner implements kotlin.jvm.functions.Function0 {
    /**
     * Set once at construction: 0 selects the layout branch and every other value selects the
     * service branch.
     */
    public final int kind;
    /**
     * Cast to LayoutResultHolder for kind 0 and to the service otherwise, so a wrong pairing fails
     * with ClassCastException only when invoke runs.
     */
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
                    // Overwrites holder.i on every call, using the scope's current layout
                    // direction.
                    holder.i = holder.d.a(scope.a.e(), scope.getLayoutDirection(), scope);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    ConcreteTicketmasterIgniteService service = (ConcreteTicketmasterIgniteService) this.first;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.second;
                    // The store is reached by producing the account provider's resolver with no
                    // arguments and reading its c field.
                    ProjectStore projectStore = ((UrlPlaceholderResolver) TypeKey.produce(service.accountProvider, new Object[0])).c;
                    // Throws NullPointerException if that field is null, before any state is
                    // written.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(projectStore, "<this>");
                    ProjectSettings settings = new ProjectSettings(projectStore);
                    kotlin.reflect.KProperty[] delegatedPropertyArray = ProjectSettings.e;
                    // Passes null to b on the value returned for the first delegated property,
                    // index 0 of ProjectSettings.e.
                    settings.d.a(settings, delegatedPropertyArray[0]).b(null);
                    // Replaces the stored remote ticket state with a Tickets value built from
                    // kotlin.collections.EmptyList.INSTANCE.
                    service.preferences.C(
                            new app.ticketmaster.TicketsRemoteStateEntry(
                                    new com.allevan.ticketmaster.models.Tickets(
                                            kotlin.collections.EmptyList.INSTANCE
                                    )
                            ), null
                    );
                    // Runs only after both writes above; if either one throws, the follow-up
                    // action is skipped.
                    action.invoke();
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
