/*
 * Dispatches a two-argument composable call on the kind chosen at construction: kind 0 renders the
 * interests screen for a fragment, kind 1 renders a main action card, kind 2 wraps another
 * composable function in MaterialContent, and any other kind renders a widget layout. Each branch
 * casts target to the type it needs. Except in kind 2, p1 is the Composer and p2 the changed
 * flags, and the branch skips when shouldExecute says nothing changed. Click handlers are
 * remembered and rebuilt only when the fragment instance differs from the last pass.
 */
package app.compose.lambdas;

import actions.FragmentAction;

import androidx.compose.runtime.Composer;

import app.di.bindings3.CmsModuleDispatcher;

import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment.InterestClickHandler;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment.ConfirmClickHandler;
import com.allevan.leapmobile.lorroren.interests.viewmodel.InterestsViewModel;
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardDataActionButton;
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardLayoutData;
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment;
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData;
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.titlecounterwidget.BrameMexWidgetLayout;

import kotlin.Unit;

import app.dispatch4.DispatchAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import host.FragmentHost;

import app.interests.InterestsState;

import lambda.ComposableLambdas;

import lifecycle.FlowStates;

import ui.compose.MainActionCardView;

import material.MaterialContent;

import onboarding.CounterProvider;
import onboarding.OnboardingController;
import onboarding.PageCounter;

import reflect.KFunction;
import reflect.KProperty;

import runtime.ChangedFlags;
import runtime.MutableState;
import runtime.MutableStateImpl;
import runtime.State;

/**
 * Composable two-argument bodies selected by kind. target must match the cast in the chosen
 * branch, and any kind other than 0, 1 or 2 is treated as a BrameMexWidgetLayout.
 */
public final class ComposableSwitchFunction2 implements Function2 {
    /**
     * Selects the branch in invoke; fixed at construction.
     */
    public final int kind;
    /**
     * Fragment, layout or function the chosen branch works on; its runtime type must match that
     * branch's cast or invoke throws ClassCastException.
     */
    public final Object target;

    public ComposableSwitchFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The int argument is ignored and kind is fixed at 2, so the wrapped function is always
     * provided through MaterialContent.
     */
    public ComposableSwitchFunction2(int ignored, Function2 function2) {
        this.kind = 2;
        this.target = function2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final int selector = kind;
        String skipTitle = null;
        Object value = null;
        // Read once and compared with each remembered slot to decide whether a value must be
        // created and stored.
        Object empty = Composer.Companion.a;
        final Object target = this.target;
        switch (selector) {
            case 0 -> {
                InterestsFragment fragment = (InterestsFragment) target;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                KProperty<Object>[] delegatedProperties = InterestsFragment.delegatedProperties;
                if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
                    // Collects the view model's state flow into a composition State; a null value
                    // draws nothing further down.
                    State interestsState = FlowStates.collect(((InterestsViewModel) fragment.viewModel.getValue()).stateFlow, null, composer);
                    // The page counter is computed only when the remembered slot holds the value
                    // read into empty; after that, later passes reuse the stored mutable state
                    // even if the fragment's data changes.
                    Object remembered = composer.rememberedValue();
                    if (remembered == empty) {
                        FragmentHost.Entry entry = FragmentHost.of(fragment);
                        // A missing host entry, onboarding controller or counter provider leaves
                        // value null, so the remembered counter is null.
                        if (entry != null) {
                            OnboardingController onboarding = entry.onboarding();
                            if (onboarding != null) {
                                CounterProvider counterProvider = onboarding.counterProvider();
                                if (counterProvider != null) {
                                    OnboardingPageLayoutData onboardingPageLayoutData = ((InterestsLayoutData) fragment.getData2()).onboardingPageLayoutData;
                                    String pageId;
                                    // A missing page layout or page id falls back to the empty
                                    // string before the provider is asked for a counter.
                                    if (onboardingPageLayoutData == null || (pageId = onboardingPageLayoutData.pageId) == null) {
                                        pageId = "";
                                    }
                                    value = counterProvider.counterFor(pageId);
                                }
                            }
                        }
                        remembered = androidx.compose.runtime.i_2.g(value);
                        composer.updateRememberedValue(remembered);
                    }
                    State counterState = (MutableState) remembered;
                    InterestsState state = (InterestsState) interestsState.getValue();
                    // The two replace-group keys keep the null-state and drawn-state shapes apart
                    // across recompositions.
                    if (state == null) {
                        composer.startReplaceGroup(1447568356);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1447568357);
                        // Each handler is recreated when the fragment instance differs from the
                        // last pass or when nothing has been remembered yet.
                        boolean fragmentChanged = composer.changedInstance(fragment);
                        Object interestClick = composer.rememberedValue();
                        if (fragmentChanged || interestClick == empty) {
                            interestClick = new InterestClickHandler(fragment);
                            composer.updateRememberedValue(interestClick);
                        }
                        Function2 onInterestClick = (Function2) (KFunction) interestClick;
                        boolean fragmentChanged2 = composer.changedInstance(fragment);
                        Object confirmClick = composer.rememberedValue();
                        if (fragmentChanged2 || confirmClick == empty) {
                            confirmClick = new ConfirmClickHandler(fragment);
                            composer.updateRememberedValue(confirmClick);
                        }
                        // The interests layout receives the state, both handlers cast to function
                        // types, and the remembered counter, which may be null.
                        InterestsLayout.render(state, onInterestClick, (Function0) (KFunction) confirmClick, (PageCounter) counterState.getValue(), composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                MainActionCardFragment fragment1 = (MainActionCardFragment) target;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                KProperty<Object>[] delegatedProperties = MainActionCardFragment.delegatedProperties;
                if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
                    // The main title stays null when the layout data has no main button, and the
                    // skip title likewise stays null without a skip button.
                    MainActionCardDataActionButton mainButton = ((MainActionCardLayoutData) fragment1.getData2()).mainButton;
                    String title = mainButton != null ? mainButton.title : null;
                    boolean fragmentChanged = composer.changedInstance(fragment1);
                    Object mainAction = composer.rememberedValue();
                    if (fragmentChanged || mainAction == empty) {
                        // The main action is a DispatchAction of kind 4 on the fragment,
                        // remembered under the same rebuild rule as the interests handlers.
                        mainAction = new DispatchAction(fragment1, 4);
                        composer.updateRememberedValue(mainAction);
                    }
                    Function0 dispatch = (Function0) mainAction;
                    MainActionCardDataActionButton skipButton = ((MainActionCardLayoutData) fragment1.getData2()).skipButton;
                    if (skipButton != null) {
                        skipTitle = skipButton.title;
                        value = skipTitle;
                    }
                    boolean fragmentChanged2 = composer.changedInstance(fragment1);
                    Object skipAction = composer.rememberedValue();
                    if (fragmentChanged2 || skipAction == empty) {
                        skipAction = new FragmentAction(fragment1, 2);
                        composer.updateRememberedValue(skipAction);
                    }
                    // The loading flag is read from the fragment's mutable state on every executed
                    // pass and passed with both titles and both actions.
                    MainActionCardView.render(title, dispatch, skipTitle, (Function0) skipAction, (Boolean) ((MutableStateImpl) fragment1.isLoading).getValue(), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                Function2 function = (Function2) target;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                MaterialContent.provide(function, composer, ChangedFlags.update(1));
                return Unit.INSTANCE;
            }
            default -> {
                // Every kind other than 0, 1 and 2 lands here, so target must be a
                // BrameMexWidgetLayout; its view builder receives a remembered lambda built from a
                // CmsModuleDispatcher of kind 3 on the layout.
                WidgetLayout widgetLayout = (BrameMexWidgetLayout) target;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                int defaultMargin = BrameMexWidgetLayout.DEFAULT_MARGIN;
                if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
                    widgetLayout.getViewBuilder().render(ComposableLambdas.remember(-440681551, new CmsModuleDispatcher(widgetLayout, 3), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
