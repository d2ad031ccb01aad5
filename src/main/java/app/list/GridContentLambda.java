/*
 * Keeps the arguments of one ListLayouts.ListBody call so that call can be run again later. invoke
 * reads the composer from its first argument and only unboxes the second, discarding its value.
 */
package app.list;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q0.o0_2;


/**
 * Restart lambda that calls ListLayouts.ListBody again with every captured argument and the
 * captured flags with bit 0 set. Many arguments share int or androidx.compose.runtime.internal.ComposableLambdaImpl types, so a swapped order in
 * the constructor or the call would still compile.
 */
public final class GridContentLambda implements Function2 {
    public final int $columns;
    public final int $firstSpan;
    public final int $headerSpan;
    public final o0_2 $header;
    public final ArrayList $items;
    public final int $lastSpan;
    public final int $middleSpan;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $onClick;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $onLongClick;
    public final int $spacing;
    public final int $$changed;

    /**
     * Parameter order matches the ListBody argument order. A new ListBody parameter needs a field
     * here, a constructor slot and a matching place in invoke.
     */
    public GridContentLambda(ArrayList items, o0_2 header, int columns, int spacing, int firstSpan, int middleSpan, int lastSpan, int headerSpan, androidx.compose.runtime.internal.ComposableLambdaImpl onClick, androidx.compose.runtime.internal.ComposableLambdaImpl onLongClick, int changed) {
        this.$items = items;
        this.$header = header;
        this.$columns = columns;
        this.$spacing = spacing;
        this.$firstSpan = firstSpan;
        this.$middleSpan = middleSpan;
        this.$lastSpan = lastSpan;
        this.$headerSpan = headerSpan;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        // These are the flags the original call received; bit 0 is added only at invoke time.
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Composer and flags go last, after the ten captured values, in the same order the
        // constructor took them.
        ListLayouts.ListBody(this.$items, this.$header, this.$columns, this.$spacing, this.$firstSpan, this.$middleSpan, this.$lastSpan, this.$headerSpan, this.$onClick, this.$onLongClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
