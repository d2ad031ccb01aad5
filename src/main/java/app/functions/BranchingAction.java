/*
 * Packs several unrelated one-argument callbacks into one Function1. The constructor stores a kind
 * number and two captured objects, and invoke switches on kind to cast those objects to the types
 * that branch needs. Kind 0 builds an h2_2$a from the captured pair. Kind 1 loads schedule stages
 * through the captured repository and connection. Kind 2 forwards a deep-link path to the
 * fragment. Any other kind uses the argument as a key: if the key is in a captured set, it hands
 * the matching entries to a pending collection.
 */
package app.functions;

import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.prepurchase.viewmodel.DeepLinkViewModel;

import java.util.Set;

import f0.h2_2$a;
import app.functions.z1_2;
import app.schedule.data.ScheduleItemJoinRepository;

public final class BranchingAction implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the invoke branch: 0, 1 and 2 are handled explicitly, and every other value runs the
     * default branch.
     */
    public final int kind;
    /**
     * The runtime types of these captured values depend on kind and are cast inside invoke, so a
     * mismatched pair throws ClassCastException only when the callback runs.
     */
    public final Object first;
    public final Object second;

    public BranchingAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                z1_2 transition = (z1_2) this.first;
                z1_2.a_2 animation = (z1_2.a_2) this.second;
                // The callback argument is ignored, and a new h2_2$a is built from the two
                // captured values on every call.
                return new h2_2$a(transition, animation);
            case 1:
                ScheduleItemJoinRepository scheduleItemJoinRepository = (ScheduleItemJoinRepository) this.first;
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) this.second;
                c0.s_2 map = (c0.s_2) obj;
                // Throws if the callback receives null, before the repository is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "_tmpMap");
                scheduleItemJoinRepository.loadStages(connection, map);
                return kotlin.Unit.INSTANCE;
            case 2:
                return PrePurchaseDeepLinkFragment.onDeepLinkPathChanged((PrePurchaseDeepLinkFragment) this.first,
                        (DeepLinkViewModel) this.second, (String) obj);
            default:
                Set set = (Set) this.first;
                q1.h1_2 holder = (q1.h1_2) this.second;
                // Keys not in the captured set do nothing, and the call still returns Unit.
                if (set.contains(obj)) {
                    c0.w0_2 scopeMap = holder.b;
                    c0.n0_2<nc0.x_2<kotlin.Unit>> pending = holder.d;
                    // The looked-up entry is either absent, a single value, or a c0.n0_2 holding
                    // several values; each value found is passed to pending.d.
                    Object entry = scopeMap.d(obj);
                    if (entry != null) {
                        if (entry instanceof c0.n0_2) {
                            c0.y0_2 entries = (c0.n0_2) entry;
                            Object[] elements = entries.b;
                            long[] metadata = entries.a;
                            // The last word scanned is two before the end of the array, so a
                            // metadata array shorter than two words leaves the loop unrun.
                            int lastIndex = metadata.length - 2;
                            // Walk the occupied slots of the set's open-addressing table, eight per metadata word
                            if (lastIndex >= 0) {
                                int index = 0;
                                while (true) {
                                    long word = metadata[index];
                                    // A word that fails this test is skipped whole; otherwise its
                                    // bytes are read one slot at a time, starting from the lowest
                                    // byte.
                                    if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                        // count is 8 for every word before lastIndex and 7 for the
                                        // last one. With lastIndex 2, index 0 gives ~(-2) = 1,
                                        // which shifts to 0, so count is 8; index 2 gives ~0 = -1,
                                        // which shifts to 1, so count is 7.
                                        int count = 8 - ((~(index - lastIndex)) >>> 31);
                                        for (int slot = 0; slot < count; slot++) {
                                            // A low byte under 128 marks a filled slot, whose
                                            // element sits at index * 8 + slot.
                                            if ((255 & word) < 128) {
                                                pending.d((nc0.x_2) elements[(index << 3) + slot]);
                                            }
                                            word >>= 8;
                                        }
                                        // A count below 8 only happens on the last word, so this
                                        // ends the walk there.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                        } else {
                            pending.d((nc0.x_2) entry);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
