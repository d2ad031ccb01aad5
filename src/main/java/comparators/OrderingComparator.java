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

    public OrderingComparator(int i) {
        this.kind = i;
    }

    // kind 0 orders layout nodes, any other kind orders samples by index.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.ui.node.e_2 node = (androidx.compose.ui.node.e_2) obj;
                androidx.compose.ui.node.e_2 otherNode = (androidx.compose.ui.node.e_2) obj2;
                // Z() decides first; Y() only breaks ties when the two Z() values are exactly
                // equal.
                return node.Z() == otherNode.Z() ? Intrinsics.compare(node.Y(), otherNode.Y()) : Float.compare(node.Z(), otherNode.Z());
            default:
                SampleList.Sample sample = (SampleList.Sample) obj;
                SampleList.Sample otherSample = (SampleList.Sample) obj2;
                return sample.index - otherSample.index;
        }
    }
}
