/*
 * Routes a view click to one of three handlers, chosen by the kind given at construction. Kind 0
 * and the default branch each hand the target and the view to a static method of the target's
 * class. Kind 1 handles a project switch inline: it reads the switcher fragment's view state,
 * finishes any onboarding page through its host, finds the matching project in the fragment's
 * layout data, converts that project into switching data, and presents the project-switching
 * feature through the fragment's navigator.
 */
package app.dispatch5;

import android.view.View;

import androidx.lifecycle.d0_2;

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics;
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitcherLayoutData;
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingData;
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingFeature;
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitcherFragment;
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo;
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey;
import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

import features.FeatureData;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.serialization.json.JsonElement;

import navigation.Navigator;

import onboarding.OnboardingHosts;

import solsaria.ProjectSwitchingViewState;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Any kind other than 0 or 1 takes the default branch, so kind 5 acts exactly like kind 2.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the selected branch casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CheckoutFragment.T((CheckoutFragment) obj, view);
                return;
            case 1:
                ProjectSwitcherFragment projectSwitcherFragment = (ProjectSwitcherFragment) obj;
                KProperty<Object>[] properties = ProjectSwitcherFragment.delegatedProperties;
                d0_2 viewState = projectSwitcherFragment.viewState;
                // The loop further down reads viewState again on each step instead of using this
                // snapshot, so it matches against the title current at that moment.
                ProjectSwitchingViewState state = (ProjectSwitchingViewState) viewState.getValue();
                // Only switch when the selected project differs from the current one.
                if (!Intrinsics.areEqual(state.stateHolder.currentProject(), state.title)) {
                    OnboardingPageLayoutData onboardingPageLayoutData = ((ProjectSwitcherLayoutData) projectSwitcherFragment.getData2()).onboardingPageLayoutData;
                    // The onboarding page is finished only when the layout data carries onboarding
                    // data and a host is found; in every other case the switch still goes ahead.
                    if (onboardingPageLayoutData != null) {
                        OnboardingHosts.Host host = OnboardingHosts.findHost(projectSwitcherFragment);
                        if (host != null) {
                            host.finishPage(onboardingPageLayoutData.pageId, true);
                        }
                    }
                    // Linear search for the first project whose content project equals the view
                    // state's title; if none matches, the loop throws NoSuchElementException and
                    // nothing is navigated.
                    Iterator<ProjectSwitcherLayoutData.Project> it = ((ProjectSwitcherLayoutData) projectSwitcherFragment.getData2()).projects.iterator();
                    ProjectSwitcherLayoutData.Project project;
                    do {
                        if (!it.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        project = it.next();
                    } while (!Intrinsics.areEqual(project.content.project, ((ProjectSwitchingViewState) viewState.getValue()).title));
                    // A missing date still yields a ProjectDate, with both start and end set to
                    // null.
                    ProjectSwitcherLayoutData.Project.ProjectDate date = project.date;
                    ProjectSwitchingData.Project switchingProject = new ProjectSwitchingData.Project(project.name, new ProjectSwitchingData.Project.ProjectDate(date != null ? date.start : null, date != null ? date.end : null), project.image, new ProjectSwitchingData.Project.Content(project.content.project, project.content.otaApiUrl));
                    FeatureData<ProjectSwitchingData> featureData = new ProjectSwitchingData(switchingProject, new ScreenNameAnalytics("Project Switching"));
                    ProjectSwitchingFeature.Companion.getClass();
                    FeatureKey featureKey = ProjectSwitchingFeature.featureKey;
                    // The feature data is serialized to JSON and paired with the feature key, so
                    // the navigator receives a FeatureInfo and not the typed data.
                    JsonElement element = featureData.toJson();
                    ((Navigator) projectSwitcherFragment.navigator.getValue()).navigate(new Route.Present(new FeatureInfo(featureKey, element, null)), projectSwitcherFragment);
                    return;
                }
                return;
            default:
                // Default branch, reached for kind 2 and for every other kind not handled above.
                TmxSingleTicketVariantView.d((TmxSingleTicketVariantView) obj, view);
                return;
        }
    }
}
