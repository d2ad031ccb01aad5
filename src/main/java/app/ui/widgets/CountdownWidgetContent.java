/*
 * Adapts a slot that takes a modifier to CountdownWidget: each run asks the TimeZoneSource for the
 * current zone and renders the captured parameters with it. invoke first works out whether the
 * modifier changed, then either calls CountdownWidget with those flag bits moved into the
 * modifier's position or skips the group.
 */
package app.ui.widgets;

import com.allevan.leapmobile.lorroren.widgets.initializer.CountdownWidgetParameters;

import app.timezone.TimeZoneSource;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;

import kotlin.Unit;

public final class CountdownWidgetContent implements Function3 {

    public final CountdownWidgetParameters parameters;
    public final TimeZoneSource zoneIdProvider;

    public CountdownWidgetContent(CountdownWidgetParameters countdownWidgetParameters, TimeZoneSource timeZoneSource) {
        this.parameters = countdownWidgetParameters;
        this.zoneIdProvider = timeZoneSource;
    }

    @Override // functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier modifier = (Modifier) p1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p2;
        int intValue = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // When the modifier's bits under mask 6 are still unset, composer.changed decides them: 4
        // if it changed, 2 if it is the same.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            // The zone is fetched on every run rather than captured, so a change in the source is
            // picked up on the next run.
            ZoneId zoneId = this.zoneIdProvider.getZoneId();
            CountdownWidgetParameters countdownWidgetParameters = this.parameters;
            // Shifting left by 6 and masking with 896 moves the modifier bits from positions 1–3
            // to 7–9, the slot of CountdownWidget's third argument; e.g. 4 becomes 256 and 2
            // becomes 128.
            int shifted = intValue << 6;
            CountdownWidgetGeneratorKt.CountdownWidget(countdownWidgetParameters, zoneId, modifier, composer, shifted & 896);
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
