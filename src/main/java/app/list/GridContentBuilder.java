/*
 * Fills a LazyVerticalGrid scope from a list of ListEntry values, walking it once by index. For
 * each entry it derives a (top, bottom) padding pair from its neighbours and its position, then
 * adds a keyed item. An Item gets GridItemContent, plus a separator item when the next entry is
 * also an Item and the grid has one column. A Placeholder gets a PlaceholderItem with a span from
 * GridSpanLambda. Any other ListEntry subtype throws NoWhenBranchMatchedException.
 */
package app.list;

import app.lambdas.GridSpanLambda;
import app.listmodel.ListEntry;
import app.spacing.SpacedEntry;
import app.wrappers.ComposableItemWrapper;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import q0.d0_2;

public final class GridContentBuilder implements Function1 {
    public final int $columns;
    public final int $firstSpan;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $footerSpacing;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl $headerSpacing;
    public final ArrayList $items;
    public final int $lastSpan;
    public final int $middleSpan;
    public final int $spacing;
    public final int $$changed;

    public GridContentBuilder(ArrayList items, int columns, int spacing, int firstSpan, int middleSpan, int lastSpan, androidx.compose.runtime.internal.ComposableLambdaImpl headerSpacing, androidx.compose.runtime.internal.ComposableLambdaImpl footerSpacing, int changed) {
        this.$items = items;
        this.$columns = columns;
        this.$spacing = spacing;
        this.$firstSpan = firstSpan;
        this.$middleSpan = middleSpan;
        this.$lastSpan = lastSpan;
        this.$headerSpacing = headerSpacing;
        this.$footerSpacing = footerSpacing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        d0_2 scope = (d0_2) scopeArg;
        Intrinsics.checkNotNullParameter(scope, "$this$LazyVerticalGrid");
        ArrayList items = this.$items;
        int index = 0;
        for (Object element : items) {
            int nextIndex = index + 1;
            // index only goes negative after int overflow; that branch calls dg.g_2.w and ends
            // with throw null.
            if (index < 0) {
                dg.g_2.w();
                throw null;
            }
            ListEntry entry = (ListEntry) element;
            Object current = v80.s_2.c0(index, items);
            // The pair stays (0, 0) when v80.s_2.c0 returns null for this index.
            Pair padding = new Pair(0, 0);
            // Top defaults to $spacing and bottom to $lastSpan. Example with no SpacedEntry,
            // $columns 2 and $spacing 16: indexes 0 and 1 keep top 16, index 2 gets top 0, and an
            // entry whose successor is not spaced gets bottom $middleSpan.
            int top = this.$spacing;
            int bottom = this.$lastSpan;
            if (current != null) {
                boolean isSpaced = current instanceof SpacedEntry;
                if (isSpaced) {
                    if (index == 0) {
                        top = ((SpacedEntry) current).topSpacing();
                    } else {
                        top = 0;
                    }
                } else if (index >= this.$columns || (items.get(0) instanceof SpacedEntry)) {
                    top = 0;
                }
                if (isSpaced) {
                    if (index == dg.g_2.m(items)) {
                        bottom = ((SpacedEntry) current).bottomSpacing();
                    } else {
                        Object next = items.get(nextIndex);
                        if (next instanceof SpacedEntry) {
                            // Between two spaced entries the larger of the two gaps wins, e.g.
                            // next top 12 and current bottom 20 give 20. A spaced entry followed
                            // by a plain one keeps $lastSpan.
                            bottom = Math.max(((SpacedEntry) next).topSpacing(), ((SpacedEntry) current).bottomSpacing());
                        }
                    }
                } else if (index == dg.g_2.m(items)) {
                    bottom = this.$firstSpan;
                } else if (!(items.get(nextIndex) instanceof SpacedEntry)) {
                    bottom = this.$middleSpan;
                }
                padding = new Pair<>(Integer.valueOf(top), Integer.valueOf(bottom));
            }
            if (entry instanceof ListEntry.Item) {
                ListEntry.Item item = (ListEntry.Item) entry;
                Object key = item.key;
                d0_2.c(scope, key, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(-1348184249, true, new GridItemContent(this.$headerSpacing, item, padding)), 6);
                ListEntry nextEntry = (ListEntry) v80.s_2.c0(nextIndex, this.$items);
                // A separator follows only in single-column lists, between two items
                if (nextEntry instanceof ListEntry.Item && this.$columns == 1) {
                    // The separator key is the item key plus "Separator", and its content wraps
                    // $footerSpacing.
                    d0_2.c(scope, key + "Separator", null, new androidx.compose.runtime.internal.ComposableLambdaImpl(-103076319, true, new ComposableItemWrapper(this.$footerSpacing, 1)), 6);
                }
                index = nextIndex;
            } else if (entry instanceof ListEntry.Placeholder) {
                ListEntry.Placeholder placeholder = (ListEntry.Placeholder) entry;
                // Placeholders get the same padding pair and also receive the captured flags.
                d0_2.c(scope, placeholder.key, new GridSpanLambda(7), new androidx.compose.runtime.internal.ComposableLambdaImpl(-380531266, true, new PlaceholderItem(padding, placeholder, this.$$changed)), 4);
                index = nextIndex;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
