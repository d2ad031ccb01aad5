package garvadex;

import com.dranotix.tickets.eventlist.composables.ExternalEventBottomSheetKt;

import kotlin.jvm.functions.Function2;

public final class ExternalEventSheetLambda implements Function2 {

    public final int flagsChanged;
    public final long seed;
    public final int count;

    /**
     * The constructor order is seed, flagsChanged, count, but restartTallPhoneImage takes
     * flagsChanged first. Keep the call order when adding fields.
     */
    public ExternalEventSheetLambda(final long seed, final int flagsChanged, final int count) {
        this.flagsChanged = flagsChanged;
        this.seed = seed;
        this.count = count;
    }

    /**
     * @param arg0 the first argument (type Any?)
     * @param arg1 the second argument (type Any?)
     * @return the result of the composable call
     */
    @Override
    public Object invoke(final Object arg0, final Object arg1) {
        final androidx.compose.runtime.Composer composer = ( androidx.compose.runtime.Composer) arg0;
        // arg1 must be a non-null Integer, or unboxing throws.
        final int $composer = ((Integer) arg1).intValue();
        return ExternalEventBottomSheetKt.restartTallPhoneImage(flagsChanged, seed, count,
                composer, $composer );
    }
}
