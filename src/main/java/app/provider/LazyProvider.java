/*
 * Acts as a Function0 that builds one of many unrelated values, chosen by an integer code fixed at
 * construction. invoke switches on that code and returns a default palette color, a text style
 * color, a kotlinx.serialization serializer, or a value from an outside accessor. Nothing is
 * cached here, so each call resolves or builds its value again. The second constructor always
 * fixes the code at 13.
 */
package app.provider;

import com.allevan.leapmobile.core.content.manager.State;
import com.allevan.leapmobile.event.performers.widgets.PerformerCollectionWidgetParameters;
import com.allevan.leapmobile.event.schedule.ScheduleData;
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView;
import com.allevan.leapmobile.lorroren.color.DefaultColors;
import com.allevan.leapmobile.lorroren.color.OverrideStatusBar;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.onboarding.initializers.OnboardingFeatureData;
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.StyleScope;
import com.allevan.leapmobile.lorroren.webview.data.WebViewData;
import com.allevan.leapmobile.lorroren.webview.data.WebViewNewWindowMode;
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration;
import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineItemViewHolder;
import com.dranotix.core.ui.sdk.TMSDKThemeKt;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheetKt;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import ed0.t_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;

import services.ServiceLocator;

import kotlinx.serialization.SealedClassSerializer;

public final class LazyProvider implements Function0 {
    /**
     * Chooses the branch invoke runs. Codes 0 to 17 each have their own case; any other value,
     * negatives included, reaches the default branch.
     */
    public final int $$delayFlags;

    /**
     * The code is stored with no range check; an unknown code still yields the default
     * list-of-strings serializer.
     */
    public LazyProvider(int delayFlags) {
        this.$$delayFlags = delayFlags;
    }

    /**
     * Fixes the code at 13, so invoke resolves the title text color from the shared text styles.
     */
    public LazyProvider(TimelineItemViewHolder viewHolder) {
        this.$$delayFlags = 13;
    }

    // Lazily creates the value selected by $$delayFlags.
    @Override
    public final Object invoke() {
        switch (this.$$delayFlags) {
            case 0:
                return TMSDKThemeKt.f();
            case 1:
                {
                    // Builds a polymorphic serializer for the sealed State type from its base
                    // class, its eleven subclasses, and one serializer per subclass.
                    KClass baseClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.class);
                    KClass[] subclasses = {kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Applied.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Applying.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.ApplyingFailed.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Cleaned.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Created.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Opened.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Opening.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.OpeningFailed.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Processed.class), kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.Processing.class),
                            kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(State.ProcessingFailed.class)};
                    // This array must match the subclass array position by position, because
                    // SealedClassSerializer pairs the two arrays by index. For example, index 2
                    // pairs ApplyingFailed with ApplyingFailed's serializer.
                    KSerializer[] serializers = {State.Applied.$serializer.INSTANCE,
                            State.Applying.$serializer.INSTANCE, State.ApplyingFailed.$serializer.INSTANCE,
                            State.Cleaned.$serializer.INSTANCE, State.Created.$serializer.INSTANCE,
                            State.Opened.$serializer.INSTANCE, State.Opening.$serializer.INSTANCE,
                            State.OpeningFailed.$serializer.INSTANCE, State.Processed.$serializer.INSTANCE,
                            State.Processing.$serializer.INSTANCE, State.ProcessingFailed.$serializer.INSTANCE};
                    Annotation[] annotations = new Annotation[0];
                    // The string passed here is the serial name of the base type.
                    return new SealedClassSerializer<>("com.allevan.leapmobile.core.content.manager.State", baseClass, subclasses,
                            serializers, annotations);
                }
            case 2:
                // getClass on the companion throws NullPointerException if it is null, so it
                // serves as a null check before defaultColors is read. Cases 3, 4, 5, 7, 11 and 12
                // repeat this pattern with a different palette slot.
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().foreground.muted;
            case 3:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().foreground.secondary;
            case 4:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().foreground.primary;
            case 5:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().surface.elevated;
            case 6:
                {
                    OverrideStatusBar.Companion companion = OverrideStatusBar.Companion;
                    // Reads the OverrideStatusBar companion, then returns the serializer for the
                    // status bar style.
                    return DefaultColors.StatusBar.Style.Companion.serializer();
                }
            case 7:
                ColorScope.Companion.getClass();
                // Cases 3, 7 and 12 all return the same foreground secondary color.
                return ColorScope.Companion.defaultColors().foreground.secondary;
            case 8:
                // Returns the static field as it is, with nothing built.
                return t_2.b;
            case 9:
                {
                    ScheduleData.Companion companion = ScheduleData.Companion;
                    // Reads the ScheduleData companion, then returns the SelectedView serializer.
                    return SelectedView.Companion.serializer();
                }
            case 10:
                {
                    OnboardingFeatureData.Companion companion = OnboardingFeatureData.Companion;
                    OnboardingPageInfo.$serializer pageSerializer = OnboardingPageInfo.$serializer.INSTANCE;
                    // Wraps the page serializer so that a whole list of onboarding pages is
                    // encoded and decoded as one value.
                    return new ArrayListSerializer<>(pageSerializer);
                }
            case 11:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().brand.primary;
            case 12:
                ColorScope.Companion.getClass();
                return ColorScope.Companion.defaultColors().foreground.secondary;
            case 13:
                {
                    // This chain goes through the service locator's shared text styles. If any
                    // link in it is null, the field access throws NullPointerException, so the
                    // locator must be filled in before code 13 is invoked.
                    StyleScope styleScope = ServiceLocator.instance.lorroRen.textStyles;
                    styleScope.getClass();
                    // Resolves the title style at the headline M size and keeps only its color.
                    return styleScope.resolveStyle("title", TextStyles.TextStyleSizes.headlineM).color;
                }
            case 14:
                {
                    WebViewData.Companion companion = WebViewData.Companion;
                    // Reads the WebViewData companion, then returns the serializer for the web
                    // view new-window mode.
                    return WebViewNewWindowMode.Companion.serializer();
                }
            case 15:
                {
                    WidgetCollectionConfiguration.Instance.Companion companion = WidgetCollectionConfiguration.Instance.Companion;
                    WidgetCollectionConfiguration.Instance.WidgetInfo.$serializer widgetInfoSerializer = WidgetCollectionConfiguration.Instance.WidgetInfo.$serializer.INSTANCE;
                    // Encodes a list of widget info entries element by element with the widget
                    // info serializer.
                    return new ArrayListSerializer<>(widgetInfoSerializer);
                }
            case 16:
                // Cases 16 and 17 hand off to outside accessors and return whatever those
                // accessors give.
                return AssignSheetKt.j();
            case 17:
                return TmxTicketBarcodeView.D();
            default:
                {
                    PerformerCollectionWidgetParameters.Companion companion = PerformerCollectionWidgetParameters.Companion;
                    StringSerializer elementSerializer = StringSerializer.INSTANCE;
                    // Returns a serializer for a list of strings, which every code outside 0 to 17
                    // receives.
                    return new ArrayListSerializer<>(elementSerializer);
                }
        }
    }
}
