/*
 * Implements five two-argument callbacks selected by kind, each casting payload and extra to types
 * fixed for that kind. Kind 0 forwards to the events fragment, kind 1 reports a date and schedules
 * a scroll, and kind 2 wraps composable content for a measure policy. Kind 3 emits one lazily
 * indexed item inside Compose groups, and kind 4 accumulates a float through the spring helper.
 * Kinds 0 and 2 return what they delegate to; the others return Unit.
 */
package app.events2;

import com.allevan.leapmobile.event.schedule.ui.datepicker.dynamic.DynamicDatePicker;
import com.allevan.leapmobile.event.schedule.ui.datepicker.dynamic.DynamicDatePicker$ScrollToPositionTask;
import com.dranotix.tickets.eventlist.EventsFragment;

import e3.k2_2;
import androidx.compose.ui.layout.MeasurePolicy;

import j90.e0_2;

import java.time.ZonedDateTime;

import app.ui.layout.r_2;

import r0.a0_2;

import kotlin.Unit;

/**
 * Two-argument lambdas chosen by kind.
 */
public final class EventComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public EventComposeLambda(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        Object extra = this.extra;
        Object payload = this.payload;

        switch (kind) {
            case 0:
                return EventsFragment.C(
                        (EventsFragment) payload,
                        (String) extra,
                        (Boolean) arg1,
                        (String) arg2
                );
            case 1: {
                jr.a_2 callback = (jr.a_2) payload;
                DynamicDatePicker picker = (DynamicDatePicker) extra;
                ZonedDateTime date = (ZonedDateTime) arg1;

                // Unboxing a null second argument throws NullPointerException. The index is kept
                // for the delayed task, while the date is delivered at once.
                int selectedIndex = (Integer) arg2;

                callback.p(date);

                // Scroll to the selected position after a short delay.
                picker.picker.postDelayed(new DynamicDatePicker$ScrollToPositionTask(picker, selectedIndex), 100L);
                return Unit.INSTANCE;
            }

            case 2: {
                // Measures with the content wrapped in a composable lambda.
                MeasurePolicy measure = (MeasurePolicy) payload;
                androidx.compose.runtime.internal.ComposableLambdaImpl statement = (androidx.compose.runtime.internal.ComposableLambdaImpl) extra;
                k2_2 state = (k2_2) arg1;
                k4.a_2 constraints = (k4.a_2) arg2;

                // The scope pairs the state with constraints.a, the same value later passed to
                // measure, so the content and the policy see identical constraints.
                r_2 scope =
                        new r_2(
                                state,
                                constraints.a
                        );

                Unit unit = Unit.INSTANCE;
                e1.a_2 body = new e1.a_2(1,
                        statement,
                        scope);

                // The middle argument is the measurables list MeasurePolicy expects, built by
                // state.g0 from a new tracked composable lambda around body.
                return measure.measure_3p2s80s(
                        state,
                        state.g0(
                                new androidx.compose.runtime.internal.ComposableLambdaImpl(-431986394, true, body),
                                unit),
                        constraints.a
                );
            }

            case 3: {
                a0_2 holder = (a0_2) payload;
                a0_2.a_2 content = (a0_2.a_2) extra;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;

                int change = (Integer) arg2;

                // In the Compose change bits, a low pair equal to 2 (change = 2) lets the composer
                // skip to the group end, while change = 0 or 3 forces execution.
                if (composer.shouldExecute((change & 0x03) != 0x02, change & 0x01)) {

                    androidx.compose.foundation.lazy.layout.b_2 factory =
                            (androidx.compose.foundation.lazy.layout.b_2) holder.b.invoke();

                    int index = content.c;
                    Object key = content.a;

                    // Refresh the cached index when it is out of range or now holds another key.
                    if (index >= factory.a() || !factory.getKey(index).equals(key)) {
                        index = factory.c(key);
                        // A result of -1 leaves content.c unchanged, so the lookup is repeated on
                        // the next composition.
                        if (index != -1) {
                            content.c = index;
                        }
                    }

                    if (index != -1) {

                        // The two branches use different replace-group keys, so the item's slots
                        // are kept apart from the empty group when the item appears or disappears.
                        composer.startReplaceGroup(-1664741271);

                        oi.e_2.g(
                                factory,
                                holder.a,
                                index,
                                content.a,
                                composer,
                                0x00
                        );

                        composer.endReplaceGroup();

                    } else {
                        composer.startReplaceGroup(-1664505826);
                        composer.endReplaceGroup();
                    }

                    boolean changed = composer.changedInstance(content);

                    Object effect = composer.rememberedValue();
                    // The effect is rebuilt only when content is a different instance or nothing
                    // has been remembered yet.
                    if (changed || effect == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        effect = new d50.b_2(
                                content,
                                11
                        );
                        composer.updateRememberedValue(effect);
                    }

                    q1.g0_2.a(
                            key,
                            (kotlin.jvm.functions.Function1) effect,
                            composer
                    );

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            default: { // kind 4
                e0_2 ref = (e0_2) payload;
                s0.g0_2 spring = (s0.g0_2) extra;

                float newValue = (Float) arg1;

                // With ref.element at 10 and a new value of 15, delta is 5, and ref.element
                // becomes 10 plus spring.a.e(5).
                float delta = newValue - ref.element;

                float velocity =
                        spring.a.e(delta);

                ref.element += velocity;

                return Unit.INSTANCE;
            }
        }
    }
}
