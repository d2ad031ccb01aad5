/*
 * One Function0 whose kind selects between two click actions; the three Object fields are cast
 * differently for each kind. Kind 0 records an image widget tap and navigates to a route. Any
 * other kind asks the sheet's drag state whether it may hide, and if so launches the hide in the
 * scope, with a completion callback that gets the sheet and onDismiss.
 */
package app.imagewidget;

import app.analytics.EventName;

import anim.CompletionCallback;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.ui.imagewidget.ImageWidgetLayout;

import coroutines.Launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import sheet.SheetController;
import sheet.SheetHideBlock;
import sheet.SheetVisibility;

import analytics.WidgetTapEventsKt;

import app.analytics2.WidgetAnalyticsParams;
import app.analytics2.WidgetEventAnalytics;

public final class ImageWidgetClickAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object data;
    public final Object callback;

    /**
     * The arguments come in a different order from the fields: receiver first, then kind.
     */
    public ImageWidgetClickAction(Object receiver, int kind, Object data, Object callback) {
        this.kind = kind;
        this.receiver = receiver;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            // In this branch the receiver must be an ImageWidgetLayout, data a ViewData and
            // callback a Route, or the casts throw ClassCastException.
            case 0: {
                ImageWidgetLayout layout = (ImageWidgetLayout) this.receiver;
                ImageWidgetLayout.ViewData viewData = (ImageWidgetLayout.ViewData) this.data;
                Route route = (Route) this.callback;
                int stable = ImageWidgetLayout.$stable;
                layout.getMetricsService()
                        .track(new WidgetEventAnalytics(WidgetTapEventsKt.tap(EventName.Companion), WidgetAnalyticsParams.create("image_widget", viewData.parameters.tracking.name, viewData.widgetId, null)));
                layout.getRouteController().navigate(route, viewData.fragment);
                return Unit.INSTANCE;
            }
            // Here the receiver must be a SheetController, data a CoroutineScope and callback a
            // Function0.
            default: {
                SheetController sheetState = (SheetController) this.receiver;
                CoroutineScope scope = (CoroutineScope) this.data;
                Function0 onDismiss = (Function0) this.callback;
                // Hide the sheet only if hiding is allowed, then notify once it has finished.
                if (sheetState.dragState.confirmChange.invoke(SheetVisibility.Hidden).booleanValue()) {
                    Launcher.launch(scope, null, null, new SheetHideBlock(sheetState, null), 3).invokeOnCompletion(new CompletionCallback(2, sheetState, onDismiss));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
