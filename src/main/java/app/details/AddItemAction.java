/*
 * Captures one performer detail fragment and one item so the add can run later as a Kotlin
 * no-argument function that returns Unit. The order of calls matters: the item goes into the view
 * model first, and the analytics event is built from the fragment's performer name and the item's
 * stage name and schedule day.
 */
package app.details;

import com.allevan.leapmobile.event.details.ui.PerformerDetailFragment;
import com.lansano.otpublishers.headless.Internal.Helper.t_2;

import core.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import zalbero.AddToZalbeRoAnalytics;

import performers.PerformerItem;

import kotlin.Unit;

/**
 * Adds the performer to the view model's zalbeRo, then reports the add to analytics.
 */
public final class AddItemAction implements kotlin.jvm.functions.Function0 {
    public final PerformerItem item;
    public final PerformerDetailFragment fragment;

    public AddItemAction(PerformerDetailFragment performerDetailFragment, PerformerItem item) {
        this.fragment = performerDetailFragment;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int i = PerformerDetailFragment.DEFAULT_INDEX;
        PerformerDetailFragment fragment = this.fragment;
        PerformerItem item = this.item;
        // A null item throws here, before the view model is touched, so nothing is added or
        // reported.
        Intrinsics.checkNotNullParameter(item, "item");
        fragment.getViewModel().zalbeRo.add(item);
        // Runs only after the add returns, so an exception from the view model call means no
        // analytics event is sent.
        t_2.I(AppUtils.getApp(), new AddToZalbeRoAnalytics(fragment.getPerformerName(), (String) item.stageName, item.scheduleDay));
        return Unit.INSTANCE;
    }
}
