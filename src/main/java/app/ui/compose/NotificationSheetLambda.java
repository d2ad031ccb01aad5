/*
 * One class serves two composable calls, chosen by the constructor that built it. The first
 * constructor sets variant 0 and stores a modifier, text content and ComposableLambda for
 * LocationSettingsRepository.notificationSheet. The second sets variant 1 and stores a shape and
 * two strings for NotificationSheetKt.a. The three Object slots hold different types per variant,
 * so invoke must cast them according to variant.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.ui.text.TextContent;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NotificationSheetKt;

public final class NotificationSheetLambda implements Function2 {
    /**
     * Fixed by the constructor. Only 0 is tested, so any other value takes the default branch.
     */
    public final int variant;
    public final Function0 onClick;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * Builds the variant 0 form, where first, second and third hold the Modifier, TextContent and
     * ComposableLambda in that order.
     */
    public NotificationSheetLambda(Function0 onClick, Modifier modifier, TextContent content, ComposableLambda lambda, int flags) {
        this.variant = 0;
        this.onClick = onClick;
        this.first = modifier;
        this.second = content;
        this.third = lambda;
        this.flags = flags;
    }

    /**
     * Builds the variant 1 form, where first holds the ShapeSpec, second the title and third the
     * message.
     */
    public NotificationSheetLambda(ShapeSpec shape, String title, String message, Function0 onClick, int flags) {
        this.variant = 1;
        this.first = shape;
        this.second = title;
        this.third = message;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                {
                    Modifier modifier = (Modifier)this.first;
                    TextContent content = (TextContent)this.second;
                    ComposableLambda lambda = (ComposableLambda)this.third;
                    Composer currentComposer = (Composer)composer;
                    ((Integer)changed).intValue();
                    // Variant 0 computes the flags itself with bit 0 forced on, so a stored 4 is
                    // passed as updateChangedFlags(5).
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    LocationSettingsRepository.notificationSheet(this.onClick, modifier, content, lambda, currentComposer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ShapeSpec shape = (ShapeSpec)this.first;
                    String title = (String)this.second;
                    String message = (String)this.third;
                    Composer currentComposer = (Composer)composer;
                    // Variant 1 leaves the flags alone. It hands the stored flags and the caller's
                    // integer straight through and returns the callee's result instead of Unit.
                    int changedValue = (Integer)changed;
                    return NotificationSheetKt.a(shape, title, message, this.onClick, this.flags, currentComposer, changedValue);
                }
        }
    }
}
