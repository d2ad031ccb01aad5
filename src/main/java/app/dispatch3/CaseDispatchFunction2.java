/*
 * Runs one of four two-argument actions, chosen by caseIndex, with a receiver captured at
 * construction and two values given at call time. Case 0 is a Compose content body that draws a
 * button widget from the layout's current bind args and memoizes a CaseDispatchFunction0 tap
 * action. Case 1, while holding the registry lock, passes every value of a hash map to a
 * BranchingAction and calls every listener in a hash set. The last two cases delegate to static
 * renderers.
 */
package app.dispatch3;

import android.app.Dialog;

import androidx.compose.runtime.Composer;

import app.functions.BranchingAction;

import actions2.NotificationPayload;

import c0.w0_2;
import c0.y0_2;

import com.allevan.leapmobile.lorroren.widgets.initializer.ButtonWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.accountprofilewidget.AccountProfileWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.buttonwidget.ButtonWidgetLayout;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import internal.Snapshots;

import java.util.Set;

import kotlin.Unit;

import listeners.Listener;

import q1.Registry;
import androidx.compose.runtime.MutableState;

import ui.Modifier2;

public final class CaseDispatchFunction2 implements Function2 {
    public final int caseIndex;
    public final Object receiver;

    /**
     * The parameters are in the order receiver, then index, which is the reverse of
     * CaseDispatchFunction0's index-first order.
     */
    public CaseDispatchFunction2(Object receiver, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = caseIndex;
        Object receiver = this.receiver;
        switch (index) {
            case 0: {
                ButtonWidgetLayout layout = (ButtonWidgetLayout) receiver;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                int defaultValue = ButtonWidgetLayout.DEFAULT_VALUE;
                // When shouldExecute returns false the whole group is skipped and nothing is
                // drawn.
                if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    ButtonWidgetLayout.BindArgs value = (ButtonWidgetLayout.BindArgs) ((MutableState) layout.bindArgs).getValue();
                    // A null value yields an empty replace group whose key differs from the
                    // non-null branch, so the two shapes keep separate slots.
                    if (value == null) {
                        composer.startReplaceGroup(-1624797794);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1624797793);
                        ButtonWidgetParameters params = value.params;
                        // The non-short-circuit | makes sure both changedInstance calls always
                        // run.
                        boolean changed = composer.changedInstance(layout) | composer.changedInstance(value);
                        Object action = composer.rememberedValue();
                        // The action is rebuilt only when the layout or the bind args instance
                        // changed, or when the remembered slot holds the Composer.Companion.a
                        // marker; otherwise the earlier instance is reused and render receives the
                        // same action.
                        if (changed || action == Composer.Companion.a) {
                            action = new CaseDispatchFunction0(0, layout, value);
                            composer.updateRememberedValue(action);
                        }
                        ButtonWidgetKt.render(params, (Function0) action, Modifier2.Companion.Default, composer, 384);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 1: {
                Registry registry = (Registry) receiver;
                Set set = (Set) first;
                NotificationPayload payload = (NotificationPayload) second;
                // The map scan and the listener pass both happen under registry.lock.
                synchronized (registry.lock) {
                    w0_2 map = registry.map;
                    BranchingAction action = new BranchingAction(3, set, registry);
                    // The same BranchingAction instance handed to Snapshots.d is the one applied
                    // to each map value below.
                    Snapshots.d(1, action);
                    Object[] values = map.b;
                    long[] bits = map.a;
                    // Visit every occupied slot, scanning the metadata eight slots per group.
                    int lastIndex = bits.length - 2;
                    if (lastIndex >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long bitsValue = bits[groupIndex];
                            // Skips a group when each of its eight metadata bytes has the top bit
                            // set and the lowest bit clear; any other byte pattern in the group
                            // causes a per-slot scan.
                            if ((~bitsValue << 7 & bitsValue & 0x8080808080808080L) != -9187201950435737472L) {
                                // This yields 8 for every group before lastIndex and 7 for
                                // lastIndex itself. For example, with bits.length 3, lastIndex is
                                // 1, so group 0 scans 8 slots and group 1 scans 7.
                                int groupCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                                for (int slot = 0; slot < groupCount; slot++) {
                                    // A metadata byte below 128 (top bit clear) marks an occupied
                                    // slot; shifting right by 8 brings the next slot's byte into
                                    // the low position.
                                    if ((bitsValue & 0xffL) < 128L) {
                                        // The slot's value index is group * 8 + slot; for example,
                                        // group 2, slot 3 reads values[19].
                                        action.invoke(values[(groupIndex << 3) + slot]);
                                    }
                                    bitsValue >>= 8;
                                }
                                // Only the last group has fewer than 8 slots, so a partial group
                                // ends the scan.
                                if (groupCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                    y0_2 set2 = registry.set;
                    Object[] listeners = set2.b;
                    long[] setBits = set2.a;
                    // Notify every stored listener, then clear them.
                    int lastSetIndex = setBits.length - 2;
                    if (lastSetIndex >= 0) {
                        int setGroupIndex = 0;
                        while (true) {
                            long setBitsValue = setBits[setGroupIndex];
                            // This uses the same group-skipping, slot-count and occupancy rules as
                            // the map scan above, applied to the listener set's metadata.
                            if ((~setBitsValue << 7 & setBitsValue & 0x8080808080808080L) != -9187201950435737472L) {
                                int setGroupCount = 8 - (~(setGroupIndex - lastSetIndex) >>> 31);
                                for (int slot = 0; slot < setGroupCount; slot++) {
                                    if ((setBitsValue & 0xffL) < 128L) {
                                        ((Listener) listeners[(setGroupIndex << 3) + slot]).c(Unit.a);
                                    }
                                    setBitsValue >>= 8;
                                }
                                if (setGroupCount != 8) {
                                    break;
                                }
                            }
                            if (setGroupIndex == lastSetIndex) {
                                break;
                            }
                            setGroupIndex++;
                        }
                    }
                    registry.set.e();
                }
                return Unit.a;
            }
            case 2:
                // The second argument must be an Integer; it is passed through to u0 together with
                // the dialog.
                return TmxTicketsPagerView.u0((TmxEventListResponseBody.HealthCheck) receiver, (Dialog) first, (Integer) second);
            default:
                // Any index other than 0, 1 or 2 lands here, and the call's result is returned as
                // is.
                return AccountProfileWidgetLayout.renderContent((AccountProfileWidgetLayout) receiver, (Composer) first, (Integer) second);
        }
    }
}
