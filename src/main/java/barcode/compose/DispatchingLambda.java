/*
 * Packs thirteen unrelated one-argument callbacks into one Function1. The variant chosen at
 * construction picks a branch, and that branch casts the captured object and the call argument to
 * the types it needs. Most branches forward both to a static helper. The inline branches feed a
 * configuration change to a sink, toggle a value pair, register a Context in a dependency module,
 * fill padding inspector info, wrap an item callback in a disposable result, or build a
 * polymorphic serial descriptor. A captured object or argument of the wrong type fails with
 * ClassCastException inside invoke.
 */
package barcode.compose;

import android.app.Application;
import android.content.Context;

import androidx.media3.exoplayer.e_2;

import app.callbacks2.MultiFunctionCallback;
import app.placement.ValuePair;
import app.compose.view.InspectorInfo;
import app.ui.callbacks.SwitchLambda;
import app.ui.layout.PaddingValues;
import app.values.NamedBase;
import app.values.SerialDescriptorBuilder;
import app.values.SerialDescriptors;

import actions.PrimitiveDescriptor;
import actions.StringSerializer;

import scope.QualifierDefaults;
import dsl.DefinitionHelper;
import configuration.ConfigChange;
import handlers.ConfigurationHolder;
import handlers.ConfigurationSink;
import comparators.TextFieldHelper;
import comparators.TextLayoutHelper;
import appcontext.ContextLambda;
import effects.DisposableEffectScope;
import lazylayout.DisposableResult;
import lazylayout.ItemHolder;
import definition.BeanDefinition;
import definition.BeanKind;
import instance.InstanceResult;
import instance.SingletonDefinition;
import modules.KoinModule;
import polymorphic.PolymorphicHolder;
import qualifier.Qualifier;
import text.StringBuilders;

import com.dranotix.discoveryapi.utils.SingleLiveDataValue;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.entity.UALPageView;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.util.Event;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.PlayerViewKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlin.reflect.KClass;

import kotlin.Unit;

import collections.CollectionsUtils;
import collections.NoOpOptions;

public final class DispatchingLambda implements Function1 {
    public final int variant;
    public final Object captured;

    /**
     * The captured object comes first, then the variant. Both fields are final, so one instance
     * always takes the same branch.
     */
    public DispatchingLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object arg) {
        // Variants 0 to 11 each have their own case. Variant 12 and any other value, including
        // negatives, fall to the serial-descriptor default.
        int i = this.variant;
        Object target = this.captured;
        switch (i) {
            case 0:
                return PlayerViewKt.createPlayerDisposable((e_2) target, (DisposableEffectScope) arg);
            case 1:
                ConfigurationHolder configurationHolder = (ConfigurationHolder) target;
                ConfigChange change = (ConfigChange) arg;
                ((ConfigurationSink) configurationHolder.sinkProvider.invoke()).accept(change);
                return Unit.INSTANCE;
            case 2:
                return CheckoutFragment.showExpiredDialogEvent((CheckoutFragment) target, (Event) arg);
            case 3:
                ValuePair valuePair = (ValuePair) target;
                boolean booleanValue = ((Boolean) arg).booleanValue();
                ValuePair.Toggle toggle = valuePair.toggle;
                boolean handled = false;
                // With no toggle, nothing is touched and false is returned. Otherwise the new
                // enabled value is applied, layout is redone and invalidated, the text field is
                // updated, and true reports that the change was handled.
                if (toggle != null) {
                    toggle.enabled = booleanValue;
                    TextLayoutHelper.of(valuePair).relayout();
                    TextLayoutHelper.of(valuePair).invalidate();
                    TextFieldHelper.update(valuePair);
                    handled = true;
                }
                return Boolean.valueOf(handled);
            case 4:
                return PurchaseFragment.openLineUp((PurchaseFragment) target, (Unit) arg);
            case 5:
                return PurchaseViewModel.trackPageView((PurchaseViewModel) target, (UALPageView) arg);
            case 6:
                return OrdersScreenKt.createModuleView((ModuleBase) target, (Context) arg);
            case 7:
                Context context = (Context) target;
                KoinModule koinModule = (KoinModule) arg;
                Intrinsics.checkNotNullParameter(koinModule, "$this$module");
                // An Application is declared as a singleton that is also bound to Context
                if (context instanceof Application) {
                    SwitchLambda switchLambda = new SwitchLambda(context, 2);
                    // The Application is declared as a singleton under the default qualifier, with
                    // a SwitchLambda over the context as its factory.
                    BeanDefinition applicationDefinition = new BeanDefinition(QualifierDefaults.defaultQualifier, Reflection.factory.kotlinClass(Application.class), null, switchLambda, BeanKind.Singleton, NoOpOptions.INSTANCE);
                    InstanceResult declareSingle = DefinitionHelper.declareSingle(applicationDefinition, koinModule);
                    KClass contextKClass = Reflection.factory.kotlinClass(Context.class);
                    BeanDefinition definition = declareSingle.definition;
                    // Context is added to the definition's secondary types, and the same instance
                    // result is then registered again under a Context key.
                    definition.secondaryTypes = CollectionsUtils.plus(contextKClass, definition.secondaryTypes);
                    Qualifier qualifier = definition.qualifier;
                    Qualifier scopeQualifier = definition.scopeQualifier;
                    StringBuilder sb = new StringBuilder();
                    MultiFunctionCallback.appendEntry(contextKClass, sb, ':');
                    String value;
                    // A null qualifier and a null qualifier value both become an empty segment.
                    // For example, with no qualifier the key is the Context class entry, ':', an
                    // empty value, ':', then the scope qualifier.
                    if (qualifier == null || (value = qualifier.getValue()) == null) {
                        value = "";
                    }
                    koinModule.register(StringBuilders.appendAndBuild(sb, value, ':', scopeQualifier), declareSingle);
                } else {
                    // Any other Context is declared directly as a Context singleton through
                    // ContextLambda, and no Application binding is made.
                    ContextLambda contextLambda = new ContextLambda(context, 0);
                    BeanDefinition contextDefinition = new BeanDefinition(QualifierDefaults.defaultQualifier, Reflection.factory.kotlinClass(Context.class), null, contextLambda, BeanKind.Singleton, NoOpOptions.INSTANCE);
                    koinModule.declare(new SingletonDefinition<>(contextDefinition));
                }
                return Unit.INSTANCE;
            case 8:
                PaddingValues paddingValues = (PaddingValues) target;
                InspectorInfo inspectorInfo = (InspectorInfo) arg;
                // Names the modifier 'padding' for inspection and records the PaddingValues under
                // the property name 'paddingValues'.
                inspectorInfo.name = "padding";
                inspectorInfo.properties.add(paddingValues, "paddingValues");
                return Unit.INSTANCE;
            case 9:
                return PrePurchaseBaseFragment.handleLoginRequest((PrePurchaseBaseFragment) target, (SingleLiveDataValue) arg);
            case 10:
                return PrePurchaseDeepLinkFragment.onTitleValueChanged((PrePurchaseDeepLinkFragment) target, (SingleLiveDataValue) arg);
            case 11:
                ItemHolder.Callback callback = (ItemHolder.Callback) target;
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                // The captured callback is wrapped in the disposable result handed back to the
                // effect.
                return new DisposableResult(callback);
            default:
                // Builds a two-element descriptor: 'type' is described as a string and 'value' as
                // a polymorphic descriptor named after the base class. For example, a display name
                // of Shape gives kotlinx.serialization.Polymorphic<Shape>.
                PolymorphicHolder serializer = (PolymorphicHolder) target;
                SerialDescriptorBuilder receiver = (SerialDescriptorBuilder) arg;
                Intrinsics.checkNotNullParameter(receiver, "$this$buildSerialDescriptor");
                PrimitiveDescriptor typeDescriptor = StringSerializer.descriptor;
                NoOpOptions noAnnotations = NoOpOptions.INSTANCE;
                receiver.element("type", typeDescriptor, noAnnotations, false);
                receiver.element("value", SerialDescriptors.polymorphicDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.getDisplayName() + ">", NamedBase.Kind.INSTANCE, new SerialDescriptor[0]), noAnnotations, false);
                // The serializer's own annotations become the descriptor's annotations, and the
                // null check rejects a null list before assignment.
                List annotations = serializer.annotations;
                Intrinsics.checkNotNullParameter(annotations, "<set-?>");
                receiver.annotations = annotations;
                return Unit.INSTANCE;
        }
    }
}
