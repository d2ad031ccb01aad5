/*
 * Returns one value per id from a zero-argument function: the result of a static helper, a colour
 * from the default colour scheme, a shared provider object, or a serializer built on the spot.
 * Nothing is cached here, so the serializer branches construct a new serializer each time invoke
 * runs and the colour branches call defaultColors again. Ids 0 to 10 have their own branches;
 * every other id builds a list serializer for onboarding page info.
 */
package app.dispatch;

import actions.ArrayListSerializer;

import app.lambdas.ProvidersKt;

import app.serialization.EnumSerializers;

import com.allevan.leapmobile.event.details.initializer.ScheduleItemDetailLayoutData;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.navigation.feature.DIFeatureResolver;
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageAction;
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionItemStyle;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;

import runtime.ProvidableCompositionLocal;

import serializers.SealedClassSerializer;

// Zero-argument lambdas merged into one class; the id selects the body.
public final class ProviderSupplier2 implements Function0 {
   public final int id;

   public ProviderSupplier2(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
      case 0:
         return ConfirmedAssigneeKt.V();
      case 1:
         return ConfirmedAssigneeKt.m();
      // Ids 2, 3 and 7 return the same surface light colour through identical bodies.
      case 2: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().surface.light;
      }
      case 3: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().surface.light;
      }
      case 4: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().tertiary.light;
      }
      case 5: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().surface.darkest;
      }
      case 6: {
         ProvidableCompositionLocal local = ProvidersKt.LocalColors;
         // Returns the shared transparent provider object, the same instance on every call.
         return ProvidersKt.TransparentColorProvider.INSTANCE;
      }
      case 7: {
         ColorScope.Companion companion = ColorScope.Companion;
         return companion.defaultColors().surface.light;
      }
      case 8: {
         // Builds a polymorphic serializer for the sealed OnboardingPageAction hierarchy, with the
         // base class's qualified name as its serial name.
         KClass baseClass = Reflection.getOrCreateKotlinClass(OnboardingPageAction.class);
         // The subclass array and the serializer array below are paired by position, so both must
         // list the same six subclasses in the same order; adding a subclass means adding it to
         // both.
         KClass[] subclasses = new KClass[]{Reflection.getOrCreateKotlinClass(OnboardingPageAction.BluetoothPermission.class), Reflection.getOrCreateKotlinClass(OnboardingPageAction.Complete.class), Reflection.getOrCreateKotlinClass(OnboardingPageAction.Execute.class), Reflection.getOrCreateKotlinClass(OnboardingPageAction.LocationPermission.class), Reflection.getOrCreateKotlinClass(OnboardingPageAction.NotificationPermission.class), Reflection.getOrCreateKotlinClass(OnboardingPageAction.Present.class)};
         KSerializer[] serializers = new KSerializer[]{OnboardingPageAction.BluetoothPermission.$serializer.INSTANCE, OnboardingPageAction.Complete.$serializer.INSTANCE, OnboardingPageAction.Execute.$serializer.INSTANCE, OnboardingPageAction.LocationPermission.$serializer.INSTANCE, OnboardingPageAction.NotificationPermission.$serializer.INSTANCE, OnboardingPageAction.Present.$serializer.INSTANCE};
         // No class annotations are supplied, so an empty array is passed.
         Annotation[] annotations = new Annotation[0];
         return new SealedClassSerializer<>("com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageAction", baseClass, subclasses, serializers, annotations);
      }
      case 9: {
         ScheduleItemDetailLayoutData.Companion companion = ScheduleItemDetailLayoutData.Companion;
         DisplayableTag.$serializer tagSerializer = DisplayableTag.$serializer.INSTANCE;
         // Serializes a list of DisplayableTag values by delegating each element to the tag
         // serializer.
         return new ArrayListSerializer<>(tagSerializer);
      }
      case 10:
         // values() returns a fresh copy of the constants in declaration order, and the serial
         // name passed with it is the enum's qualified name.
         return EnumSerializers.enumSerializer("com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionItemStyle", CardCollectionItemStyle.values());
      default: {
         DIFeatureResolver.OnboardingParams.Companion companion = DIFeatureResolver.OnboardingParams.Companion;
         OnboardingPageInfo.$serializer pageSerializer = OnboardingPageInfo.$serializer.INSTANCE;
         // Serializes a list of OnboardingPageInfo values, element by element, through the page
         // serializer.
         return new ArrayListSerializer<>(pageSerializer);
      }
      }
   }
}
