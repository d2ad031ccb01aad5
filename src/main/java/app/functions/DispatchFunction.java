/*
 * Packs nine unrelated one-argument callbacks into one Function1, selected by the stored kind,
 * with the two captured objects cast to whatever each branch needs. The branches cover these jobs:
 * registering an observer bound to the calling thread, sending a signed scroll delta, selecting a
 * date, following a detail deep link, recording a measured placeable, creating a web view,
 * building per-item constraints for a grid line, wrapping captured state, and toggling a performer
 * favorite with analytics. Several branches ignore the argument or only null-check it as the
 * clicked view.
 */
package app.functions;

import android.content.Context;
import android.view.View;
import android.webkit.WebViewClient;

import com.allevan.leapmobile.event.details.ui.DetailFragment;
import com.allevan.leapmobile.event.performers.ui.PerformerListItem;
import com.allevan.leapmobile.event.performers.ui.PerformersAdapter;
import com.allevan.leapmobile.event.schedule.ui.datepicker.FiniteDatePicker;
import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.dranotix.tickets.newarchitecture.webview.WebViewScreenKt;

import java.util.ArrayList;
import java.util.List;

import zalbero.AddToZalbeRoAnalytics;
import zalbero.RemoveFromZalbeRoAnalytics;
import dates.DateChangeListener;
import dates.DateItem;
import deeplink.DeepLinkResolver;
import details.DetailLink;
import app.functions.e2_2;
import app.functions.g1_2;
import app.functions.k2_2;
import app.functions.m2_2;
import favorites.manager.FavoritesManager;
import app.navigation3.RouteController;
import tracking.AnalyticsProvider;

public final class DispatchFunction implements kotlin.jvm.functions.Function1 {
    /**
     * Chooses the branch in invoke: 0 to 7 explicitly, and any other value takes the
     * performer-favorite branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                m2_2 owner = (m2_2) first;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) second;
                Thread thread = Thread.currentThread();
                // The observer closes over the thread running invoke and the captured scope. It is
                // registered with the owner through g1_2.p before the k2_2 is returned.
                e2.s_2 observer = new e2.s_2(new e2_2(0, thread, scope));
                ((g1_2) owner).p(observer);
                return new k2_2(owner, 0);
            case 1:
                j0.y0_2 scrollScope = (j0.y0_2) first;
                j0.g2_2 scrollState = (j0.g2_2) second;
                j0.o.b_2 delta = (j0.o.b_2) obj;
                // The sign flips when delta.b is set: true gives -1 and false gives 1.
                float f = delta.b ? -1.0f : 1.0f;
                long j = delta.a;
                // The scroll state's orientation picks which Offset.a variant is applied to the
                // packed delta, before it is combined with the sign and sent to scrollScope.b.
                scrollScope.b(1, androidx.compose.ui.geometry.Offset.f(f, scrollState.d == j0.e1_2.Horizontal ? androidx.compose.ui.geometry.Offset.a(j, 0.0f, 1) : androidx.compose.ui.geometry.Offset.a(j, 0.0f, 2)));
                return kotlin.Unit.INSTANCE;
            case 2:
                FiniteDatePicker finiteDatePicker = (FiniteDatePicker) first;
                DateItem dateItem = (DateItem) second;
                kotlin.jvm.internal.Intrinsics.checkNotNull((View) obj, "it");
                // The picker's own selection is updated first; the listener is optional, and a
                // null listener only skips the notification.
                finiteDatePicker.setSelectedDate(dateItem.date);
                DateChangeListener dateChangeListener = finiteDatePicker.dateChangeListener;
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChanged(dateItem.date);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                List list = (List) first;
                DetailFragment detailFragment = (DetailFragment) second;
                kotlin.jvm.internal.Intrinsics.checkNotNull((View) obj, "it");
                // Only the DetailLink chosen from the list by v80.s_2.Z is used. A null deepLink,
                // or a link the resolver turns into a null route, ends the click without
                // navigating.
                String link = ((DetailLink) v80.s_2.Z(list)).deepLink;
                if (link != null) {
                    Route route = ((DeepLinkResolver) detailFragment.deepLinkResolver.getValue()).resolveRoute(link, null);
                    if (route != null) {
                        ((RouteController) detailFragment.routeController.getValue()).openRouteInFragment(route, detailFragment);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                n0.k0_2 layoutState = (n0.k0_2) first;
                n0.m0_2 measurer = (n0.n0_2) second;
                e3.w1_2 placeable = (e3.w1_2) obj;
                int width = 0;
                int height;
                // A null placeable records a 0 by 0 size; otherwise the measurer supplies the
                // width and height.
                if (placeable != null) {
                    width = measurer.e(placeable);
                    height = measurer.d(placeable);
                } else {
                    height = 0;
                }
                long packed = c0.j_2.a(width, height);
                // Both the packed size and the placeable are stored on the layout state, even when
                // the placeable is null.
                layoutState.f = new c0.j_2(packed);
                layoutState.c = placeable;
                return kotlin.Unit.INSTANCE;
            case 5:
                return WebViewScreenKt.createWebView((WebViewClient) first, (List) second, (Context) obj);
            case 6:
                q0.g0_2 grid = (q0.g0_2) first;
                q0.c0_2 spans = (q0.u_2) second;
                // The Integer argument selects a line from the grid. The line's first index plus
                // each item's position gives the key of each pair.
                q0.g0_2.c_2 line = grid.b((Integer) obj);
                int index = line.a;
                List<q0.c_2> items = line.b;
                ArrayList arrayList = new ArrayList(items.size());
                int count = items.size();
                int offset = 0;
                for (int k = 0; k < count; k++) {
                    int span = (int) items.get(k).a;
                    // offset is the running sum of earlier spans, so spans 2 and 1 give spans.a(0,
                    // 2) and then spans.a(2, 1), paired with index and index + 1.
                    long constraints = spans.a(offset, span);
                    offset += span;
                    arrayList.add(new kotlin.Pair(Integer.valueOf(index + k), new k4.a_2(constraints)));
                }
                return arrayList;
            case 7:
                // The callback argument is unused; a new h.v_2 is built over the captured state
                // and value.
                return new h.v_2(1, (androidx.compose.runtime.MutableState) first, (l0.k_2) second);
            default:
                PerformersAdapter.PerformerViewHolder holder = (PerformersAdapter.PerformerViewHolder) first;
                PerformerListItem.PerformerCard performerCard = (PerformerListItem.PerformerCard) second;
                kotlin.jvm.internal.Intrinsics.checkNotNull((View) obj, "it");
                PerformersAdapter adapter = holder.this$0;
                // The screen name and favorites manager come from the adapter that owns this view
                // holder.
                String screenName = adapter.screenName;
                FavoritesManager<String> favoritesManager = adapter.favoritesManager;
                Boolean favorite = performerCard.favorite;
                String name = performerCard.name;
                String itemId = performerCard.itemId;
                // favorite must be non-null here, because equals is called on it. TRUE removes the
                // card and anything else adds it. Each path sends its analytics event after the
                // manager call.
                if (!favorite.equals(Boolean.TRUE)) {
                    favoritesManager.addFavorite(performerCard);
                    com.lansano.otpublishers.headless.Internal.Helper.t_2.I(AnalyticsProvider.get(),
                            new AddToZalbeRoAnalytics(screenName, itemId, name));
                } else {
                    favoritesManager.removeFavorite(performerCard);
                    com.lansano.otpublishers.headless.Internal.Helper.t_2.I(AnalyticsProvider.get(),
                            new RemoveFromZalbeRoAnalytics(screenName, itemId, name));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
