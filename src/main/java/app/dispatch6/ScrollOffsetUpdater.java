/*
 * Places a layout during a placement pass at an offset read from the scroll state. The value from
 * m() is clamped into 0..limit and negated, then passed to n on only one axis, chosen by state.b.
 */
package app.dispatch6;

import q1.y2_2;

public final class ScrollOffsetUpdater implements kotlin.jvm.functions.Function1 {
    public final e3.w1_2 layout;
    public final ScrollLayoutState state;
    public final int limit;

    public ScrollOffsetUpdater(ScrollLayoutState state, int limit, e3.w1_2 layout) {
        this.state = state;
        this.limit = limit;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        e3.w1_2.a_2 holder = (e3.w1_2.a_2) obj;
        ScrollLayoutState state = this.state;
        int firstIndex = ((y2_2) state.a.a).m();
        if (firstIndex < 0) {
            firstIndex = 0;
        }
        // Example: m() = 30 and limit 20 give 20, so the offset is -20. A negative m() first
        // becomes 0, so the offset is 0.
        int firstItemOffset = firstIndex > this.limit ? this.limit : firstIndex;
        int verticalOffset = -firstItemOffset;
        // When state.b is true the offset goes to the second coordinate and the first is 0; when
        // false it is the other way round.
        int scrollVertical = state.b ? 0 : verticalOffset;
        int horizontalOffset = !state.b ? 0 : verticalOffset;
        // the holder's flag is set only while the layout is placed
        holder.a = true;
        e3.w1_2.a_2.n(holder, layout, scrollVertical, horizontalOffset);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        holder.a = false;
        return kotlin.Unit.INSTANCE;
    }
}
