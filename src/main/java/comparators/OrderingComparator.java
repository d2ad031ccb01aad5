package comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import sampling.SampleList;

/**
 * kind is fixed at construction and picks the ordering; both arguments must be of the type that
 * kind casts to, or compare throws ClassCastException.
 */
public final class OrderingComparator implements Comparator {
    public final int kind;

    public OrderingComparator(int kind) {
        this.kind = kind;
    }

    // kind 0 orders layout nodes, any other kind orders samples by index.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.node.LayoutNode node = (androidx.compose.ui.node.LayoutNode) obj;
                androidx.compose.ui.node.LayoutNode otherNode = (androidx.compose.ui.node.LayoutNode) obj2;
                // The z-index decides first; the place order only breaks ties when the two z-index
                // values are exactly equal.
                return zIndex(node) == zIndex(otherNode) ? Intrinsics.compare(node.getPlaceOrder$ui(), otherNode.getPlaceOrder$ui()) : Float.compare(zIndex(node), zIndex(otherNode));
            default:
                SampleList.Sample sample = (SampleList.Sample) obj;
                SampleList.Sample otherSample = (SampleList.Sample) obj2;
                return sample.index - otherSample.index;
        }
    }

    private static float zIndex(androidx.compose.ui.node.LayoutNode node) {
        return node.getMeasurePassDelegate$ui().getZIndex$ui();
    }
}
