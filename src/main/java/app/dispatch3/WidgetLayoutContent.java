/*
 * Combines seven callbacks in one two-argument class: kind chooses which one invoke runs, and
 * layoutSource holds the single object it captures. Every kind except 3 is a composable body that
 * takes the Composer and change flags, skips when the composer allows, and otherwise renders a
 * widget layout, a stored lambda, a list fragment, a search clear icon or a banner. Kind 3 instead
 * receives a set of changed objects and, if any object read by a SnapshotReadTracker is among
 * them, signals that tracker's changes channel.
 */
package app.dispatch3;

import androidx.compose.runtime.Composer;

import app.consent.ConsentUtils;

import app.resources.Locals;

import app.serialization.BannerButtonAction;
import app.serialization.ComposableLambda;
import app.serialization.ComposableLambdas;

import channels.SignalChannel;

import collection.ScatterSet;

import collectionsutil.CollectionsUtils;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.list.initializer.ListLayoutData;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.lorroren.widgets.initializer.BannerWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.accountprofilewidget.AccountProfileWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerState;
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetKt;
import com.allevan.leapmobile.lorroren.widgets.ui.bannerwidget.BannerWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.buttonwidget.ButtonWidgetLayout;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.Set;

import localization.Localizer;

import material.IconKt;

import res.PainterResources;

import runtime.SnapshotReadTracker;
import runtime.SnapshotState;

import ui.Modifier;

public final class WidgetLayoutContent implements Function2 {

    public final int kind;
    public final Object layoutSource;

    public WidgetLayoutContent(Object layoutSource, int kind) {
        this.kind = kind;
        this.layoutSource = layoutSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                WidgetLayout layout = (ButtonWidgetLayout) layoutSource;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // With no parameters of its own to compare, the first argument is false only when
                // changed & 3 equals 2; skipToGroupEnd then keeps the previous output.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The view builder receives a composable lambda remembered under a fixed key
                    // and wrapping WidgetLayoutBody(layout, 0), so later passes find the same
                    // lambda instead of building a new one.
                    layout.getViewBuilder().build(ComposableLambdas.rememberComposableLambda(-1158604345, new WidgetLayoutBody(layout, 0), composer), composer, 6);
                }
                return unit;
            }
            case 1: {
                ComposableLambda composableLambda = (ComposableLambda) layoutSource;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Runs the stored lambda with the current composer and change flags of 0.
                    composableLambda.invoke(composer, Integer.valueOf(0));
                }
                return unit;
            }
            case 2: {
                ListFragment fragment = (ListFragment) layoutSource;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The fragment's layout data is cast to ListLayoutData before it is passed to
                    // Content.
                    fragment.Content((ListLayoutData) fragment.getLayoutData(), composer, 0);
                }
                return unit;
            }
            case 3: {
                SnapshotReadTracker tracker = (SnapshotReadTracker) layoutSource;
                Set set = (Set) obj;
                SignalChannel channel = null;
                // Under tracker.lock, decides whether any changed object was read: with intersects
                // on readObjects when no scatter set exists, otherwise by scanning the scatter
                // set's slots.
                synchronized (tracker.lock) {
                    ScatterSet readScatterSet = tracker.readScatterSet;
                    if (readScatterSet == null) {
                        Iterable iterable = (Iterable) set;
                        if (CollectionsUtils.intersects(tracker.readObjects, iterable)) {
                            channel = tracker.changes;
                        }
                    } else {
                        // Walks the occupied slots of the scatter set looking for a changed object.
                        Object[] elements = readScatterSet.elements;
                        long[] metadata = readScatterSet.metadata;
                        // Each metadata long covers eight slots, one byte each; lastIndex is the
                        // last group scanned, so the final long is never read, and with fewer than
                        // two longs nothing is scanned.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            outer: while (true) {
                                long slots = metadata[group];
                                // The mask test fails only when every byte in the group marks a
                                // free slot, so such groups are skipped without reading any
                                // elements.
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    // slotCount is 8 for each group before lastIndex and 7 at
                                    // lastIndex, where group − lastIndex is 0 and ~0 >>> 31 gives
                                    // 1; e.g. with metadata of length 2, lastIndex is 0 and only 7
                                    // slots are checked.
                                    int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // A low byte under 128 marks an occupied slot, whose
                                        // element sits at group × 8 + slot; shifting slots right
                                        // by 8 brings the next slot's byte down.
                                        if ((0xffL & slots) < 128L && set.contains(elements[(group << 3) + slot])) {
                                            channel = tracker.changes;
                                            break outer;
                                        }
                                        slots >>= 8;
                                    }
                                    // Fewer than eight slots means the group at lastIndex was just
                                    // scanned, so the loop ends.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                }
                // The channel is captured inside the lock but offered after leaving it, so offer
                // never runs while tracker.lock is held; when nothing matched, no signal is sent.
                if (channel != null) {
                    channel.offer(Unit.INSTANCE);
                }
                return unit;
            }
            case 4: {
                ColorPalettes.SearchPalette.InputField.Colors palette = (ColorPalettes.SearchPalette.InputField.Colors) layoutSource;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The close icon's description is the localizer's "common.clear" text looked
                    // up through ConsentUtils.lookupOrDefault, and its tint comes from the
                    // input-field palette.
                    IconKt.Icon(PainterResources.painterResource(com.allevan.nbaallstar.R.drawable.ic_search_close, composer, 0),
                            ConsentUtils.lookupOrDefault((Localizer) composer.consume(Locals.localLocalizer), "common.clear"), null, palette.tint(composer), composer, 8, 4);
                }
                return unit;
            }
            case 5: {
                WidgetLayout layout = (AccountProfileWidgetLayout) layoutSource;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Same as kind 0 but for an account profile layout, with a different lambda
                    // key and WidgetLayoutBody selector 3.
                    layout.getViewBuilder().build(ComposableLambdas.rememberComposableLambda(1149918153, new WidgetLayoutBody(layout, 3), composer), composer, 6);
                }
                return unit;
            }
            default: {
                BannerWidgetLayout bannerWidgetLayout = (BannerWidgetLayout) layoutSource;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // When no args are bound yet, the branch returns early and nothing is drawn.
                    BannerWidgetLayout.BindArgs args = (BannerWidgetLayout.BindArgs) ((SnapshotState) bannerWidgetLayout.bindArgsState).getValue();
                    if (args == null) {
                        return unit;
                    }
                    BannerWidgetParameters parameters = args.parameters;
                    String title = parameters.title;
                    String subtitle = parameters.subtitle;

                    BannerState.Button2 button = null;
                    BannerWidgetParameters.Button bannerButton = parameters.button;
                    // A banner without a button gets null for it; each path opens a group with its
                    // own key, so the slots stay aligned when a button appears or goes away.
                    if (bannerButton == null) {
                        composer.startReplaceGroup(-441523984);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-441523983);
                        String buttonText = bannerButton.text;
                        String buttonAccessibilityLabel = bannerButton.accessibilityLabel;
                        String buttonIcon = bannerButton.icon;
                        // The BannerButtonAction is rebuilt only when the layout, the button or
                        // the bound args change; otherwise the remembered one is reused.
                        boolean z = composer.changedInstance(bannerWidgetLayout) | composer.changed(bannerButton) | composer.changedInstance(args);
                        Object rememberedValue = composer.rememberedValue();
                        if (z || rememberedValue == Composer.a_3.a) {
                            rememberedValue = new BannerButtonAction(bannerWidgetLayout, 1, bannerButton, args);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        button = new BannerState.Button2(buttonText, buttonAccessibilityLabel, buttonIcon, (Function0) rememberedValue);
                        composer.endReplaceGroup();
                    }
                    // A new BannerState is built on every pass from the title, the subtitle and
                    // the optional button.
                    BannerWidgetKt.BannerContent(new BannerState(title, subtitle, button), Modifier.Companion.INSTANCE, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
