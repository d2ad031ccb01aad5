/*
 * Another index-dispatched Function0, whose branches each build one value on demand. The values
 * include kotlinx.serialization serializers for enums, lists and sealed types, colors from the
 * default palette, a main-thread Handler, and a Localizer resolved from the application's
 * container. Apart from the final index no state is kept, so each invoke runs the chosen branch
 * again and returns whatever it yields.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.allevan.leapmobile.core.content.manager.ConcreteContentHistory;
import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.event.details.ui.DetailFragment;
import com.allevan.leapmobile.event.performers.PerformersListLayoutData;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction;
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView;
import com.allevan.leapmobile.event.schedule.viewmodel.ViewState;
import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.lists.ListViewModel;
import com.allevan.leapmobile.lorroren.onboarding.ads.ui.DalvoNexFragment;
import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;
import com.allevan.leapmobile.lorroren.topbar.TopBarState;
import com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar;
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData;
import com.allevan.leapmobile.pelvalia.conditions.CustomAnswerCondition;
import com.dranotix.tickets.eventanalytic.AnalyticsQueue;
import com.dranotix.tickets.newarchitecture.assign.common.ui.RetryDialogKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.CancelTransferDialogKt;

import core.AppUtils;
import localization.Localizer;
import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;
import java.util.Arrays;

public final class IndexedSupplier implements Function0 {
    /**
     * Cases 0 to 20 each have a branch. Any other index runs the default branch,
     * DependantSectionKt.p.
     */
    public final int caseIndex;

    public IndexedSupplier(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return CancelTransferDialogKt.b();
            case 1:
                ConcreteContentHistory.PersistedData.Companion historyCompanion = ConcreteContentHistory.PersistedData.Companion;
                return new dd0.y0_2<>(Content.$serializer.INSTANCE);
            case 2:
                TopBarState.TopBarButton.Companion buttonCompanion = TopBarState.TopBarButton.Companion;
                // Passes the fully qualified enum name together with all Side constants in
                // declaration order.
                return a2.v_2.K("com.allevan.leapmobile.lorroren.ui.views.navigationcontrols.KibaToolbar.Side", KibaToolbar.Side.values());
            case 3:
                // The string array and the annotation array each hold two entries, lined up by
                // position with the constants from values(). A new Style constant would need an
                // entry in each array.
                return a2.v_2.J("com.allevan.leapmobile.lorroren.color.DefaultColors.StatusBar.Style", DefaultColors.StatusBar.Style.values(), new String[]{"light", "dark"}, new Annotation[][]{null, null});
            case 4:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.primary;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().accent.secondary;
            case 6:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().background.tertiary;
            case 7:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().brand.secondary;
            case 8:
                DalvoNexFragment.Companion dalvoNexCompanion = DalvoNexFragment.Companion;
                // Unlike the ColorScope cases, this branch reads the onboarding palette's
                // background and converts it with toColor().
                return ColorPalettes.onboarding.background.toColor();
            case 9:
                // Creates a new Handler bound to the main looper on every call. Work posted to it
                // runs on the main thread, whichever thread called invoke.
                return new Handler(Looper.getMainLooper());
            case 10:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().text.secondary;
            case 11:
                return AnalyticsQueue.c();
            case 12:
                kotlin.reflect.KProperty<Object>[] detailProperties = DetailFragment.delegatedProperties;
                config.AppConfig container = AppUtils.getApp();
                Object[] parameters = new Object[0];
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                kotlin.reflect.KClass localizerClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Localizer.class);
                container.api.ArgsBundle parameterHolder = new container.api.ArgsBundle(Arrays.copyOf(parameters, 0));
                // Resolves a Localizer from the application's container with no parameters. The
                // empty argument array is copied into an ArgsBundle. The result is unwrapped
                // through CoroutineBridge before the cast, which throws ClassCastException if
                // another type comes back.
                return (Localizer) bridge.CoroutineBridge.unwrap(((config.AppConfig) container).resolveInstance(localizerClass, unit, parameterHolder));
            case 13:
                ScheduleAction.User.ViewSelected.Companion viewSelectedCompanion = ScheduleAction.User.ViewSelected.Companion;
                return SelectedView.Companion.serializer();
            case 14:
                ViewState.HeaderState.Companion headerStateCompanion = ViewState.HeaderState.Companion;
                // Builds the TopBarState serializer with ScheduleAction's serializer as its type
                // argument, so the generic payload inside TopBarState is encoded as a
                // ScheduleAction.
                return TopBarState.Companion.serializer(ScheduleAction.Companion.serializer());
            case 15:
                // As with the StatusBar style, the two names and the two null annotation entries
                // line up by position with the Method constants from values().
                return a2.v_2.J("com.allevan.leapmobile.pelvalia.conditions.CustomAnswerCondition.Method", CustomAnswerCondition.Method.values(), new String[]{"equals", "contains"}, new Annotation[][]{null, null});
            case 16:
                ListViewModel.SavedFiltering.Companion savedFilteringCompanion = ListViewModel.SavedFiltering.Companion;
                return FilteringHandler.Mode.Companion.serializer();
            case 17:
                return dv.d0_2.c(46);
            case 18:
                return RetryDialogKt.d();
            case 19:
                SearchEntry.Companion searchEntryCompanion = SearchEntry.Companion;
                return SearchEntry.ViewData.Companion.serializer();
            case 20:
                PerformersListLayoutData.Companion performersCompanion = PerformersListLayoutData.Companion;
                // Serializes a list whose elements each use WidgetCollectionCellLayoutData's
                // generated serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(WidgetCollectionCellLayoutData.$serializer.INSTANCE);
            default:
                return DependantSectionKt.p();
        }
    }
}
