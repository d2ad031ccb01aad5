/*
 * Adapts many one-argument callbacks into a single Function1: the kind fixed at construction picks
 * a branch that combines the captured target with the call argument. Most branches cast both
 * values and forward them to another function. Case 5 keeps a text binding on its ValuePair and
 * re-lays out the text on every call. Case 11 rebuilds navigation controller state from a saved
 * Bundle. Case 13 queries dependent work ids through SQLite. The only state is the target, which
 * some branches mutate, so target and argument types must match the kind.
 */
package adapters;

import android.content.Context;
import android.os.Bundle;

import com.dranotix.core.ui.sdk.colors.sample.ColorSamplesKt;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem;
import com.dranotix.tickets.event_tickets.EventTicketsView;
import com.dranotix.tickets.event_tickets.OneByOneHostTicketsFetcherRepo;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.newarchitecture.orders.ui.ShimmerKt;

import app.values.SerialDescriptorBuilder;

import serialspec.ActionSpec;

import shimmer.ShimmerState;

import app.di4.StateValue;

import handlers.ConfigurationHolder;
import handlers.ConfigurationSink;

import telneria.CarouselState;

import comparators.TextFieldHelper;
import comparators.TextLayoutHelper;

import placement.PlacementItem;
import placement.ValuePair;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import intrinsics.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import semantics.SemanticsHelper;
import semantics.SemanticsPropertyReceiver;

import sheet.SheetCallbacks;
import p0.SheetScope;
import sheet.SheetState;

import navigation.BackStackEntryState;
import navigation.NavHolder;

import color.ColorState;

import label.LabelValue;

import unit.Unit;

import pool.ObjectPool;

import keyboard.KeyboardActionScope;

import bundles.BundleUtils;
import bundles.Preconditions;

import navstate.NavControllerState;

import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;

import config.ConfigurationValue;

public final class FunctionAdapter
  implements Function1
{
  /**
   * Its expected type depends on kind, and a mismatch throws ClassCastException when invoke casts
   * it.
   */
  public final Object target;
  public final int kind;
  
  /**
   * The target comes first and the kind second.
   */
  public FunctionAdapter(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    int kindIndex = kind;
    Object target_obj = target;
    Object instance_obj = paramObject;
    switch(kindIndex) {
    case 0:
      return ColorSamplesKt.colorSystemRoleListItems((List)target_obj, (SheetScope)instance_obj);
    case 1:
      {
        // Copies the spec's item list into the descriptor builder, and the null checks throw if
        // either the builder or the list is null.
        ActionSpec actionSpec = (ActionSpec)target_obj;
        SerialDescriptorBuilder descriptorBuilder = (SerialDescriptorBuilder)instance_obj;
        Intrinsics.checkNotNullParameter(descriptorBuilder, "$this$buildSerialDescriptor");
        List items = actionSpec.items;
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        descriptorBuilder.items = items;
        return Unit.INSTANCE;
      }
    case 2:
      {
        // The supplier runs on each call, so the value goes to whatever sink it returns at that
        // moment.
        ConfigurationHolder holder = (ConfigurationHolder)target_obj;
        ConfigurationValue configurationValue = (ConfigurationValue)instance_obj;
        ((ConfigurationSink)holder.supplier.invoke()).accept(configurationValue);
        return Unit.INSTANCE;
      }
    case 3:
      {
        CarouselState carouselState = (CarouselState)target_obj;
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)instance_obj;
        // The receiver must be non-null before its semantics role is set.
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        SemanticsHelper.setRole(receiver, 8);
        return carouselState.items.isEmpty() ? Unit.INSTANCE : Unit.INSTANCE;
      }
    case 4:
      return CheckoutFragment.onCreateViewResult((CheckoutFragment)target_obj, (String)instance_obj);
    case 5:
      {
        // On the first call the binding is null, so a Binding and a PlacementItem are built from
        // the new text and the pair's view fields. Later calls update only when the text differs,
        // so "A" then "A" skips the update while "A" then "B" stores "B" and calls updater.update.
        ValuePair parametersObj = (ValuePair)target_obj;
        String text = ((LabelValue)instance_obj).text;
        ValuePair.Binding binding = parametersObj.binding;
        if (binding != null) {
          // areEqual compares null-safely, so a null text that equals a null stored text is
          // treated as unchanged.
          if (!Intrinsics.areEqual(text, binding.text))
          {
            binding.text = text;
            PlacementItem updater = binding.updater;
            if (updater != null) {
              updater.update(text, parametersObj.viewModel,
                              parametersObj.context,
                              parametersObj.textStyle,
                              parametersObj.frameLayout,
                              parametersObj.textView,
                              parametersObj.updateCallback);
            }
          }
        }
        else
        {
          ValuePair.Binding newBinding = new ValuePair.Binding(parametersObj.originalText, text);
          PlacementItem placementItem = new PlacementItem(text,
                                      parametersObj.viewModel,
                                      parametersObj.context,
                                      parametersObj.textStyle,
                                      parametersObj.frameLayout,
                                      parametersObj.textView,
                                      parametersObj.updateCallback);
          // The current config is applied before the item is stored, so the first placement uses
          // it.
          placementItem.setConfig(parametersObj.getConfig().value);
          newBinding.updater = placementItem;
          parametersObj.binding = newBinding;
        }
        // These steps run whether or not the text changed, and the branch always returns TRUE.
        TextLayoutHelper.of(parametersObj).updateLayout();
        TextLayoutHelper.of(parametersObj).refresh();
        TextFieldHelper.apply(parametersObj);
        return Boolean.TRUE;
      }
    case 6:
      return PurchaseFragment.loadWebViewResult((PurchaseFragment)target_obj, (TMGEDPPanelItem)instance_obj);
    case 7:
      return PurchaseViewModel.onMfaAccessTokenResult((PurchaseViewModel)target_obj, (String)instance_obj);
    case 8:
      return ShimmerKt.shimmerEffect((ColorState)target_obj, (ShimmerState)instance_obj);
    case 9:
      return SheetState.itemAt((SheetCallbacks)target_obj, (Integer)instance_obj);
    case 10:
      ((Integer)instance_obj).intValue();
      return target_obj;
    case 11:
      {
        Context context = (Context)target_obj;
        Bundle bundle = (Bundle)instance_obj;
        // The holder is built first, so with a null bundle it is returned without any restore.
        NavHolder navHolder = io.sentry.config.b_2.p(context);
        if (bundle != null) {
          // Restored parcelable values then resolve with the context's class loader.
          bundle.setClassLoader(navHolder.context.getClassLoader());
        }
        NavControllerState controllerState = navHolder.controllerState;
        LinkedHashMap backStackStates = controllerState.backStackStates;
        Boolean deepLinkHandled = null;
        boolean defaultDeepLinkHandled = false;
        if (bundle != null) {
          controllerState.navigatorState = bundle.containsKey("android-support-nav:controller:navigatorState")
                  ? BundleUtils.requireBundle(bundle, "android-support-nav:controller:navigatorState") : null;
          controllerState.backStack = bundle.containsKey("android-support-nav:controller:backStack")
                  ? (Bundle[]) BundleUtils.requireBundleList(bundle, "android-support-nav:controller:backStack")
                  .toArray(new Bundle[0]) : null;
          // Saved states replace any that were present, and this happens only when a bundle is
          // given.
          backStackStates.clear();
          // Both arrays are needed and are paired by position. For example, destIds {3, 5} with
          // ids ["a", ""] maps 3 to "a" and 5 to null. An ids list shorter than destIds throws
          // IndexOutOfBoundsException.
          if (bundle.containsKey("android-support-nav:controller:backStackDestIds")
                  && bundle.containsKey("android-support-nav:controller:backStackIds")) {
            int[] destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds");
            if (destIds == null) {
              Preconditions.keyNotFound("android-support-nav:controller:backStackDestIds");
              // If keyNotFound returns normally, throw null raises a NullPointerException, so
              // restore never goes on without the array.
              throw null;
            }
            List backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds");
            if (backStackIds == null) {
              Preconditions.keyNotFound("android-support-nav:controller:backStackIds");
              throw null;
            }
            int index = 0;
            for (int destId : destIds) {
              controllerState.backStackMap.put(destId,
                      !Intrinsics.areEqual(backStackIds.get(index), "") ? (String) backStackIds.get(index)
                      : null);
              index++;
            }
          }
          if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
            Iterable stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates");
            if (stateIds == null) {
              Preconditions.keyNotFound("android-support-nav:controller:backStackStates");
              throw null;
            }
            // Each id builds its own key by suffix, and its entry bundles are wrapped in order.
            // Ids whose key is absent are skipped rather than stored empty.
            for (String stateId : (Iterable<String>) stateIds) {
              String stateKey = "android-support-nav:controller:backStackStates:" + stateId;
              Intrinsics.checkNotNullParameter(stateKey, "key");
              if (bundle.containsKey(stateKey)) {
                List entryBundles = BundleUtils.requireBundleList(bundle,
                        "android-support-nav:controller:backStackStates:" + stateId);
                ObjectPool entries = new ObjectPool<>(entryBundles.size());
                for (Bundle entryBundle : (List<Bundle>) entryBundles) {
                  entries.addLast(new BackStackEntryState(entryBundle));
                }
                backStackStates.put(stateId, entries);
              }
            }
          }
        }
        if (bundle != null) {
          // Reading twice with opposite defaults tells a stored value from an absent key: stored
          // true gives handled true, stored false makes the second read false, and an absent key
          // leaves null so the flag falls back to false.
          boolean handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false);
          if (handled || !bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
            deepLinkHandled = handled;
          }
          navHolder.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : defaultDeepLinkHandled;
        }
        return navHolder;
      }
    case 12:
      {
        StateValue stateValue = (StateValue)target_obj;
        // A null state value accepts every argument.
        return stateValue != null ? stateValue.matches(instance_obj) : true;
      }
    case 13:
      {
        String prerequisiteId = (String)target_obj;
        SQLiteConnection connection = (SQLiteConnection)instance_obj;
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // Returns the work_spec_id of each dependency row whose prerequisite_id equals the target,
        // or an empty list when none match.
        SQLiteStatement statement = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        ArrayList list;
        try {
          // Bind positions start at 1, while the result column read below starts at 0.
          statement.bindText(1, prerequisiteId);
          list = new ArrayList<>();
          while (statement.step()) {
            list.add(statement.getText(0));
          }
        } finally {
          // Closing in finally releases the statement even when binding or stepping throws.
          statement.close();
        }
        return list;
      }
    case 14:
      {
        Function0 action = (Function0)target_obj;
        Intrinsics.checkNotNullParameter((KeyboardActionScope)instance_obj, "$this$KeyboardActions");
        // The scope argument is only null-checked, and the captured action runs on each keyboard
        // action.
        action.invoke();
        return Unit.INSTANCE;
      }
    case 15:
      return EventTicketsView.onEventTicketsText((EventTicketsView)target_obj, (String)instance_obj);
    default:
      // Kind 16 and above, and negative kinds, merge two ticket responses here.
      return OneByOneHostTicketsFetcherRepo.mergeTicketsResponses((TmxEventTicketsResponseBody)target_obj,
                                                                  (TmxEventTicketsResponseBody)instance_obj);
    }
  }
}
