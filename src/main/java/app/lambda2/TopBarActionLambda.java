/*
 * Holds three no-argument callbacks selected by kind. Kind 0 sends a top-bar button's action to
 * the schedule view model. Kind 1 visits every occupied key of a hash map laid out as packed
 * control bytes. Any other kind returns the result of CalriVexView.a. first and second carry the
 * inputs and are cast in each branch.
 */
package app.lambda2;

import android.content.Context;

import c0.n0_2;

import com.allevan.leapmobile.event.schedule.ui.ScheduleListFragment;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleListViewModel;
import com.allevan.leapmobile.lorroren.topbar.TopBarState;
import com.dranotix.presence.CalriVexView;



import q1.w_2;


public final class TopBarActionLambda implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public TopBarActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ScheduleListFragment fragment = (ScheduleListFragment) first;
                TopBarState.TopBarButton button = (TopBarState.TopBarButton) second;
                kotlin.reflect.KProperty<Object>[] properties = ScheduleListFragment.delegatedProperties;

                ScheduleListViewModel viewModel = fragment.getViewModel();
                Object action = button.onClick;
                // onClick must be a non-null ScheduleAction: a null fails here and any other type
                // fails the cast, both before the view model is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNull((ScheduleAction) action, "action");
                viewModel.stateHolder.a((ScheduleAction) action);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {
                n0_2 map = (n0_2) first;
                w_2 consumer = (w_2) second;

                Object[] keys = map.b;
                long[] control = map.a;
                // Each long packs eight one-byte control entries, and lastIndex is the last group
                // scanned. With fewer than two longs, lastIndex is negative and nothing is
                // visited.
                int lastIndex = control.length - 2;

                // Walk the control bytes eight at a time and visit every occupied slot.
                if (lastIndex >= 0) {
                    for (int i = 0; ; i++) {
                        long group = control[i];
                        // A group for which this masked expression equals the full mask is skipped
                        // without reading any of its bytes.
                        if ((((~group) << 7) & group & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Eight slots are scanned for each earlier group and seven for the
                            // group at lastIndex. When i < lastIndex, ~(i - lastIndex) is
                            // non-negative and the shift gives 0; when i == lastIndex, ~0 is -1
                            // and the shift gives 1. With three longs, lastIndex is 1, so group 0
                            // covers keys 0 to 7 and group 1 covers keys 8 to 14.
                            int bitsInGroup = 8 - ((~(i - lastIndex)) >>> 31);
                            for (int b = 0; b < bitsInGroup; b++) {
                                // A byte below 128 has its high bit clear and marks an occupied
                                // slot, whose key sits at index i * 8 + b.
                                if ((group & 0xffL) < 128L) {
                                    consumer.v(keys[(i << 3) + b]);
                                }
                                group >>= 8;
                            }
                            // Only the group at lastIndex scans fewer than eight slots, so this
                            // ends the walk once that group is done.
                            if (bitsInGroup != 8) {
                                return kotlin.Unit.INSTANCE;
                            }
                        }
                        if (i == lastIndex) {
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }

            default:
                return CalriVexView.a((Context) first, (CalriVexView) second);
        }
    }
}
