/*
 * Captures the arguments for one of two composable calls and runs the call once a Composer and an
 * Integer are supplied. The constructor overload sets the selector: the CMSModule one sets 0, for
 * loadCustomModule, and the String one sets 1, for invokeRetryDialog. Both overloads reuse the
 * untyped primary, secondary, tertiary and content fields with different types, and invoke casts
 * them back by selector. Both calls receive the same onAction and onDismiss callbacks and both
 * captured flag words, placed before the composer.
 */
package ordersui;

import com.dranotix.tickets.newarchitecture.assign.common.ui.RetryDialogKt;
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo;

import dialogs.DialogConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import modifier.Modifier2;

public final class RetryDialogLambda implements Function2 {
    public final int flagsChanged;
    /**
     * Holds a CMSModule for selector 0 and a String for selector 1; secondary holds a List or a
     * Modifier2, and tertiary an EventInfo or a DialogConfig.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Function0 onAction;
    public final Function0 onDismiss;
    /**
     * A Function2 for selector 0 and a String for selector 1, cast back in the matching branch.
     */
    public final Object content;
    public final int flags;
    /**
     * Second captured flag word, passed right after flags in both calls.
     */
    public final int extraFlags;

    /**
     * Parameter order differs from the field layout: the Modifier2 goes into secondary and the
     * DialogConfig into tertiary, the slots the default branch reads them from.
     */
    public RetryDialogLambda(final String primary, final Function0 onAction, final Function0 onDismiss,
                             final Modifier2 secondary, final DialogConfig tertiary,
                             final String content, final int flags, final int extraFlags) {
        this.flagsChanged = 1;
        this.primary = primary;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public RetryDialogLambda(final CMSModule primary, final List secondary, EventInfo tertiary,
                             final Function0 onAction, final Function0 onDismiss,
                              final Function2 content, final int flags, final int extraFlags) {
        this.flagsChanged = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     *
     * @param arg0 the first argument (type Any?)
     * @param arg1 the second argument (type Any?)
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        switch (flagsChanged) {
            case 0:
                final CMSModule cms = (CMSModule) primary;
                final List modules_2 = (List) secondary;
                final EventInfo eventInfo = (EventInfo) tertiary;
                final Function2 content   = (Function2) this.content;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg0;
                final int float_2 = ((Integer) arg1).intValue();
                return OrdersScreenKt.loadCustomModule(cms, modules_2, eventInfo, onAction, onDismiss, content, flags, this.extraFlags, composer, float_2);
            default:
                final String base = (String) primary;
                final Modifier2 modifier = (Modifier2) secondary;
                final DialogConfig context = (DialogConfig) tertiary;

                final String different = (String) this.content;
                final androidx.compose.runtime.Composer composerC = (androidx.compose.runtime.Composer) arg0;
                final int baseline = ((Integer) arg1).intValue();
                return RetryDialogKt.invokeRetryDialog(base, onAction, onDismiss,
                        modifier, context, different,
                        flags, this.extraFlags, composerC, baseline);
        }
    }
}
