/*
 * A no-argument function object whose kind picks one of five actions: building an object serial
 * descriptor, storing a callback in a holder, launching a screen event in a view-model scope,
 * building a list item provider, or forwarding a search entry. Each branch casts the two captured
 * objects on every call, so wrong types fail only when invoked.
 */
package actions;

import com.allevan.leapmobile.lorroren.search.logic.SearchEntry;

import kotlinx.serialization.descriptors.SerialDescriptor;

import builders.DescriptorElementsBlock;

import core.UnitValue;

import descriptors.DescriptorBuilders;
import descriptors.Kinds;

import events.ScreenEvent;

import fn.NoArgFunction;
import fn.OneArgFunction;

import handlers.ActionHolder;

import helpers.ResourcesKt;

import lazylist.ItemContent;
import lazylist.ItemProvider;
import lazylist.ListState;

import lifecycle.ViewModelScopes;

import ranges.IndexRange;

import screens.ScreenEventCoroutine;
import screens.ScreenViewModel;

import snapshot.ValueState;

public final class SupplierAction2 implements NoArgFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public SupplierAction2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        switch (kind) {
            case 0 -> {
                String serialName = (String) this.first;
                ObjectValueSerializer serializer = (ObjectValueSerializer) this.second;
                // Object-kind descriptor with no type parameters; its elements come from a block
                // built around the serializer.
                return DescriptorBuilders.buildWithElements(serialName, Kinds.ObjectKind.INSTANCE, new SerialDescriptor[0], new DescriptorElementsBlock(serializer, 1));
            }
            case 1 -> {
                ((ActionHolder) this.first).action = (NoArgFunction) this.second;
                return UnitValue.INSTANCE;
            }
            case 2 -> {
                ScreenViewModel viewModel = (ScreenViewModel) this.first;
                ScreenEvent event = (ScreenEvent) this.second;
                // Launch returns at once, so the event is handled asynchronously in the
                // view-model's scope after invoke returns.
                ResourcesKt.launch(ViewModelScopes.scopeOf(viewModel), null, null, new ScreenEventCoroutine(viewModel, event, null), 3);
                return UnitValue.INSTANCE;
            }
            case 3 -> {
                ValueState state = (ValueState) this.first;
                ListState listState = (ListState) this.second;
                // Both the item content and the nearest index range are read fresh on each call,
                // so every provider reflects the state at that moment.
                ItemContent value = (ItemContent) state.getValue();
                androidx.compose.foundation.lazy.layout.c_2 intervals = new androidx.compose.foundation.lazy.layout.c_2((IndexRange) listState.scrollPosition.nearestRange.getValue(),
                        value);
                return new ItemProvider(listState, value, intervals);
            }
            default -> {
                ((OneArgFunction) this.first).invoke((SearchEntry.ViewData.TitleSubtitle) this.second);
                return UnitValue.INSTANCE;
            }
        }
    }
}
