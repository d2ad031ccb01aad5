/*
 * One no-argument callback class that runs one of four actions, chosen by kind, with target and
 * argument cast to the types that branch expects. Kind 0 passes a ticket to a click callback. Kind
 * 1 tracks a widget tap and redirects. Kind 2 runs a database transaction and then schedules work.
 * Every other kind copies a text input value into a state holder. A wrong pairing of kind and
 * objects fails with a ClassCastException when invoke runs, not at construction.
 */
package app.obrorel.ui;

import androidx.work.impl.WorkDatabase;

import app.analytics.EventName;
import app.analytics2.WidgetEventAnalytics;
import analytics.WidgetTapEventsKt;

import app.input.TextInputValue;
import app.runtime.ColorState;
import app.text.PackedSize;
import app.work.WorkController;
import app.work.WorkScheduling;

import com.allevan.leapmobile.lorroren.widgets.initializer.UnregisteredAccountWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.unregisteredaccountwidget.UnregisteredAccountWidgetLayout;
import com.allevan.leapmobile.ticketing.models.Ticket;

import core.Unit;

import functions.Function0;
import functions.Function1;

import java.util.UUID;

import jvm.Intrinsics;

public final class SwitchableAction implements Function0 {
    /**
     * Selects the branch in invoke. The values 0, 1 and 2 are matched explicitly, and any other
     * value falls to the text input branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchableAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // TicketCardContent builds this kind from its onClick and ticket, so invoking it
                // calls onClick(ticket).
                Function1 function1 = (Function1) this.target;
                Ticket ticket = (Ticket) this.argument;
                function1.invoke(ticket);
                return Unit.INSTANCE;
            case 1:
                UnregisteredAccountWidgetLayout unregisteredAccountWidgetLayout = (UnregisteredAccountWidgetLayout) this.target;
                UnregisteredAccountWidgetLayout.BindArgs bindArgs = (UnregisteredAccountWidgetLayout.BindArgs) this.argument;
                int defaultMargin = UnregisteredAccountWidgetLayout.DEFAULT_MARGIN;
                // The tap event is tracked before the redirect, so it is recorded even if redirect
                // throws.
                unregisteredAccountWidgetLayout.getMetricsService().track(new WidgetEventAnalytics(WidgetTapEventsKt.tapEvent(EventName.Companion), unregisteredAccountWidgetLayout.buildAnalyticsParams(bindArgs.params, bindArgs.screenName)));
                UnregisteredAccountWidgetParameters unregisteredAccountWidgetParameters = bindArgs.params;
                // The origin comes from the bind arguments, and the destination from the button
                // action in the bound parameters.
                unregisteredAccountWidgetLayout.redirect(bindArgs.origin, unregisteredAccountWidgetParameters.button.action.destination);
                return Unit.INSTANCE;
            case 2:
                WorkController workController = (WorkController) this.target;
                UUID uuid = (UUID) this.argument;
                WorkDatabase workDatabase = workController.workDatabase;
                // The check throws if the controller's workDatabase is null, before any
                // transaction starts.
                Intrinsics.checkNotNullExpressionValue(workDatabase, "getWorkDatabase(...)");
                // The transaction body is built from the controller and the UUID. schedule runs
                // only after runInTransaction returns, so if the transaction throws, nothing is
                // scheduled.
                workDatabase.runInTransaction(new io.sentry.android.core.i_2(6, workController, uuid));
                WorkScheduling.schedule(workController.configuration, workDatabase, workController.schedulers);
                return Unit.INSTANCE;
            default:
                TextInputValue value = (TextInputValue) this.target;
                ColorState colorState = (ColorState) this.argument;
                // The state is written only when the selection or the composition differs from its
                // current value. For example, an unchanged composition with a moved selection
                // causes a write, while identical values leave the state untouched.
                if (!PackedSize.isEqual(value.selection, ((TextInputValue) colorState.getValue()).selection) || !Intrinsics.areEqual(value.composition, ((TextInputValue) colorState.getValue()).composition)) {
                    colorState.setValue(value);
                }
                return Unit.INSTANCE;
        }
    }
}
