/*
 * Beyond forwarding target to static helpers, several branches apply fallbacks or throw. Case 1
 * defaults the filtering mode to DEFAULT, and case 9 returns the literal "unavailable" when no
 * description can be made. Case 10 throws the fragment's missing-page error when the title is
 * absent, and case 13 throws when its font resolution state is unset. Case 6 throws on every
 * invoke without reading target, and negative caseIds also reach the default branch.
 */
package lambdas;

import app.compat.r_2;

import android.content.Context;

import androidx.lifecycle.z_2;

import app.content.manager.ContentManager;

import app.storage3.ContentInfoSource;
import app.storage3.ContentKeys;

import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.event.activity.ui.ActivitiesListFragment;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.lists.ListViewModel;
import com.allevan.leapmobile.lorroren.lists.ui.ListFragment;
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingLayoutData;
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment;
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData;
import com.allevan.maps.geomap.ui.GeoMapFragment;
import com.dranotix.tickets.customui.ErrorBannerHelper;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventlist.EventsFragment;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUIKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;

import location.CollectionUtils;

import comparators.i_2;
import comparators.q_2;

import app.placement.p_2;

import app.resolution.TypeKey;

import androidx.compose.runtime.State;

import s0.o0_2;

import androidx.lifecycle.ViewModelStoreOwner;


import x0.x0_2;


/**
 * One kotlin.jvm.functions.Function0 for many unrelated actions, chosen by caseId. target is cast to the type that case
 * expects, so a mismatched pair throws ClassCastException. Every caseId above 15 goes to the
 * default branch.
 */
public final class ViewDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction, so each instance takes the same branch on every invoke.
     */
    public final int caseId;
    public final Object target;

    /**
     * Target comes first and the case number second in the constructor.
     */
    public ViewDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0: {
                TicketPreviewNavigation navigation = (TicketPreviewNavigation) obj;
                return TicketPreviewUIKt.c(navigation);
            }
            case 1: {
                // The cast is to ActivitiesListFragment even though the local is typed
                // ListFragment, so a target that is some other ListFragment still throws
                // ClassCastException.
                ListFragment fragment = (ActivitiesListFragment) obj;
                ListViewModel.SavedFiltering savedFiltering = fragment.savedFiltering;
                FilteringHandler.Mode mode;
                // The assignment inside the condition covers both a null SavedFiltering and one
                // whose mode is null. Either way, mode becomes DEFAULT before the list is built.
                if (savedFiltering == null || (mode = savedFiltering.mode) == null) {
                    mode = FilteringHandler.Mode.DEFAULT;
                }
                return CollectionUtils.listOf(mode, fragment.getFilteringModes());
            }
            case 2: {
                // Does nothing and returns kotlin.Unit.
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                p_2 node = (p_2) obj;
                // y is cleared before the i_2.f and q_2.a calls, which then run in this fixed
                // order. The case returns Boolean.TRUE whenever none of them throws.
                node.y = null;
                i_2.f(node).i0();
                i_2.f(node).g0();
                q_2.a(node);
                return Boolean.TRUE;
            }
            case 4: {
                o0_2 state = (o0_2) obj;
                return TicketsPagerKt.l(state);
            }
            case 5: {
                EventsFragment eventsFragment = (EventsFragment) obj;
                return EventsFragment.D(eventsFragment);
            }
            case 6: {
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            }
            case 7: {
                Context context = (Context) obj;
                return UserInfoManager.a(context);
            }
            case 8: {
                GeoMapFragment geoMapFragment = (GeoMapFragment) obj;
                return GeoMapFragment.lazyValue(geoMapFragment);
            }
            case 9: {
                // The ContentManager comes from TypeKey.produce with the source's
                // contentManagerKey and an empty argument array, and is then cast. A null content
                // and a null describe result both end in the "unavailable" fallback below.
                ContentManager contentManager = (ContentManager) TypeKey.produce(((ContentInfoSource) obj).contentManagerKey, new Object[0]);
                Content content = contentManager.getContent();
                if (content != null) {
                    String key = ContentKeys.describe(content);
                    if (key != null) {
                        return key;
                    }
                }
                return "unavailable";
            }
            case 10: {
                ProjectSwitchingFragment fragment = (ProjectSwitchingFragment) obj;

                // getData is cast to ProjectSwitchingLayoutData, so a different data type throws
                // ClassCastException before the title check.
                ProjectSwitchingLayoutData layoutData = (ProjectSwitchingLayoutData) fragment.getData();
                OnboardingPageLayoutData level = layoutData.onboardingPage;

                if (level != null) {
                    String title = level.title;
                    if (title != null) {
                        return title;
                    }
                }

                // missingPageError supplies the exception thrown here when the onboarding page or
                // its title is null, so this case never returns null.
                throw fragment.missingPageError();
            }
            case 11: {
                ErrorBannerHelper errorBannerHelper = (ErrorBannerHelper) obj;
                return ErrorBannerHelper.a(errorBannerHelper);
            }
            case 12: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) obj;
                return z_2.c(owner);
            }
            case 13: {
                State fontResolutionState = ((x0_2) obj).h;
                // A null h throws the exception returned by r_2.m with the message below.
                // Otherwise the state's value is read and discarded, so the case runs for the read
                // itself.
                if (fontResolutionState == null) {
                    throw r_2.m("Font resolution state is not set.");
                }
                fontResolutionState.getValue();
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                TmxSingleTicketView tmxSingleTicketView = (TmxSingleTicketView) obj;
                return TmxSingleTicketView.T(tmxSingleTicketView);
            }
            case 15: {
                TmxTicketAccessPagerView tmxTicketAccessPagerView = (TmxTicketAccessPagerView) obj;
                return TmxTicketAccessPagerView.s(tmxTicketAccessPagerView);
            }
            default: {
                TmxTicketsPagerView tmxTicketsPagerView = (TmxTicketsPagerView) obj;
                return TmxTicketsPagerView.E0(tmxTicketsPagerView);
            }
        }
    }
}
