/*
 * A one-argument function whose invoke picks a case by the type code fixed at construction,
 * casting the stored args object and the argument to that case's types. Cases store a database,
 * push a configuration update, forward to fragment and view-model handlers, and prune date-keyed
 * preferences. Others set a content description, destroy preview items, consume a drag delta while
 * scheduling prefetches, test a bundle for a key, or write a Boolean into mutable state. Every
 * type code other than 0 to 11 reaches the default case. The only state is the two final fields,
 * set once.
 */
package app.wiring;

import android.os.Bundle;

import app.text.spans.Preconditions;
import app.collection.ObjectList;
import handlers.ConfigurationHolder;
import handlers.ConfigurationSink;
import app.configupdate.ConfigUpdate;
import app.database.Database;
import app.dates.DateKeyFormatter;
import app.holder.MutableHolder;
import app.layout.PreviewItem;
import app.layout.PreviewState;
import app.layout.Remeasurer;
import app.lazy.Prefetcher;
import app.lazy.ScopeInvalidator;
import app.lazylist.DragController;
import app.lazylist.Item;
import app.lazylist.LayoutInfo;
import app.lazylist.MeasureResult;
import app.lazylist.PrefetchState;
import app.lazylist.PrefetchStrategy;
import app.list.state.ListItemModel;
import app.preferences.PreferenceKeys;
import app.preferences.Preferences;
import app.semantics.SemanticsHelper;
import app.semantics.SemanticsPropertyReceiver;
import app.state.MutableState;
import app.state.ScrollState;
import app.strings.Strings;

import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegateImpl;
import com.dranotix.purchase.internal.util.Event;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

// One parameter invoked action class
public final class StateDispatcher implements Function1 {

    /**
     * Selects the case run by invoke. Values outside 0 to 11 fall to the default, which writes a
     * Boolean state.
     */
    public final int type;
    public final Object args;

    /**
     * Unlike the other dispatchers' two-argument constructor, args comes first and the type code
     * second.
     */
    public StateDispatcher(Object args, int type) {
        this.type = type;
        this.args = args;
    }

    @Override
    public Object invoke(Object item) {
        switch (type) {
            case 0:
                {
                    ProductFacts productFacts = (ProductFacts) args;
                    Database db = (Database) item;
                    Intrinsics.checkNotNullParameter(db, "db");
                    // The database is stored on the receiver, replacing any earlier value.
                    productFacts.appPreference = db;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ConfigurationHolder holder = (ConfigurationHolder) args;
                    ConfigUpdate update = (ConfigUpdate) item;
                    // The provider is called on every invoke, so each update goes to whichever
                    // sink it returns at that moment.
                    ConfigurationSink configurationSink = (ConfigurationSink) holder.provider.invoke();
                    configurationSink.invoke(update);
                    return Unit.INSTANCE;
                }
            case 2:
                // Cases 2 to 5 cast both values and return the matching handler's result
                // unchanged.
                return PurchaseFragment.onMfaFailed((PurchaseFragment) args, (
                        Event) item);
            case 3:
                {
                    String mfaJson = (String) item;
                    return PurchaseViewModel.invokeInitMfaWebCallback((PurchaseViewModel)
                            args, mfaJson);
                }
            case 4:
                return MenuDelegateImpl.onFavoriteRemoved((MenuDelegateImpl)
                        args, (Boolean) item);
            case 5:
                {
                    ScrollState scrollState = (ScrollState) args;
                    Float it = (Float) item;
                    return OrdersScreenKt.onScrollOffsetChanged(scrollState, it);
                }
            case 6:
                {
                    // Keeps only the date entries that contain today's date and stores how many remain under the root key.
                    DateKeyFormatter dateKeyFormatter = (DateKeyFormatter) args;
                    Preferences session = (Preferences) item;
                    PreferenceKeys.Key rootKey = DateKeyFormatter.rootKey;
                    long rootValue = 0L;
                    for (Map.Entry entry : session.asMap().entrySet()) {
                        // Only entries whose value is a Set are examined. Entries of any other
                        // type, including the root count, are left as they are.
                        if (entry.getValue() instanceof Set) {
                            PreferenceKeys.Key key = (PreferenceKeys.Key) entry.getKey();
                            Set values = (Set) entry.getValue();
                            String currentDateStr = dateKeyFormatter.formatDate(System.currentTimeMillis());
                            // A set containing today's formatted date is replaced by an
                            // unmodifiable set holding only that date and counted. For example, a
                            // = {today, yesterday} becomes {today}, while b = {yesterday} is
                            // removed, leaving a root count of 1.
                            if (values.contains(currentDateStr)) {
                                Object[] elements = {currentDateStr};
                                HashSet set = new HashSet<>(1);
                                Object element = elements[0];
                                Objects.requireNonNull(element);
                                if (!set.add(element)) {
                                    throw new IllegalArgumentException(Strings.withPrefix(element, "duplicate element: "));
                                }
                                session.put(key, Collections.unmodifiableSet(set));
                                rootValue += 1L;
                                continue;
                            }
                            session.remove(key);
                        }
                    }
                    // With no remaining date entries, the root key is removed rather than stored
                    // as 0.
                    if (rootValue == 0L) {
                        session.remove(rootKey);
                    } else {
                        session.put(rootKey, rootValue);
                    }
                    // Unlike the other cases, this one returns null instead of Unit.
                    return null;
                }
            case 7:
                {
                    ListItemModel.ListItem item1 = (ListItemModel.ListItem) args;
                    SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) item;
                    SemanticsPropertyReceiver semanticsPropertyReceiver = semantics;
                    Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                    String str = item1.favIconDescription;

                    // A missing description becomes the empty string, so a content description is
                    // always set.
                    if (str == null) {
                        str = "";
                    }

                    SemanticsHelper.setContentDescription(str, semantics);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ObjectList list = (ObjectList) args;
                    PreviewState.PreviewStateHolder scope = (PreviewState.PreviewStateHolder) item;
                    Object[] elementData = list.elements;
                    int size = list.size;

                    // Only the first size slots of the backing array are destroyed; slots past
                    // size are never read.
                    for (int i = 0; i < size; ++i) {
                        PreviewItem input = (PreviewItem) elementData[i];
                        input.destroy();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                return PrePurchaseBaseFragment.handleMenuVisibilityChange((PrePurchaseBaseFragment) args, (Boolean) item);
            case 10:
                {
                    // Consumes a drag delta: scrolls the current layout without remeasuring when possible
                    // and schedules prefetching in the scroll direction.
                    DragController controller = (DragController) args;
                    PrefetchState prefetchState = controller.prefetchState;
                    PrefetchStrategy strategy = controller.prefetchStrategy;
                    boolean prefetchingEnabled = controller.prefetchingEnabled;
                    // The incoming delta is negated here and negated again on return, so the
                    // caller gets back the portion used in its own sign.
                    float distance = -(Float) item;
                    // A delta toward an edge that cannot scroll further is dropped entirely, and 0
                    // is returned.
                    if (distance < 0.0F && !controller.canScrollForward() || distance > 0.0F && !controller.canScrollBackward()) {
                        distance = 0.0F;
                    } else {
                        // Any pending scroll must have been consumed (within half a pixel) before
                        // a new drag begins.
                        if (!(Math.abs(controller.scrollToBeConsumed) <= 0.5F)) {
                            Preconditions.failCheck("entered drag with non-zero pending scroll");
                        }
                        boolean scrollingForward = true;
                        controller.dragStarted = true;
                        controller.scrollToBeConsumed += distance;
                        // Layout work happens only once more than half a pixel is pending. The
                        // amount is rounded, so a pending 2.6 becomes a shift of 3.
                        if (Math.abs(controller.scrollToBeConsumed) > 0.5F) {
                            float preScrollToBeConsumed = controller.scrollToBeConsumed;
                            int intDelta = Math.round(preScrollToBeConsumed);
                            // copyWithScrollDelta returns null when the current layout cannot
                            // simply be shifted. If the approach layout cannot be shifted either,
                            // the whole fast path is abandoned.
                            MeasureResult scrolled = ((MeasureResult) ((MutableState) controller.layoutInfoState).getValue()).copyWithScrollDelta(intDelta, !controller.lookaheadOccurred);
                            if (scrolled != null) {
                                MeasureResult approach = controller.approachLayoutInfo;
                                if (approach != null) {
                                    MeasureResult scrolledApproach = approach.copyWithScrollDelta(intDelta, true);
                                    if (scrolledApproach != null) {
                                        controller.approachLayoutInfo = scrolledApproach;
                                    } else {
                                        scrolled = null;
                                    }
                                }
                            }
                            if (scrolled != null) {
                                controller.applyMeasureResult(scrolled, controller.lookaheadOccurred, true);
                                ScopeInvalidator.invalidate(controller.placementScopeInvalidator);
                                // The difference between the pending amount before and after
                                // applying the layout is the distance actually scrolled in this
                                // pass.
                                float scrollDelta = preScrollToBeConsumed - controller.scrollToBeConsumed;
                                if (prefetchingEnabled) {
                                    if (!scrolled.getVisibleItems().isEmpty()) {
                                        // Only a negative delta counts as scrolling forward; zero
                                        // counts as backward.
                                        if (!(scrollDelta < 0.0F)) {
                                            scrollingForward = false;
                                        }
                                        int index = PrefetchStrategy.indexToPrefetch(scrolled, scrollingForward);
                                        if (index >= 0 && index < scrolled.getTotalItemsCount()) {
                                            // A new prefetch is scheduled only when the target
                                            // index changes. A change of direction first cancels
                                            // the old handle.
                                            if (index != strategy.prefetchIndex) {
                                                if (strategy.wasScrollingForward != scrollingForward) {
                                                    strategy.prefetchIndex = -1;
                                                    Prefetcher.Handle handle = strategy.currentPrefetchHandle;
                                                    if (handle != null) {
                                                        handle.cancel();
                                                    }
                                                    strategy.currentPrefetchHandle = null;
                                                }
                                                strategy.wasScrollingForward = scrollingForward;
                                                strategy.prefetchIndex = index;
                                                strategy.currentPrefetchHandle = prefetchState.schedulePrefetch(index);
                                            }
                                            if (scrollingForward) {
                                                Item lastItem = CollectionsKt.last(scrolled.getVisibleItems());
                                                int spacing = scrolled.getMainAxisItemSpacing();
                                                int offset = lastItem.getOffset();
                                                // The prefetch turns urgent when the space left past
                                                // the viewport end is less than the distance just
                                                // scrolled. For example, last item offset 900, size
                                                // 150, spacing 10 and viewport end 1000 leave 60,
                                                // which is less than a scroll of 80.
                                                if (lastItem.getSize() + offset + spacing - scrolled.getViewportEndOffset() < -scrollDelta) {
                                                    Prefetcher.Handle handle = strategy.currentPrefetchHandle;
                                                    if (handle != null) {
                                                        handle.markAsUrgent();
                                                    }
                                                }
                                            } else {
                                                Item firstItem = CollectionsKt.first(scrolled.getVisibleItems());
                                                // When going backward, the prefetch turns urgent
                                                // once the hidden part before the first item is
                                                // smaller than the scrolled distance. For example,
                                                // viewport start 0 and first offset -30 leave 30,
                                                // which is less than 50.
                                                if (scrolled.getViewportStartOffset() - firstItem.getOffset() < scrollDelta) {
                                                    Prefetcher.Handle handle = strategy.currentPrefetchHandle;
                                                    if (handle != null) {
                                                        handle.markAsUrgent();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The last pass delta is recorded only while prefetching is
                                    // enabled.
                                    strategy.previousPassDelta = scrollDelta;
                                }
                            } else {
                                // When shifting fails, a full remeasure is forced. The same
                                // prefetch rules then run against the layout info the controller
                                // reports.
                                Remeasurer remeasurer = controller.remeasurer;
                                if (remeasurer != null) {
                                    remeasurer.forceRemeasure();
                                }
                                float scrollDelta = preScrollToBeConsumed - controller.scrollToBeConsumed;
                                LayoutInfo layoutInfo = controller.getLayoutInfo();
                                if (prefetchingEnabled) {
                                    if (!layoutInfo.getVisibleItems().isEmpty()) {
                                        if (!(scrollDelta < 0.0F)) {
                                            scrollingForward = false;
                                        }
                                        int index = PrefetchStrategy.indexToPrefetch(layoutInfo, scrollingForward);
                                        if (index >= 0 && index < layoutInfo.getTotalItemsCount()) {
                                            if (index != strategy.prefetchIndex) {
                                                if (strategy.wasScrollingForward != scrollingForward) {
                                                    strategy.prefetchIndex = -1;
                                                    Prefetcher.Handle handle = strategy.currentPrefetchHandle;
                                                    if (handle != null) {
                                                        handle.cancel();
                                                    }
                                                    strategy.currentPrefetchHandle = null;
                                                }
                                                strategy.wasScrollingForward = scrollingForward;
                                                strategy.prefetchIndex = index;
                                                strategy.currentPrefetchHandle = prefetchState.schedulePrefetch(index);
                                            }
                                            if (scrollingForward) {
                                                Item lastItem = CollectionsKt.last(layoutInfo.getVisibleItems());
                                                int spacing = layoutInfo.getMainAxisItemSpacing();
                                                int offset = lastItem.getOffset();
                                                if (lastItem.getSize() + offset + spacing - layoutInfo.getViewportEndOffset() < -scrollDelta) {
                                                    Prefetcher.Handle handle = strategy.currentPrefetchHandle;
                                                    if (handle != null) {
                                                        handle.markAsUrgent();
                                                    }
                                                }
                                            } else {
                                                Item firstItem = CollectionsKt.first(layoutInfo.getVisibleItems());
                                                if (layoutInfo.getViewportStartOffset() - firstItem.getOffset() < scrollDelta) {
                                                    Prefetcher.Handle handle = strategy.currentPrefetchHandle;
                                                    if (handle != null) {
                                                        handle.markAsUrgent();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    strategy.previousPassDelta = scrollDelta;
                                }
                            }
                        }
                        // Whatever is still pending beyond half a pixel is taken out of the
                        // returned amount and cleared. For example, an input of 10 of which 4
                        // stays pending returns 6.
                        if (!(Math.abs(controller.scrollToBeConsumed) <= 0.5F)) {
                            distance -= controller.scrollToBeConsumed;
                            controller.scrollToBeConsumed = 0.0F;
                        }
                    }
                    return -distance;
                }
            case 11:
                {
                    Ref.ObjectRef args2 = (Ref.ObjectRef) args;
                    String it2 = (String) item;
                    Intrinsics.checkNotNullParameter(it2, "key");
                    Object element = args2.element;
                    // Yields true when no bundle is held or the bundle lacks the key.
                    return element == null || !((Bundle) element).containsKey(it2);
                }
            default:
                {
                    MutableHolder holder = (MutableHolder) args;
                    Boolean value = (Boolean) item;
                    ((MutableState) holder.state).setValue(value);
                    return Unit.INSTANCE;
                }
        }
    }
}
