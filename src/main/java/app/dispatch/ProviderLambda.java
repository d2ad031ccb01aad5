package app.dispatch;

import app.analytics.EventParameter;
import app.analytics.EventSink;

import com.allevan.leapmobile.core.content.ota.OTAContent;
import com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction$User$TappedScheduleReminders;
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView;
import com.allevan.leapmobile.event.stage.Stage;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.links.LinksConfiguration;
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo;
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo;
import com.allevan.leapmobile.lorroren.onboarding.recipe.OnboardingConfiguration;
import com.allevan.leapmobile.lorroren.search.logic.FavoriteViewData;
import com.allevan.leapmobile.lorroren.topbar.TopBarData;
import com.allevan.leapmobile.lorroren.widgets.initializer.LinksCollectionWidgetParameters;
import com.allevan.leapmobile.pelvalia.conditions.CustomAnswerCondition;
import com.allevan.maps.geomap.GeoMapData;
import com.allevan.onetrust.recipe.OneTrustConfiguration;
import com.dranotix.presence.CalriVexComposableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltViewKt;

import kotlinx.serialization.internal.LinkedHashMapSerializer;


import java.lang.annotation.Annotation;

public final class ProviderLambda implements kotlin.jvm.functions.Function0 {
    /**
     * The kind selects the switch branch; values 0 to 22 have their own cases and any other value,
     * negative included, falls to the default.
     */
    public final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        final int kind = this.kind;
        switch (kind) {
            case 0:
                return ConfirmedAssigneeKt.createInitialState();
            case 1:
                return new EventParameter("screen_class");
            case 2:
                return CMSPrebuiltViewKt.noOpConcessionsAnalytics();
            case 3:
                TopBarData.Companion companion = TopBarData.Companion;
                com.allevan.leapmobile.lorroren.topbar.TopBarItemSerializer itemSerializer = com.allevan.leapmobile.lorroren.topbar.TopBarItemSerializer.INSTANCE;
                // This branch builds a list serializer whose elements use the top bar item
                // serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(itemSerializer);
            case 4:
                DefaultColors.StatusBar.Companion companion2 = DefaultColors.StatusBar.Companion;
                // This branch returns the generated serializer of the status bar style type.
                return DefaultColors.StatusBar.Style.Companion.serializer();
            case 5:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();
                // Kinds 5 and 6 return the same color, the secondary foreground of the default
                // palette.
                return com.allevan.leapmobile.lorroren.color.ColorScope.Companion.defaultColors().foreground.secondary;
            case 6:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();
                return com.allevan.leapmobile.lorroren.color.ColorScope.Companion.defaultColors().foreground.secondary;
            case 7:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();
                // Kind 7 takes the primary background color, kind 8 the disabled foreground color
                // and kind 11 the primary foreground color, all from the default palette.
                return com.allevan.leapmobile.lorroren.color.ColorScope.Companion.defaultColors().background.primary;
            case 8:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();
                return com.allevan.leapmobile.lorroren.color.ColorScope.Companion.defaultColors().foreground.disabled;
            case 9:
                OTAContent.Companion companion3 = OTAContent.Companion;
                OTAContent.Type[] values = OTAContent.Type.values();
                // The fully qualified enum name is passed together with every OTAContent.Type
                // constant.
                return a2.v_2.K("com.allevan.leapmobile.core.content.ota.OTAContent.Type", values);
            case 10:
                LinksConfiguration.Companion companion4 = LinksConfiguration.Companion;
                // This branch builds a map serializer whose values use FeatureInfo's generated
                // serializer.
                return new LinkedHashMapSerializer<>(actions.StringSerializer.a, FeatureInfo.$serializer.INSTANCE);
            case 11:
                com.allevan.leapmobile.lorroren.color.ColorScope.Companion.getClass();
                return com.allevan.leapmobile.lorroren.color.ColorScope.Companion.defaultColors().foreground.primary;
            case 12:
                OnboardingConfiguration.Companion companion5 = OnboardingConfiguration.Companion;
                // This branch builds a list serializer whose elements are onboarding pages.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(OnboardingPageInfo.$serializer.INSTANCE);
            case 13:
                return dv.d0_2.c(2);
            case 14:
                GeoMapData.Camera.Initial.Companion companion6 = GeoMapData.Camera.Initial.Companion;
                return new kotlinx.serialization.internal.ArrayListSerializer<>(dd0.z_2.a);
            case 15:
                return p1.x0_2.a;
            case 16:
                // The serializer always yields the single
                // ScheduleAction$User$TappedScheduleReminders instance and carries no annotations.
                return new actions.ObjectSerializer<>("com.allevan.leapmobile.event.schedule.viewmodel.ScheduleAction.User.TappedScheduleReminders", ScheduleAction$User$TappedScheduleReminders.INSTANCE, new Annotation[0]);
            case 17:
                // The name array and the annotation array are matched by position with
                // SelectedView.values(), so the first constant is serialized as "list" and the
                // second as "timeline", each without annotations; reordering the enum changes
                // which name each constant gets.
                return a2.v_2.J("com.allevan.leapmobile.event.schedule.viewmodel.SelectedView", SelectedView.values(), new String[]{"list", "timeline"}, new Annotation[][]{null, null});
            case 18:
                CustomAnswerCondition.CustomAnswerConditionData.Companion companion7 = CustomAnswerCondition.CustomAnswerConditionData.Companion;
                return CustomAnswerCondition.Method.Companion.serializer();
            case 19:
                Stage.Companion companion8 = Stage.Companion;
                // This branch builds a list serializer using the same string element serializer
                // that kinds 10 and default use.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(actions.StringSerializer.a);
            case 20:
                FavoriteViewData.Analytics.Companion companion9 = FavoriteViewData.Analytics.Companion;
                Annotation[] annotations = new Annotation[0];
                // This branch builds a polymorphic serializer for the EventSink class with an
                // empty annotation array, so the concrete subtype is resolved when the value is
                // serialized.
                return new kotlinx.serialization.PolymorphicSerializer<>(j90.kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventSink.class), annotations);
            case 21:
                LinksCollectionWidgetParameters.Companion companion10 = LinksCollectionWidgetParameters.Companion;
                // This branch builds a list serializer whose elements are link entries of the
                // links collection widget.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(LinksCollectionWidgetParameters.Link.$serializer.INSTANCE);
            case 22:
                Object hintMap = CalriVexComposableKt.createHintMap();
                return hintMap;
            default:
                OneTrustConfiguration.Companion companion11 = OneTrustConfiguration.Companion;
                actions.StringSerializer stringSerializer = actions.StringSerializer.a;
                // The same serializer is used for both keys and values of the map.
                return new LinkedHashMapSerializer<>(stringSerializer, stringSerializer);
        }
    }
}
